/*
 * Binds the three password fields of ModifyPassActivity and sends clicks on the toolbar's right
 * action to its onClick through a debouncing listener. unbind reverses both by clearing the
 * fields, the listener and the held view.
 */
package com.melmetro.southernfarmers.ui.user.modify;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ModifyPassActivity_ViewBinding<T extends ModifyPassActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Holds the tvActionRight view so unbind can remove its listener.
   */
  private View view2131297165;

  public ModifyPassActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.etOldPass = finder.findRequiredViewAsType(source, R.id.etOldPass, "field 'etOldPass'", EditText.class);
    target.etNewPass = finder.findRequiredViewAsType(source, R.id.etNewPass, "field 'etNewPass'", EditText.class);
    target.etConfirmPass = finder.findRequiredViewAsType(source, R.id.etConfirmPass, "field 'etConfirmPass'", EditText.class);
    view2131297165 = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    view2131297165.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind, so the fields below are cleared on the activity this binding was
    // built for.
    T target = this.target;

    super.unbind();

    target.etOldPass = null;
    target.etNewPass = null;
    target.etConfirmPass = null;

    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
