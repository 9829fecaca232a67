/*
 * Binds MainActivity's bottom tab bar on top of the toolbar binding. The tvIndex tab and the ivRed
 * image go into activity fields, and all five tabs send their clicks to target.onClick. The tab
 * views are also kept here only so that unbind can detach their listeners.
 */
package com.melmetro.southernfarmers.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

/**
 * Binds the bottom tab bar; every tab sends its click to MainActivity.onClick, which initView
 * relies on when it calls tvIndex.performClick().
 */
public class MainActivity_ViewBinding<T extends MainActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Held only for unbind; tvAI, tvLives, tvShortVideo and tvMe have no field on the activity.
   */
  private View tvAIView;

  private View tvIndexView;

  private View tvLivesView;

  private View tvShortVideoView;

  private View tvMeView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // Required lookups throw when the id is missing, so the layout must contain every tab and
    // ivRed.
    view = finder.findRequiredView(source, R.id.tvIndex, "field 'tvIndex' and method 'onClick'");
    target.tvIndex = finder.castView(view, R.id.tvIndex, "field 'tvIndex'", TextView.class);
    tvIndexView = view;
    // Debouncing drops further clicks, on this or any other debounced view, until the re-enable
    // post has run on the main thread, so a fast double tap switches tabs only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivRed = finder.findRequiredViewAsType(source, R.id.ivRed, "field 'ivRed'", ImageView.class);
    view = finder.findRequiredView(source, R.id.tvAI, "method 'onClick'");
    tvAIView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvLives, "method 'onClick'");
    tvLivesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvShortVideo, "method 'onClick'");
    tvShortVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMe, "method 'onClick'");
    tvMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read first, since super.unbind sets this.target to null.
    T target = this.target;

    super.unbind();

    target.tvIndex = null;
    target.ivRed = null;

    // Clearing the listeners releases the anonymous classes that hold the activity.
    tvAIView.setOnClickListener(null);
    tvAIView = null;
    tvIndexView.setOnClickListener(null);
    tvIndexView = null;
    tvLivesView.setOnClickListener(null);
    tvLivesView = null;
    tvShortVideoView.setOnClickListener(null);
    tvShortVideoView = null;
    tvMeView.setOnClickListener(null);
    tvMeView = null;
  }
}
