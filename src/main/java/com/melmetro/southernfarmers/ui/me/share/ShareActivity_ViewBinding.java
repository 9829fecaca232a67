/*
 * Binds the invite code label, root layout and share button after the toolbar base binding, and
 * routes the button's clicks to ShareActivity.onClick. unbind clears those fields and detaches the
 * listener.
 */
package com.melmetro.southernfarmers.ui.me.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ShareActivity_ViewBinding<T extends ShareActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Kept apart from the target's field so unbind can still remove the click listener after the
   * target fields are cleared.
   */
  private View btnNewsShareView;

  public ShareActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.invite_code = finder.findRequiredViewAsType(source, R.id.invite_code, "field 'invite_code'", TextView.class);
    target.linear = finder.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    View view;
    view = finder.findRequiredView(source, R.id.btnNewsShare, "field 'btnNewsShare' and method 'onClick'");
    target.btnNewsShare = finder.castView(view, R.id.btnNewsShare, "field 'btnNewsShare'", ImageView.class);
    btnNewsShareView = view;
    // DebouncingOnClickListener drops clicks that come too soon after the last one, so rapid
    // repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ShareActivity target = (ShareActivity) this.target;

    // The base unbind runs first, then this class clears its own fields.
    super.unbind();

    target.invite_code = null;
    target.linear = null;
    target.btnNewsShare = null;

    btnNewsShareView.setOnClickListener(null);
    btnNewsShareView = null;
  }
}
