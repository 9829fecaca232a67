/*
 * Connects RateActivity's score text, rating bar and toolbar right action to their views, on top
 * of the toolbar bindings set up by the superclass. Each lookup is required, so a missing id or a
 * wrong type fails at bind time. unbind clears the fields and detaches the click listener.
 */
package com.melmetro.southernfarmers.ui.comment.view.rate;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class RateActivity_ViewBinding<T extends RateActivity> extends ToolbarActivity_ViewBinding<T> {
  private View tvActionRightView;

  public RateActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tvScore = finder.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", TextView.class);
    target.ratingBar = finder.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    View view;
    view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    tvActionRightView = view;
    // The debouncing listener ignores a click that comes straight after another, so a double tap
    // does not submit the rating twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() because the fields are cleared through
    // it afterwards.
    T target = this.target;
    super.unbind();

    target.tvScore = null;
    target.ratingBar = null;

    tvActionRightView.setOnClickListener(null);
    tvActionRightView = null;
  }
}
