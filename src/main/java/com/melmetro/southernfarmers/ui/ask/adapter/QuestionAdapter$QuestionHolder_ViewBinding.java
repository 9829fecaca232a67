/*
 * Fills a QuestionHolder's eighteen view fields from its item layout and clears them again. The
 * constructor looks up each id through the Finder as a required view of the declared widget type
 * and assigns it to the matching holder field. No click listeners are attached here;
 * QuestionAdapter sets them on each bind. unbind nulls the fields and then target, so a second
 * call throws.
 */
package com.melmetro.southernfarmers.ui.ask.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.widget.PicturesLayout;

public class QuestionAdapter$QuestionHolder_ViewBinding<T extends QuestionAdapter.QuestionHolder> implements Unbinder {
  /**
   * The holder being bound. It is null after unbind, which lets the guard in unbind reject a
   * second call.
   */
  protected T target;

  /**
   * A missing id or a view of the wrong widget type makes the required lookup throw, and the
   * message names the field.
   */
  public QuestionAdapter$QuestionHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.ivEdit = finder.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    // gvImage must be a PicturesLayout, because QuestionAdapter passes it arrays of image URLs.
    target.gvImage = finder.findRequiredViewAsType(source, R.id.gvImage, "field 'gvImage'", PicturesLayout.class);
    target.rlVideo = finder.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    target.ivVideoCover = finder.findRequiredViewAsType(source, R.id.ivVideoCover, "field 'ivVideoCover'", ImageView.class);
    target.llVoice = finder.findRequiredViewAsType(source, R.id.llVoice, "field 'llVoice'", LinearLayout.class);
    target.ivVoice = finder.findRequiredViewAsType(source, R.id.ivVoice, "field 'ivVoice'", ImageView.class);
    target.tvVoiceTime = finder.findRequiredViewAsType(source, R.id.tvVoiceTime, "field 'tvVoiceTime'", TextView.class);
    target.tvLabel = finder.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    target.tvTime = finder.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.llPraise = finder.findRequiredViewAsType(source, R.id.llPraise, "field 'llPraise'", LinearLayout.class);
    target.ivPraise = finder.findRequiredViewAsType(source, R.id.ivPraise, "field 'ivPraise'", ImageView.class);
    target.tvPraiseCount = finder.findRequiredViewAsType(source, R.id.tvPraiseCount, "field 'tvPraiseCount'", TextView.class);
    target.tvCommentCount = finder.findRequiredViewAsType(source, R.id.tvCommentCount, "field 'tvCommentCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check must come before the field writes, since they dereference target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the holder's references to the item views.
    target.ivHead = null;
    target.tvName = null;
    target.tvAddress = null;
    target.tvIdentity = null;
    target.ivEdit = null;
    target.tvContent = null;
    target.gvImage = null;
    target.rlVideo = null;
    target.ivVideoCover = null;
    target.llVoice = null;
    target.ivVoice = null;
    target.tvVoiceTime = null;
    target.tvLabel = null;
    target.tvTime = null;
    target.llPraise = null;
    target.ivPraise = null;
    target.tvPraiseCount = null;
    target.tvCommentCount = null;

    // target is cleared last so that the guard above treats any further call as already unbound.
    this.target = null;
  }
}
