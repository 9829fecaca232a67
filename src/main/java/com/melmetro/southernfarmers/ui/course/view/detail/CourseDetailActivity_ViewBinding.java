/*
 * Looks up each view field of CourseDetailActivity by id from the given source, stores it on the
 * activity, and routes clicks on the back, praise, share and collect views to its onClick. The
 * four clicked views are kept in fields so unbind can remove their listeners. unbind clears every
 * view field and listener and may be called only once, since a second call finds target already
 * null and throws.
 */
package com.melmetro.southernfarmers.ui.course.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> implements Unbinder {
  /**
   * Non-null between construction and unbind; it doubles as the already-unbound check.
   */
  protected T target;

  private View btnBackClick;

  private View ivPraiseClick;

  private View ivShareClick;

  private View ivCollectClick;

  public CourseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required: the finder fails if the id is missing from the source or the view
    // has another type, and the string names the field in that failure.
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.jcVideo = finder.findRequiredViewAsType(source, R.id.jc_video, "field 'jcVideo'", JCVideoPlayerStandard.class);
    view = finder.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btnBack, "field 'btnBack'", ImageView.class);
    btnBackClick = view;
    // DebouncingOnClickListener drops repeat clicks that arrive right after an accepted one, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
    target.tvTotal = finder.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvVisit = finder.findRequiredViewAsType(source, R.id.tvVisit, "field 'tvVisit'", TextView.class);
    view = finder.findRequiredView(source, R.id.ivPraise, "field 'ivPraise' and method 'onClick'");
    target.ivPraise = finder.castView(view, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    ivPraiseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = finder.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    ivCollectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIntro = finder.findRequiredViewAsType(source, R.id.tvIntro, "field 'tvIntro'", TextView.class);
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.llVideo = finder.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", LinearLayout.class);
    target.rvVideo = finder.findRequiredViewAsType(source, R.id.rvVideo, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.errorLayout = null;
    target.jcVideo = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvTotal = null;
    target.tvVisit = null;
    target.ivPraise = null;
    target.ivShare = null;
    target.ivCollect = null;
    target.tvIntro = null;
    target.tvLabel = null;
    target.llVideo = null;
    target.rvVideo = null;

    // Listeners are removed through the saved views because the activity's own view fields were
    // nulled just above.
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    ivPraiseClick.setOnClickListener(null);
    ivPraiseClick = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    ivCollectClick.setOnClickListener(null);
    ivCollectClick = null;

    this.target = null;
  }
}
