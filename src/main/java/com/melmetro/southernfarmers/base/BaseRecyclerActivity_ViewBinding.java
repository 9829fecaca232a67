// Generated code from Butter Knife. Do not modify!
package com.melmetro.southernfarmers.base;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;

/**
 * Binds the list views on top of the toolbar views. The lookups are required, so every layout of
 * a list activity must hold all four ids.
 */
public class BaseRecyclerActivity_ViewBinding<T extends BaseRecyclerActivity> extends ToolbarActivity_ViewBinding<T> {
  public BaseRecyclerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RecyclerRefreshLayout.class);
    target.mErrorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'mErrorLayout'", EmptyLayout.class);
    target.mLayoutListContainer = finder.findRequiredViewAsType(source, R.id.layoutListContainer, "field 'mLayoutListContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind, which clears the stored target.
    T target = this.target;
    super.unbind();

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mErrorLayout = null;
    target.mLayoutListContainer = null;
  }
}
