/*
 * Wires BillActivity to its layout: the toolbar parent binding runs first, then each required view
 * is found and stored in the activity's fields. The five clickable views also get a debouncing
 * listener that forwards to BillActivity.onClick, and are kept in private fields here so unbind
 * can detach their listeners. unbind runs the parent unbind, nulls every activity field and
 * removes each listener.
 */
package com.melmetro.southernfarmers.ui.me.tool.tally.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class BillActivity_ViewBinding<T extends BillActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * The click-bound views are held here because unbind nulls the activity fields before it removes
   * the listeners.
   */
  private View viewStartTime;

  private View viewEndTime;

  private View viewSearch;

  private View viewPay;

  private View viewEarn;

  public BillActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The parent binding runs before any view of this screen is looked up.
    super(target, finder, source);

    View view;
    // findRequiredView throws if the id is missing and castView throws if the view is not a
    // TextView; the found view stays in view so the listener can be attached to it.
    target.tvStartTime = finder.castView(view = finder.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'"), R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    viewStartTime = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has handled
    // the previous one, which limits double taps that would open two date pickers or start two
    // queries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEndTime = finder.castView(view = finder.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'"), R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvSearch = finder.castView(view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'"), R.id.tvSearch, "field 'tvSearch'", TextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three only display totals, so they are looked up without a listener.
    target.tvGain = finder.findRequiredViewAsType(source, R.id.tvGain, "field 'tvGain'", TextView.class);
    target.tvAllEarn = finder.findRequiredViewAsType(source, R.id.tvAllEarn, "field 'tvAllEarn'", TextView.class);
    target.tvAllPay = finder.findRequiredViewAsType(source, R.id.tvAllPay, "field 'tvAllPay'", TextView.class);
    target.tvPay = finder.castView(view = finder.findRequiredView(source, R.id.tvPay, "field 'tvPay' and method 'onClick'"), R.id.tvPay, "field 'tvPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEarn = finder.castView(view = finder.findRequiredView(source, R.id.tvEarn, "field 'tvEarn' and method 'onClick'"), R.id.tvEarn, "field 'tvEarn'", TextView.class);
    viewEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two lists and the result block get no click handling.
    target.rvPay = finder.findRequiredViewAsType(source, R.id.rvPay, "field 'rvPay'", RecyclerView.class);
    target.rvEarn = finder.findRequiredViewAsType(source, R.id.rvEarn, "field 'rvEarn'", RecyclerView.class);
    target.llResult = finder.findRequiredViewAsType(source, R.id.llResult, "field 'llResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first so it is still available after super.unbind runs.
    BillActivity target = (BillActivity) this.target;
    super.unbind();

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSearch = null;
    target.tvGain = null;
    target.tvAllEarn = null;
    target.tvAllPay = null;
    target.tvPay = null;
    target.tvEarn = null;
    target.rvPay = null;
    target.rvEarn = null;
    target.llResult = null;

    // Removing the listeners means the views no longer hold the anonymous handlers that reference
    // the activity.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewEarn.setOnClickListener(null);
    viewEarn = null;
  }
}
