/*
 * Looks up the five required TextViews of a bill row inside the source view and stores them on the
 * holder, then nulls them again on unbind.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class BillAdapter$BillHolder_ViewBinding<T extends BillAdapter.BillHolder> implements Unbinder {
  protected T target;

  public BillAdapter$BillHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, so the row layout
    // must contain all five ids; the quoted text only names the field in that error.
    target.tvNumber = finder.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvMoney = finder.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvRemark = finder.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvNumber = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvRemark = null;
    target.tvTime = null;

    this.target = null;
  }
}
