/*
 * Fills a CourseTypeHolder's icon and name fields from the view source in the constructor. unbind
 * clears both and drops the target, so it works only once.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class CourseTypeAdapter$CourseTypeHolder_ViewBinding<T extends CourseTypeAdapter.CourseTypeHolder> implements Unbinder {
  protected T target;

  public CourseTypeAdapter$CourseTypeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id or mismatched view type fails here, naming the field in the error.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;

    this.target = null;
  }
}
