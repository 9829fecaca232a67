/*
 * Finds the image and delete views of a SelectImageAdapter holder by id and stores them in the
 * holder's fields. Clicks on the delete view reach the holder's onClick through a debouncing
 * listener. unbind undoes all of this and may run only once.
 */
package com.melmetro.southernfarmers.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class SelectImageAdapter$ViewHolder_ViewBinding<T extends SelectImageAdapter.ViewHolder> implements Unbinder {
  protected T target;

  private View ivDeleteView;

  public SelectImageAdapter$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivImg = finder.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = finder.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    // The delete view is kept so that unbind can detach its click listener.
    ivDeleteView = view;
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
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivImg = null;
    target.ivDelete = null;

    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;

    this.target = null;
  }
}
