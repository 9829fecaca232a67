/*
 * Connects LivePushActivity's view fields and click handling to its layout. The constructor finds
 * each required view by resource ID, casts it to the field's type and stores it on the target.
 * Eight clickable views get a listener that forwards to the target's single onClick method, and
 * each of them is also kept in a private field of this binding. unbind reverses all of this: it
 * clears the target's fields, detaches the eight listeners and drops the target. It may run only
 * once.
 */
package com.melmetro.southernfarmers.ui.me.live.push;

import android.view.SurfaceView;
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

import com.elronix.library.video.AliyunRenderView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;

/**
 * Holds the target until unbind, and that null check is what detects a second unbind.
 */
public class LivePushActivity_ViewBinding<T extends LivePushActivity> implements Unbinder {
  protected T target;

  /**
   * These private fields keep each clickable view so that unbind can remove its listener,
   * including ivClose, which has no field on the target.
   */
  private View view2131296695;

  private View view2131296668;

  private View view2131296401;

  private View view2131297249;

  private View view2131297211;

  private View view2131297179;

  private View view2131296419;

  private View view2131296670;

  /**
   * Every lookup here is required, so a layout missing any of these IDs fails during binding
   * rather than later on first use. The description strings only appear in those failure messages.
   */
  public LivePushActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rootView = finder.findRequiredViewAsType(source, R.id.root, "field 'rootView'", FrameLayout.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.contentLayout = finder.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    target.previewView = finder.findRequiredViewAsType(source, R.id.preview_view, "field 'previewView'", SurfaceView.class);
    target.playbackView = finder.findRequiredViewAsType(source, R.id.videoView, "field 'playbackView'", AliyunRenderView.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvViewCount = finder.findRequiredViewAsType(source, R.id.tvViewCount, "field 'tvViewCount'", TextView.class);
    // statusBar is stored as a plain View, so no cast is applied.
    target.statusBar = finder.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    // Clickable views are looked up once, cast for the target field, remembered for unbind, and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onClick'");
    target.ivShare = finder.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    view2131296695 = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled. Every clickable view calls the same target.onClick, so that method must tell them
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ivCamera, "field 'ivCamera' and method 'onClick'");
    target.ivCamera = finder.castView(view, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
    view2131296668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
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
    // The tvPause ID is bound to the field btnPause; tvEnd and tvBegin below follow the same
    // pattern with btnEnd and btnBegin.
    view = finder.findRequiredView(source, R.id.tvPause, "field 'btnPause' and method 'onClick'");
    target.btnPause = finder.castView(view, R.id.tvPause, "field 'btnPause'", TextView.class);
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEnd, "field 'btnEnd' and method 'onClick'");
    target.btnEnd = finder.castView(view, R.id.tvEnd, "field 'btnEnd'", TextView.class);
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvBegin, "field 'btnBegin' and method 'onClick'");
    target.btnBegin = finder.castView(view, R.id.tvBegin, "field 'btnBegin'", TextView.class);
    view2131297179 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCollect = finder.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    target.tvLike = finder.findRequiredViewAsType(source, R.id.tvLike, "field 'tvLike'", TextView.class);
    target.videoController = finder.findRequiredViewAsType(source, R.id.include_controller, "field 'videoController'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btnPlay, "field 'btnPlay' and method 'onClick'");
    target.btnPlay = finder.castView(view, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    view2131296419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvCurrent = finder.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
    target.seekBar = finder.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvDuration = finder.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);
    // ivClose gets only a click listener and no target field, so it appears only in the listener
    // cleanup in unbind.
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
    // A second call finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields stops it from reaching views of a layout that is being torn
    // down.
    target.rootView = null;
    target.errorLayout = null;
    target.contentLayout = null;
    target.previewView = null;
    target.playbackView = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvViewCount = null;
    target.statusBar = null;
    target.ivShare = null;
    target.ivCamera = null;
    target.tvStartTime = null;
    target.tvHint = null;
    target.btnCenter = null;
    target.btnPause = null;
    target.btnEnd = null;
    target.btnBegin = null;
    target.tvCollect = null;
    target.tvLike = null;
    target.videoController = null;
    target.btnPlay = null;
    target.tvCurrent = null;
    target.seekBar = null;
    target.tvDuration = null;

    // Removing each listener drops that listener's reference to the target; after that, the held
    // view is released.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131297179.setOnClickListener(null);
    view2131297179 = null;
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;

    // This is cleared last so that the guard at the top rejects any later unbind.
    this.target = null;
  }
}
