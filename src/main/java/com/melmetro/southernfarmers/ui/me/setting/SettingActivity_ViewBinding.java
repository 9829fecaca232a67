/*
 * Connects SettingActivity's layout to the activity: the constructor finds the logout button, the
 * notice icon, and the version and cache-size texts, and stores them in the activity's fields. It
 * also puts a debouncing click listener on ten rows, and each listener forwards the tapped view to
 * target.onClick. unbind reverses this: it clears the activity's fields, removes every listener
 * and drops the stored row views. The constructor must run before unbind, since unbind assumes
 * every stored row view is set.
 */
package com.melmetro.southernfarmers.ui.me.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

/**
 * Binds the settings rows; every row of SettingActivity's @OnClick goes to
 * SettingActivity.onClick.
 */
public class SettingActivity_ViewBinding<T extends SettingActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Each click-bound row is kept so that unbind can remove its listener. The three views bound
   * only as activity fields need no handle here.
   */
  private View contactUsView;

  private View cancellationAccountView;

  private View rewordPointView;

  private View rlAboutusView;

  private View rlResetPasswordView;

  private View rlFeedbackView;

  private View btnLogoutView;

  private View rlClearView;

  private View rlCheckVersionView;

  private View rlNoticeView;

  public SettingActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding runs first, so toolbar views are bound before the settings rows.
    super(target, finder, source);

    View view;
    // btnLogout is both a field and a click target, and the description names both;
    // findRequiredView fails with this text if the layout has no such id.
    view = finder.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = finder.castView(view, R.id.btnLogout, "field 'btnLogout'", TextView.class);
    btnLogoutView = view;
    // All ten listeners pass the tapped view to the same method, so SettingActivity.onClick must
    // tell the rows apart by the view's id. The debouncing listener drops quick repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three are bound as fields only, with no listener, so unbind just nulls them.
    target.ivNotice = finder.findRequiredViewAsType(source, R.id.ivNotice, "field 'ivNotice'", ImageView.class);
    target.tvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCacheSize = finder.findRequiredViewAsType(source, R.id.tvCacheSize, "field 'tvCacheSize'", TextView.class);
    // From here on the rows are click-only, and each found view is kept only so unbind can detach
    // it.
    view = finder.findRequiredView(source, R.id.contact_us, "method 'onClick'");
    contactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancellation_account, "method 'onClick'");
    cancellationAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rewordPoint, "method 'onClick'");
    rewordPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAboutus, "method 'onClick'");
    rlAboutusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlResetPassword, "method 'onClick'");
    rlResetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlFeedback, "method 'onClick'");
    rlFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlClear, "method 'onClick'");
    rlClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCheckVersion, "method 'onClick'");
    rlCheckVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlNotice, "method 'onClick'");
    rlNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before super.unbind, so the fields below are cleared without
    // depending on this.target afterwards.
    T target = this.target;

    super.unbind();

    // The activity's view fields are cleared first; then each listener, which captures target, is
    // removed so that no row keeps a reference to the activity.
    target.btnLogout = null;
    target.ivNotice = null;
    target.tvVersion = null;
    target.tvCacheSize = null;

    contactUsView.setOnClickListener(null);
    contactUsView = null;
    cancellationAccountView.setOnClickListener(null);
    cancellationAccountView = null;
    rewordPointView.setOnClickListener(null);
    rewordPointView = null;
    rlAboutusView.setOnClickListener(null);
    rlAboutusView = null;
    rlResetPasswordView.setOnClickListener(null);
    rlResetPasswordView = null;
    rlFeedbackView.setOnClickListener(null);
    rlFeedbackView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    rlClearView.setOnClickListener(null);
    rlClearView = null;
    rlCheckVersionView.setOnClickListener(null);
    rlCheckVersionView = null;
    rlNoticeView.setOnClickListener(null);
    rlNoticeView = null;
  }
}
