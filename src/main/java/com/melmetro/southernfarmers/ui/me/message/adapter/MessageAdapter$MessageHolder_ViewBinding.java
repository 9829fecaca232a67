/*
 * Fills the seven view fields of a MessageAdapter.MessageHolder from an inflated message row and
 * clears them again on unbind. The constructor does every lookup at once through the ButterKnife
 * Finder, so the holder's fields are set before its own constructor body goes on to use them. The
 * binding keeps the holder in target until unbind, and unbind can run only once per binding.
 */
package com.melmetro.southernfarmers.ui.me.message.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.lib.view.SwipeListLayout;
import com.melmetro.southernfarmers.R;

public class MessageAdapter$MessageHolder_ViewBinding<T extends MessageAdapter.MessageHolder> implements Unbinder {
  protected T target;

  public MessageAdapter$MessageHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is a required one, so a row layout without one of these ids fails at bind time
    // instead of leaving a null field on the holder.
    target.tvDelete = finder.findRequiredViewAsType(source, R.id.tvDelete, "field 'tvDelete'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivUnread = finder.findRequiredViewAsType(source, R.id.ivUnread, "field 'ivUnread'", ImageView.class);
    target.rltRectangle = finder.findRequiredViewAsType(source, R.id.rltRectangle, "field 'rltRectangle'", RelativeLayout.class);
    target.sllMessage = finder.findRequiredViewAsType(source, R.id.sllMessage, "field 'sllMessage'", SwipeListLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDelete = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvTitle = null;
    target.ivUnread = null;
    target.rltRectangle = null;
    target.sllMessage = null;

    // Dropping the holder here is what marks the binding as spent for the check above.
    this.target = null;
  }
}
