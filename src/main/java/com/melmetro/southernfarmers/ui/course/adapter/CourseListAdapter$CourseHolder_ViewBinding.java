/*
 * Fills a CourseHolder's four view fields from the view source, then clears them again on unbind.
 * The constructor does every lookup eagerly. unbind nulls the same fields and drops the target, so
 * a binding can be unbound only once.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class CourseListAdapter$CourseHolder_ViewBinding<T extends CourseListAdapter.CourseHolder> implements Unbinder {
  protected T target;

  public CourseListAdapter$CourseHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup finds the view by id in source and casts it to the given class; a missing id or
    // wrong view type fails with an error that names the quoted field.
    target.ivIcon = finder.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tvAuthor, "field 'tvAuthor'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvAuthor = null;

    this.target = null;
  }
}
