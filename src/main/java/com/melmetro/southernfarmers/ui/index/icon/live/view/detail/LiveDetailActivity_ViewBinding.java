/*
 * Looks up the views of a LiveDetailActivity layout, stores them in the activity's fields, and
 * attaches click listeners that all forward to the activity's single onClick method. unbind
 * reverses both steps. The constructor does every lookup through Finder against source, so each
 * listed id must exist in the layout. Seven clickable views are also kept in this class's view
 * fields, because unbind needs them to detach their listeners after it nulls the activity's own
 * fields. The object is single use: once unbind clears target, a second unbind throws.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elronix.library.live.AliyunLiveShiftPlayerView;
import com.elronix.library.video.AliyunRenderView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind runs. A null value here means the bindings were already
   * released.
   */
  protected T target;

  /**
   * Each view field keeps one clicked view only so that unbind can remove its listener. Views
   * without a listener get no such field.
   */
  private View view2131296419;

  private View view2131296774;

  private View view2131296401;

  private View view2131296402;

  private View view2131296427;

  private View view2131296409;

  private View view2131296670;

  /**
   * Each findRequired call throws when the id is missing from source or has the wrong type. A
   * partial layout therefore stops the binding instead of leaving null fields behind.
   */
  public LiveDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rootView = finder.findRequiredViewAsType(source, R.id.root, "field 'rootView'", FrameLayout.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.liveView = finder.findRequiredViewAsType(source, R.id.liveView, "field 'liveView'", AliyunLiveShiftPlayerView.class);
    target.videoView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", AliyunRenderView.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.videoController = finder.findRequiredViewAsType(source, R.id.include_controller, "field 'videoController'", LinearLayout.class);
    // Clickable views are fetched as a plain View first, because the same object is needed for the
    // typed field, the saved reference and the listener.
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    view2131296419 = view;
    // The debouncing listener suppresses rapid repeat clicks. It then calls onClick with the
    // clicked view, so the activity must tell its buttons apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrent = finder.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvDuration = finder.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // statusBar is bound as a plain View, so no type check is made on it.
    target.statusBar = finder.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    view = finder.findRequiredView(source, R.id.lltTitle, "field 'lltTitle' and method 'onClick'");
    target.lltTitle = finder.castView(view, R.id.lltTitle, "field 'lltTitle'", LinearLayout.class);
    view2131296774 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViewCount = finder.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    target.tvStartTime = finder.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnCenter, "field 'btnCenter' and method 'onClick'");
    target.btnCenter = finder.castView(view, R.id.btnCenter, "field 'btnCenter'", TextView.class);
    view2131296401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnCollect, "field 'btnCollect' and method 'onClick'");
    target.btnCollect = finder.castView(view, R.id.btnCollect, "field 'btnCollect'", ImageView.class);
    view2131296402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btnShare, "field 'btnShare'", ImageView.class);
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnLike, "field 'btnLike' and method 'onClick'");
    target.btnLike = finder.castView(view, R.id.btnLike, "field 'btnLike'", TextView.class);
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ivClose has no field on the activity and only its listener is bound. For this view, unbind
    // therefore clears a listener but no field.
    view = finder.findRequiredView(source, R.id.ivClose, "method 'onClick'");
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the last step below sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields stops them from pointing at views of a layout that is
    // being released.
    target.rootView = null;
    target.errorLayout = null;
    target.contentLayout = null;
    target.liveView = null;
    target.videoView = null;
    target.ivCover = null;
    target.videoController = null;
    target.btnPlay = null;
    target.tvCurrent = null;
    target.seekBar = null;
    target.tvDuration = null;
    target.statusBar = null;
    target.lltTitle = null;
    target.tvTitle = null;
    target.tvViewCount = null;
    target.tvStartTime = null;
    target.tvHint = null;
    target.btnCenter = null;
    target.btnCollect = null;
    target.btnShare = null;
    target.btnLike = null;

    // Removing each listener drops the anonymous listener, which captures target, from the view
    // before the saved reference itself is cleared.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296774.setOnClickListener(null);
    view2131296774 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296402.setOnClickListener(null);
    view2131296402 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;

    this.target = null;
  }
}
