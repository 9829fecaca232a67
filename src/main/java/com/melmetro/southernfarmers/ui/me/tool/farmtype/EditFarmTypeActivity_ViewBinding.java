/*
 * Finds EditFarmTypeActivity's text field and routes taps on the toolbar's right action to
 * onClick, after the parent binding has set up the toolbar views. unbind reverses this by clearing
 * the field and detaching the click listener.
 */
package com.melmetro.southernfarmers.ui.me.tool.farmtype;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class EditFarmTypeActivity_ViewBinding<T extends EditFarmTypeActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * The view is kept so that unbind can remove its listener.
   */
  private View tvActionRight;

  public EditFarmTypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etText = finder.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    tvActionRight = view;
    // The debouncing listener drops a repeat tap that comes before the main thread has cycled, so
    // a double tap cannot post the result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EditFarmTypeActivity target = this.target;

    super.unbind();
    target.etText = null;

    tvActionRight.setOnClickListener(null);
    tvActionRight = null;
  }
}
