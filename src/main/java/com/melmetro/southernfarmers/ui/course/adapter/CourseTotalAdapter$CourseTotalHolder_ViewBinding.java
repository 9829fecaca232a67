/*
 * Fills the four view fields of a CourseTotalHolder from its item layout and sets them back to
 * null on unbind.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class CourseTotalAdapter$CourseTotalHolder_ViewBinding<T extends CourseTotalAdapter.CourseTotalHolder> implements Unbinder {
  protected T target;

  public CourseTotalAdapter$CourseTotalHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if no view with that id exists or it has another type, and the quoted text
    // names the field in that error.
    target.rlCover = finder.findRequiredViewAsType(source, R.id.rlCover, "field 'rlCover'", RelativeLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlCover = null;
    target.ivCover = null;
    target.tvTime = null;
    target.tvTitle = null;

    // Dropping the target reference is what the null check above uses to detect an earlier unbind.
    this.target = null;
  }
}
