/*
 * Builds on the toolbar binding to look up two required grids, gvSHow as a DragGrid and gvMore as
 * a ScrollGridView, and routes gvMore's item clicks to the activity's onItemClick. unbind() clears
 * the parent's views first, then both grid fields, and finally removes the click listener. A
 * binding must be constructed before unbind() is called.
 */
package com.melmetro.southernfarmers.ui.index.icon.change;

import android.view.View;
import android.widget.AdapterView;

import butterknife.internal.Finder;

import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.DragGrid;

public class ChangeIconActivity_ViewBinding<T extends ChangeIconActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Kept apart from target.gvMore so unbind() can still detach the listener after that field has
   * been set to null.
   */
  private View gvMoreView;

  public ChangeIconActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.gvSHow = finder.findRequiredViewAsType(source, R.id.gvSHow, "field 'gvSHow'", DragGrid.class);
    View view = finder.findRequiredView(source, R.id.gvMore, "field 'gvMore' and method 'onItemClick'");
    target.gvMore = finder.castView(view, R.id.gvMore, "field 'gvMore'", ScrollGridView.class);
    gvMoreView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.gvSHow = null;
    target.gvMore = null;
    ((AdapterView<?>) gvMoreView).setOnItemClickListener(null);
    gvMoreView = null;
  }
}
