/*
 * Butter Knife binding that finds the refresh layout, grid and empty layout in the source and
 * assigns them to the fragment's fields. It routes clicks on the back and search views to the
 * fragment's onClick. unbind reverses this once, nulling the fields and detaching the listeners.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;

public class LivesFragments_ViewBinding<T extends LivesFragments> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener attached to this view.
   */
  private View view2131296666;

  private View view2131297270;

  public LivesFragments_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws if the view is absent or of another type, naming the field in
    // the message.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.rvLive = finder.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    view2131296666 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tvSearch, "method 'onClick'");
    view2131297270 = view;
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
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.refreshLayout = null;
    target.rvLive = null;
    target.errorLayout = null;

    view2131296666.setOnClickListener(null);
    view2131296666 = null;
    view2131297270.setOnClickListener(null);
    view2131297270 = null;

    this.target = null;
  }
}
