/*
 * Binds EditActivity's text field and right action view after the toolbar binding, and undoes both
 * on unbind.
 */
package com.melmetro.southernfarmers.ui.me.info.edit;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class EditActivity_ViewBinding<T extends EditActivity> extends ToolbarActivity_ViewBinding<T> {
  private View view2131297165;

  public EditActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etText = finder.findRequiredViewAsType(source, R.id.etText, "field 'etText'", EditText.class);
    // Kept in a field so unbind can detach the listener; debouncing drops rapid repeat clicks.
    view2131297165 = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    view2131297165.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so the fields below are still cleared.
    T target = this.target;

    super.unbind();

    target.etText = null;

    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
