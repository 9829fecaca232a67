/*
 * Wires MeFragment to its layout: the constructor looks up each id through the Finder in source,
 * stores typed views in the fragment's fields, and attaches a debounced click listener that
 * forwards to target.onClick. Views bound only for clicks are kept in this class's own fields,
 * because unbind must later detach their listeners. unbind clears the fragment's fields first,
 * then removes and drops every listener it attached, and last nulls target so that a second call
 * fails fast.
 */
package com.melmetro.southernfarmers.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

/**
 * Binds the profile page; the sixteen entries of MeFragment's @OnClick all go to
 * MeFragment.onClick.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The bound fragment; it is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each *View field keeps the view that a listener was set on, whether or not the fragment also
   * holds it, so unbind can clear exactly those listeners.
   */
  private View ivMessageView;

  private View tvNameView;

  private View tvExchangeView;

  private View tvSubscibeView;

  private View tvConcernView;

  private View tvShareView;

  private View tvLiveView;

  private View tvReleaseView;

  private View tvAskView;

  private View tvCollectView;

  private View tvToolView;

  private View tvHotLineView;

  private View ivHeadView;

  private View ivSettingView;

  private View tvsignView;

  private View llSignView;

  /**
   * target is final because every anonymous listener below captures it; source is passed unchanged
   * to every Finder call.
   */
  public MeFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted text only names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tvsign, "field 'tvsign' and method 'onClick'");
    // castView checks the found view against TextView, so a layout that swaps the widget type
    // fails here at bind time rather than at first use.
    target.tvsign = finder.castView(view, R.id.tvsign, "field 'tvsign'", TextView.class);
    tvsignView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while the previous
    // click's re-enable is still queued on the main thread, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick gets the clicked view, so it has to tell the entries apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onClick'");
    target.llSign = finder.castView(view, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views are fetched and cast in one step with no listener, so they have no field
    // here and unbind only nulls them on the fragment.
    target.ivSign = finder.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", ImageView.class);
    target.tvSignCount = finder.findRequiredViewAsType(source, R.id.tvSignCount, "field 'tvSignCount'", TextView.class);
    target.ivRed = finder.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
    target.tvTes = finder.findRequiredViewAsType(source, R.id.tvTes, "field 'tvTes'", TextView.class);
    view = finder.findRequiredView(source, R.id.tvLive, "field 'tvLive' and method 'onClick'");
    // The view under id tvLive is cast to LinearLayout, so the layout must keep a LinearLayout
    // there.
    target.tvLive = finder.castView(view, R.id.tvLive, "field 'tvLive'", LinearLayout.class);
    tvLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGrade = finder.findRequiredViewAsType(source, R.id.ll_grade, "field 'llGrade'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClick'");
    target.ivHead = finder.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClick'");
    target.tvName = finder.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGrade = finder.findRequiredViewAsType(source, R.id.tvGrade, "field 'tvGrade'", TextView.class);
    target.tvCoin = finder.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", TextView.class);
    // From here on the views are bound for clicks only: the fragment gets no field for them, and
    // this class's fields are the only references kept here.
    view = finder.findRequiredView(source, R.id.ivMessage, "method 'onClick'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExchange, "method 'onClick'");
    tvExchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSubscibe, "method 'onClick'");
    tvSubscibeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvConcern, "method 'onClick'");
    tvConcernView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShare, "method 'onClick'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvRelease, "method 'onClick'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAsk, "method 'onClick'");
    tvAskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvCollect, "method 'onClick'");
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvTool, "method 'onClick'");
    tvToolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvHotLine, "method 'onClick'");
    tvHotLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivSetting, "method 'onClick'");
    ivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind stops here, because the first one set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fragment's view fields lets the views be freed once the fragment outlives its
    // layout.
    target.tvsign = null;
    target.llSign = null;
    target.ivSign = null;
    target.tvSignCount = null;
    target.ivRed = null;
    target.tvTes = null;
    target.tvLive = null;
    target.llGrade = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvGrade = null;
    target.tvCoin = null;

    // Listeners are removed before the references are dropped; each listener holds target, so a
    // view left with one would keep the fragment reachable.
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    tvExchangeView.setOnClickListener(null);
    tvExchangeView = null;
    tvSubscibeView.setOnClickListener(null);
    tvSubscibeView = null;
    tvConcernView.setOnClickListener(null);
    tvConcernView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvLiveView.setOnClickListener(null);
    tvLiveView = null;
    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
    tvAskView.setOnClickListener(null);
    tvAskView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvToolView.setOnClickListener(null);
    tvToolView = null;
    tvHotLineView.setOnClickListener(null);
    tvHotLineView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivSettingView.setOnClickListener(null);
    ivSettingView = null;
    tvsignView.setOnClickListener(null);
    tvsignView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;

    // Cleared last, so the null check above trips only after every field has been released.
    this.target = null;
  }
}
