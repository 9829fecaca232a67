/*
 * Links each view field of an exchange detail holder to its view in the inflated layout, and
 * clears those links again. The constructor looks up eleven views by id through the Butter Knife
 * Finder, each required and cast to its expected type. unbind nulls the same eleven fields and
 * forgets the holder, so a binding can be cleared only once.
 */
package com.melmetro.southernfarmers.ui.exchange.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;

public class ExchangeCommentAdapter$ExchangeDetailHolder_ViewBinding<T extends ExchangeCommentAdapter.ExchangeDetailHolder> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required, so the layout passed in must contain all eleven ids with matching
   * view types; Butter Knife fails with an exception otherwise rather than leaving a field null.
   */
  public ExchangeCommentAdapter$ExchangeDetailHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.ivEdit = finder.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", ScrollGridView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPraise = finder.findRequiredViewAsType(source, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = finder.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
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

    // Dropping the holder reference marks this binding as cleared for the check above.
    this.target = null;
  }
}
