/*
 * Binds the list container of LiveFragment after the base recycler bindings, and clears it again
 * on unbind.
 */
package com.melmetro.southernfarmers.ui.index.search.fragment.live;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment_ViewBinding;

public class LiveFragment_ViewBinding<T extends LiveFragment> extends BaseRecyclerViewFragment_ViewBinding<T> {
  public LiveFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The view is required, so binding fails here with a layout that lacks layoutListContainer.
    target.layoutListContainer = finder.findRequiredViewAsType(source, R.id.layoutListContainer, "field 'layoutListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind, so the field below is cleared through
    // that local.
    T target = this.target;

    super.unbind();

    target.layoutListContainer = null;
  }
}
