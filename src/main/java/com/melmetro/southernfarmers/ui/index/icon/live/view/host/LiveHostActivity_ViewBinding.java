/*
 * Connects LiveHostActivity's view fields to the views with matching ids in source, and sends
 * clicks on ivBack and ivLeft to the activity's onClick. The constructor does all the lookups and
 * listener setup, and unbind reverses them. unbind may run only once, because it nulls target and
 * a second call throws.
 */
package com.melmetro.southernfarmers.ui.index.icon.live.view.host;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.RecyclerRefreshLayout;

public class LiveHostActivity_ViewBinding<T extends LiveHostActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View ivLeftView;

  public LiveHostActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is absent or the view has another type,
    // and the quoted text names the field in that error.
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = finder.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.titleContainer = finder.findRequiredViewAsType(source, R.id.titleContainer, "field 'titleContainer'", RelativeLayout.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.avatarView = finder.findRequiredViewAsType(source, R.id.ivAvatar, "field 'avatarView'", ImageView.class);
    target.nameView = finder.findRequiredViewAsType(source, R.id.tvName, "field 'nameView'", TextView.class);
    target.titleView = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'titleView'", TextView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    view = finder.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // ButterKnife's debouncing listener drops rapid repeated clicks, so one quick double tap does
    // not go back twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check is what makes a second unbind fail instead of clearing fields on an activity
    // that is already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.titleContainer = null;
    target.toolbar = null;
    target.avatarView = null;
    target.nameView = null;
    target.titleView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.errorLayout = null;

    // Removing the listeners drops their references to target before the binding lets go of it.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;

    this.target = null;
  }
}
