/*
 * Wires AddTagActivity's views: after the superclass binds the toolbar, it looks up the error
 * layout and the label list into the activity's fields and routes finish-button clicks to onClick.
 * unbind reverses each step.
 */
package com.melmetro.southernfarmers.ui.common.publish.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class AddTagActivity_ViewBinding<T extends AddTagActivity> extends ToolbarActivity_ViewBinding<T> {
  private View btnFinishView;

  public AddTagActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.rvLabel = finder.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
    btnFinishView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one burst of taps does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields can still be nulled afterwards.
    T target = this.target;
    super.unbind();

    target.emptyLayout = null;
    target.rvLabel = null;

    // Clearing the listener drops the button's reference to the activity.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
