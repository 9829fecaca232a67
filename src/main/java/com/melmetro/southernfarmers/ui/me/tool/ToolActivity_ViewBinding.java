/*
 * Connects ToolActivity's two tool entries, the tally book and the work log, to the activity. Each
 * entry gets a debouncing listener that passes the tapped view to target.OnClick. unbind removes
 * both listeners and drops the stored views.
 */
package com.melmetro.southernfarmers.ui.me.tool;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

/**
 * Sends the two tool entries to ToolActivity.OnClick (capital O, as the activity spells it).
 */
public class ToolActivity_ViewBinding<T extends ToolActivity> extends ToolbarActivity_ViewBinding<T> {
  private View tvTallyBookView;

  private View tvWorkLogView;

  public ToolActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The view is found by id and kept only so that unbind can detach it; findRequiredView fails
    // with the quoted description if the id is missing.
    view = finder.findRequiredView(source, R.id.tvTallyBook, "method 'OnClick'");
    tvTallyBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both entries call the same method, so OnClick has to tell them apart by the view's id.
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWorkLog, "method 'OnClick'");
    tvWorkLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // No activity fields are bound here, so unbind needs no local copy of target and only detaches
    // the two listeners.
    super.unbind();

    tvTallyBookView.setOnClickListener(null);
    tvTallyBookView = null;
    tvWorkLogView.setOnClickListener(null);
    tvWorkLogView = null;
  }
}
