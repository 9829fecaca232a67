/*
 * Connects RegisterActivity's five view fields to the views in its layout and routes clicks on the
 * code and register buttons to the activity's onClick; unbind undoes all of it. The constructor
 * first lets the superclass bind its own part, and unbind first lets the superclass release its
 * part.
 */
package com.melmetro.southernfarmers.ui.user.register.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still reach the view to remove its listener after the activity's field is
   * cleared.
   */
  private View tvGetCodeView;

  /**
   * The register button has no field on the activity, so this is its only reference.
   */
  private View btnRegisterView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etCode = finder.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    // findRequiredView fails with this description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tvGetCode, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = finder.castView(view, R.id.tvGetCode, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    // DebouncingOnClickListener ignores a second click arriving before the first has been handled,
    // so a double tap gives one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    target.etInviteCode = finder.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btnRegister, "method 'onClick'");
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Held in a local so the activity's fields can still be cleared after super.unbind has run.
    T target = this.target;

    super.unbind();

    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.etPassword = null;
    target.etInviteCode = null;

    // Removing the listeners drops their references to the activity, which the views would
    // otherwise keep.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
