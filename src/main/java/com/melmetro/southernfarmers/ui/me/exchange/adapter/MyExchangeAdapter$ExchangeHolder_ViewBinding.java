/*
 * Fills the twelve view fields of an ExchangeHolder from the source view when constructed, and
 * clears them again on unbind. The constructor stores the holder so unbind can reach it. unbind
 * nulls that reference last, so each binding can be released only once.
 */
package com.melmetro.southernfarmers.ui.me.exchange.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.PicturesLayout;

public class MyExchangeAdapter$ExchangeHolder_ViewBinding<T extends MyExchangeAdapter.ExchangeHolder> implements Unbinder {
  /**
   * The holder being bound; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  public MyExchangeAdapter$ExchangeHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required: ButterKnife's findRequiredViewAsType fails, naming the quoted field,
    // when the id is missing from the layout or the view is not of the given class.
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

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field drops the holder's references to the row's views.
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

    this.target = null;
  }
}
