/*
 * Fills the twelve view fields of an ExchangeHolder from its layout and clears them again. The
 * constructor looks up each id through the Finder against the given source, and each view must
 * exist and have the stated type. unbind sets every field back to null and drops the stored
 * target, so a binding can be cleared only once.
 */
package com.melmetro.southernfarmers.ui.exchange.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.PicturesLayout;

public class ExchangeAdapter$ExchangeHolder_ViewBinding<T extends ExchangeAdapter.ExchangeHolder> implements Unbinder {
  protected T target;

  public ExchangeAdapter$ExchangeHolder_ViewBinding(T target, Finder finder, Object source) {
    // The target is kept so unbind can reach the same holder; it also marks whether the bindings
    // are still live.
    this.target = target;

    // The string argument names the field in the error that findRequiredViewAsType raises when the
    // id is missing or the view has a different type.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.ivEdit = finder.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", PicturesLayout.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPraise = finder.findRequiredViewAsType(source, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = finder.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvIdentity = null;
    target.ivEdit = null;
    target.tvContent = null;
    target.gvImage = null;
    target.tvTime = null;
    target.llPraise = null;
    target.ivPraise = null;
    target.tvPraiseCount = null;
    target.tvCommentCount = null;

    // Clearing target last is what makes the check above fail on any later call.
    this.target = null;
  }
}
