/*
 * Looks up the fourteen views of a comment row in source and stores them on a
 * CommentAdapter.CommentHolder, then clears them on unbind. The constructor fills every holder
 * field through findRequiredViewAsType, which throws when an id is missing or the view has another
 * type. unbind nulls the same fields and drops target, so calling it twice throws. The holder
 * fields are only usable between construction and unbind.
 */
package com.melmetro.southernfarmers.ui.comment.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class CommentAdapter$CommentHolder_ViewBinding<T extends CommentAdapter.CommentHolder>
        implements Unbinder {
  protected T target;

  /**
   * Keeps target so unbind can clear the same holder; each lookup passes the field name for the
   * error message if the view is absent.
   */
  public CommentAdapter$CommentHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPraise = finder.findRequiredViewAsType(source, R.id.llPraise, "field 'llPraise'",
            LinearLayout.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = finder.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.ivEdit = finder.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.llByUser = finder.findRequiredViewAsType(source, R.id.llByUser, "field 'llByUser'",
            LinearLayout.class);
    // The field tvByUser is bound to the resource id R.id.tvByUesr exactly as that id is named;
    // the message string uses the field name.
    target.tvByUser = finder.findRequiredViewAsType(source, R.id.tvByUesr, "field 'tvByUser'", TextView.class);
    target.ivBestComment = finder.findRequiredViewAsType(source, R.id.ivBestComment, "field 'ivBestComment'", ImageView.class);
    target.rbCommentScore = finder.findRequiredViewAsType(source, R.id.rbCommentScore, "field 'rbCommentScore'", RatingBar.class);
  }

  /**
   * Releases the holder's view references and marks this binding as spent.
   */
  @Override public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvIdentity = null;
    target.tvContent = null;
    target.tvTime = null;
    target.llPraise = null;
    target.ivPraise = null;
    target.tvPraiseCount = null;
    target.ivEdit = null;
    target.llByUser = null;
    target.tvByUser = null;
    target.ivBestComment = null;
    target.rbCommentScore = null;

    // Clearing target last makes any later unbind hit the check above.
    this.target = null;
  }
}
