/*
 * Connects the login screen's layout to LoginActivity. The constructor assigns the two input
 * fields and attaches a click listener to each of five views, and every listener forwards to the
 * activity's single onClick, which switches on the view id. Each clickable view is kept in a field
 * so unbind can detach its listener and drop the reference; unbind also clears the activity's
 * input fields.
 */
package com.melmetro.southernfarmers.ui.user.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends ToolbarActivity_ViewBinding<T> {
  private View btnLoginView;

  private View tvWeChatView;

  private View tvQQView;

  private View tvActionRightView;

  private View tvForgetView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // These are required lookups: ButterKnife fails the bind if the layout lacks one of these ids,
    // and it names the field in its message.
    target.etPhone = finder.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etPassword = finder.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", EditText.class);
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'onClick'");
    btnLoginView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvWeChat, "method 'onClick'");
    tvWeChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvQQ, "method 'onClick'");
    tvQQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    tvActionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvForget, "method 'onClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is captured before super.unbind, so the fields below are cleared on the activity this
    // binding was built for.
    T target = this.target;

    super.unbind();

    target.etPhone = null;
    target.etPassword = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvWeChatView.setOnClickListener(null);
    tvWeChatView = null;
    tvQQView.setOnClickListener(null);
    tvQQView = null;
    tvActionRightView.setOnClickListener(null);
    tvActionRightView = null;
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
