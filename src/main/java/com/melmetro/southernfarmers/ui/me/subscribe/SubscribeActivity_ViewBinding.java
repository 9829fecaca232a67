/*
 * Assigns SubscribeActivity's emptyLayout and rvLabel from required views and routes btnFinish
 * clicks through a debouncing listener to onClick. unbind nulls those fields and detaches the
 * click listener. The toolbar part is bound and unbound by the superclass, whose call runs first
 * in both directions.
 */
package com.melmetro.southernfarmers.ui.me.subscribe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class SubscribeActivity_ViewBinding<T extends SubscribeActivity> extends ToolbarActivity_ViewBinding<T> {
  private View btnFinishView;

  public SubscribeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup fails if the id is absent from the layout; the quoted string names the
    // field or method in that error.
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.rvLabel = finder.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    View view = finder.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
    btnFinishView = view;
    // The debouncing listener drops clicks that come too close together, so a double tap does not
    // send setMyLabel twice.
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
    super.unbind();

    target.emptyLayout = null;
    target.rvLabel = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
