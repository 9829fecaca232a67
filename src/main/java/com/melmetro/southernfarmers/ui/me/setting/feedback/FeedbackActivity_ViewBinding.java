/*
 * Connects FeedbackActivity's layout: it stores the input box and the character counter in the
 * activity's fields, and sends taps on the toolbar's right action to target.onClick. unbind clears
 * both fields and removes that one listener.
 */
package com.melmetro.southernfarmers.ui.me.setting.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

/**
 * Binds the feedback text and its counter; the toolbar's right action submits through
 * FeedbackActivity.onClick.
 */
public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends ToolbarActivity_ViewBinding<T> {
  private View tvActionRightView;

  public FeedbackActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.etContent = finder.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
    // Only tvActionRight gets a listener; etContent and tvCount are bound as fields only.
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
    // target is taken into a local before super.unbind, so the field clears below do not rely on
    // this.target afterwards.
    T target = this.target;

    super.unbind();

    target.etContent = null;
    target.tvCount = null;

    // Removing the listener drops the view's reference to the activity captured in it.
    tvActionRightView.setOnClickListener(null);
    tvActionRightView = null;
  }
}
