/*
 * Finds the activity's views in the given source and stores them in its fields. Clicks on tvPay,
 * tvEarn, tvActionRight and rlFarmType are routed to the activity's onClick through debouncing
 * listeners. The parent binding runs first, so toolbar views are bound before these. unbind
 * reverses the work by clearing the fields and the listeners it set.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class PublishTallyActivity_ViewBinding<T extends PublishTallyActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Views that received a click listener are kept here so unbind can remove it; tvActionRight and
   * rlFarmType are held only for that.
   */
  private View viewTvPay;
  private View viewTvEarn;
  private View viewTvActionRight;
  private View viewRlFarmType;

  public PublishTallyActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredView fails with an error that quotes the description text when the layout lacks
    // the view.
    target.tvFarmType = finder.findRequiredViewAsType(source, R.id.tvFarmType, "field 'tvFarmType'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tvPay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick second tap is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tvEarn, "field 'tvEarn' and method 'onClick'");
    target.tvEarn = finder.castView(view, R.id.tvEarn, "field 'tvEarn'", TextView.class);
    viewTvEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPay = finder.findRequiredViewAsType(source, R.id.etPay, "field 'etPay'", EditText.class);
    target.etEarn = finder.findRequiredViewAsType(source, R.id.etEarn, "field 'etEarn'", EditText.class);
    target.etRemark = finder.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
    view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    viewTvActionRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFarmType, "method 'onClick'");
    viewRlFarmType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is held in a local before super.unbind(), so the fields below can still be
    // cleared whatever the parent does to its own reference.
    PublishTallyActivity target = this.target;

    super.unbind();

    target.tvFarmType = null;
    target.tvPay = null;
    target.tvEarn = null;
    target.etPay = null;
    target.etEarn = null;
    target.etRemark = null;

    // Listeners are also removed from the views, since each anonymous listener holds the activity
    // as its target.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewTvEarn.setOnClickListener(null);
    viewTvEarn = null;
    viewTvActionRight.setOnClickListener(null);
    viewTvActionRight = null;
    viewRlFarmType.setOnClickListener(null);
    viewRlFarmType = null;
  }
}
