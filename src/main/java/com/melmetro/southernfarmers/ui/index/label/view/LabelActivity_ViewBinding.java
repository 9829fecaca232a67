/*
 * Binds LabelActivity's views on top of the toolbar bindings set up by the parent class: the empty
 * layout, the label list, and a click handler on the Finish button that forwards to onClick.
 */
package com.melmetro.southernfarmers.ui.index.label.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class LabelActivity_ViewBinding<T extends LabelActivity> extends ToolbarActivity_ViewBinding<T> {
  private View btnFinishView;

  public LabelActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // The field emptyLayout is looked up under the id errorLayout.
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.rvLabel = finder.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
    // Kept so unbind can detach the click listener.
    btnFinishView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on Finish
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), so the local copy is still available to null the fields
    // afterwards.
    T target = this.target;

    super.unbind();

    target.emptyLayout = null;
    target.rvLabel = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
  }
}
