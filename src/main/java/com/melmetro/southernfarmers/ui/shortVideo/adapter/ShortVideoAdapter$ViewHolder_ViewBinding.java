/*
 * Butter Knife binding for a short-video grid item. It finds seven views and stores them on the
 * holder, and it routes clicks on the avatar and the like text to the holder's onClick. The avatar
 * and like views are also kept here so that unbind can detach their click listeners before
 * clearing every reference.
 */
package com.melmetro.southernfarmers.ui.shortVideo.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class ShortVideoAdapter$ViewHolder_ViewBinding<T extends ShortVideoAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept separately because unbind must remove the click listener after the holder's fields are
   * already nulled.
   */
  private View ivAvatarView;

  private View tvLikeView;

  public ShortVideoAdapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlRoot = finder.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    target.ivCover = finder.findRequiredViewAsType(source, R.id.ivCover, "field 'ivCover'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Looked up as a plain view first so the same instance can be cast into the field and also
    // given the click listener.
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar' and method 'onClick'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
    ivAvatarView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap calls onClick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = finder.findRequiredView(source, R.id.tvLike, "field 'tvLike' and method 'onClick'");
    target.tvLike = finder.castView(view, R.id.tvLike, "field 'tvLike'", TextView.class);
    tvLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvAudit = finder.findRequiredViewAsType(source, R.id.tvAudit, "field 'tvAudit'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlRoot = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvLike = null;
    target.tvAudit = null;

    // Listeners are detached before the references are dropped, so a late tap cannot call into a
    // holder that has been released.
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvLikeView.setOnClickListener(null);
    tvLikeView = null;

    this.target = null;
  }
}
