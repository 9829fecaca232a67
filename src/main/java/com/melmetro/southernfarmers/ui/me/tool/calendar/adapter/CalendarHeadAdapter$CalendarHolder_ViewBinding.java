/*
 * Wires a calendar header holder to its layout. The constructor looks up each required view in
 * source through the finder, casts it and stores it in the holder. Clicks on the before and after
 * buttons go to the holder's OnClick through debouncing listeners. unbind undoes this work: it
 * clears every holder field, detaches both click listeners and drops the target, so it can run
 * only once.
 */
package com.melmetro.southernfarmers.ui.me.tool.calendar.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class CalendarHeadAdapter$CalendarHolder_ViewBinding<T extends CalendarHeadAdapter.CalendarHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can still detach the click listener from the before button after the holder's
   * own field has been cleared.
   */
  private View viewBefore;

  private View viewAfter;

  public CalendarHeadAdapter$CalendarHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, and the description text names both
    // in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.ibtn_before, "field 'ibtnBefore' and method 'OnClick'");
    target.ibtnBefore = finder.castView(view, R.id.ibtn_before, "field 'ibtnBefore'", ImageButton.class);
    viewBefore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.txTime = finder.findRequiredViewAsType(source, R.id.tx_time, "field 'txTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.ibtn_after, "field 'ibtnAfter' and method 'OnClick'");
    target.ibtnAfter = finder.castView(view, R.id.ibtn_after, "field 'ibtnAfter'", ImageButton.class);
    viewAfter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.flipper = finder.findRequiredViewAsType(source, R.id.flipper, "field 'flipper'", ViewFlipper.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.llLogHead = finder.findRequiredViewAsType(source, R.id.llLogHead, "field 'llLogHead'", LinearLayout.class);
    target.rlTallyHead = finder.findRequiredViewAsType(source, R.id.rlTallyHead, "field 'rlTallyHead'", RelativeLayout.class);
    target.tvGain = finder.findRequiredViewAsType(source, R.id.tvGain, "field 'tvGain'", TextView.class);
    target.tvEarn = finder.findRequiredViewAsType(source, R.id.tvEarn, "field 'tvEarn'", TextView.class);
    target.tvPay = finder.findRequiredViewAsType(source, R.id.tvPay, "field 'tvPay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, because the fields and listeners were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ibtnBefore = null;
    target.txTime = null;
    target.ibtnAfter = null;
    target.flipper = null;
    target.scrollView = null;
    target.llLogHead = null;
    target.rlTallyHead = null;
    target.tvGain = null;
    target.tvEarn = null;
    target.tvPay = null;

    // Listeners are detached through the saved views because the holder's button fields were set
    // to null above.
    viewBefore.setOnClickListener(null);
    viewBefore = null;
    viewAfter.setOnClickListener(null);
    viewAfter = null;

    this.target = null;
  }
}
