/*
 * Binds TallyActivity's bill text view and sends clicks on it and on the toolbar's right action to
 * the activity's onClick through debounced listeners. Both views are required, so a layout without
 * either id fails while binding. unbind() clears the field and removes both listeners.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.view;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity_ViewBinding;

/**
 * Binds the bill entry of the toolbar; it and the right action (new record) go to
 * TallyActivity.onClick.
 */
public class TallyActivity_ViewBinding<T extends TallyActivity> extends BaseRecyclerActivity_ViewBinding<T> {
  /**
   * Held here so unbind() can detach the listeners; tvActionRight exists only as this reference.
   */
  private View tvBillView;

  private View tvActionRightView;

  public TallyActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.tvBill, "field 'tvBill' and method 'onClick'");
    target.tvBill = finder.castView(view, R.id.tvBill, "field 'tvBill'", TextView.class);
    tvBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    tvActionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the base unbind, so tvBill can still be cleared afterwards.
    T target = this.target;

    super.unbind();

    target.tvBill = null;

    tvBillView.setOnClickListener(null);
    tvBillView = null;
    tvActionRightView.setOnClickListener(null);
    tvActionRightView = null;
  }
}
