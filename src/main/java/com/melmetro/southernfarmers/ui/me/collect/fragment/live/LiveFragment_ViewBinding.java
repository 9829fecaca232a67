/*
 * Adds the fragment's list container to the views bound by the base recycler fragment binding,
 * finding it on construction and clearing it again on unbind.
 */
package com.melmetro.southernfarmers.ui.me.collect.fragment.live;

import android.widget.FrameLayout;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment_ViewBinding;

public class LiveFragment_ViewBinding<T extends LiveFragment> extends BaseRecyclerViewFragment_ViewBinding<T> {
  public LiveFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.layoutListContainer = finder.findRequiredViewAsType(source, R.id.layoutListContainer, "field 'layoutListContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind so that this field can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.layoutListContainer = null;
  }
}
