/*
 * Binds an AIFragment's views to its fields and sends clicks on six of them to its onClick method,
 * then undoes all of this on unbind. The constructor looks up each view by id through the
 * ButterKnife Finder, casts it to the declared widget type and stores it on the target. Each
 * clickable view is also kept in one of the view... fields so that unbind can detach its listener.
 * unbind may run only once, because a second call finds target cleared and throws.
 */
package com.melmetro.southernfarmers.ui.ai.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class AIFragment_ViewBinding<T extends AIFragment> implements Unbinder {
  /**
   * The bound fragment. It is set in the constructor and nulled at the end of unbind, and unbind
   * checks it to reject a repeated call.
   */
  protected T target;

  /**
   * Holds the ai_llall view so unbind can remove its click listener. The other view... fields hold
   * their own clickable views for the same purpose.
   */
  private View view2131690113;

  private View view2131690115;

  private View view2131690116;

  private View view2131690117;

  private View view2131690118;

  private View view2131690121;

  /**
   * Every lookup here is a required one. A missing id or a view of the wrong widget type makes the
   * Finder throw, and the quoted field text appears in the message.
   */
  public AIFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The assignment inside the call keeps the raw view in view, so the next lines can store the
    // same reference and give it a listener.
    target.aiLlall = finder.castView(view = finder.findRequiredView(source, R.id.ai_llall, "field 'aiLlall' and method 'onClick'"), R.id.ai_llall, "field 'aiLlall'", LinearLayout.class);
    view2131690113 = view;
    // DebouncingOnClickListener passes only the first of several rapid taps on to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiContent = finder.castView(view = finder.findRequiredView(source, R.id.ai_content, "field 'aiContent' and method 'onClick'"), R.id.ai_content, "field 'aiContent'", LinearLayout.class);
    view2131690115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiMenuIV = finder.castView(view = finder.findRequiredView(source, R.id.ai_menuIV, "field 'aiMenuIV' and method 'onClick'"), R.id.ai_menuIV, "field 'aiMenuIV'", ImageView.class);
    view2131690116 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiAddIV = finder.castView(view = finder.findRequiredView(source, R.id.ai_addIV, "field 'aiAddIV' and method 'onClick'"), R.id.ai_addIV, "field 'aiAddIV'", ImageView.class);
    view2131690117 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.aiEt = finder.castView(view = finder.findRequiredView(source, R.id.ai_et, "field 'aiEt' and method 'onClick'"), R.id.ai_et, "field 'aiEt'", TextView.class);
    view2131690118 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no listener, so they are bound with a single typed lookup and are not kept
    // in a field here.
    target.rvMessages = finder.findRequiredViewAsType(source, R.id.rv_messages, "field 'rvMessages'", RecyclerView.class);
    target.aiContentIv = finder.findRequiredViewAsType(source, R.id.ai_content_iv, "field 'aiContentIv'", ImageView.class);
    target.aiContentMessage = finder.findRequiredViewAsType(source, R.id.ai_content_message, "field 'aiContentMessage'", TextView.class);
    target.aiContentTitle = finder.findRequiredViewAsType(source, R.id.ai_content_ttitle, "field 'aiContentTitle'", TextView.class);
    target.aiSend = finder.castView(view = finder.findRequiredView(source, R.id.ai_send, "field 'aiSend' and method 'onClick'"), R.id.ai_send, "field 'aiSend'", ImageView.class);
    view2131690121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.chatTitle = finder.findRequiredViewAsType(source, R.id.ai_chat_title, "field 'chatTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The guard must come first, because every later line dereferences target and the stored
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the fragment from holding views of a layout that is being torn
    // down.
    target.aiLlall = null;
    target.aiContent = null;
    target.aiMenuIV = null;
    target.aiAddIV = null;
    target.aiEt = null;
    target.rvMessages = null;
    target.aiContentIv = null;
    target.aiContentMessage = null;
    target.aiContentTitle = null;
    target.aiSend = null;
    target.chatTitle = null;

    // Each listener captures target, so a listener left on a view would keep the fragment
    // reachable through that view.
    view2131690113.setOnClickListener(null);
    view2131690113 = null;
    view2131690115.setOnClickListener(null);
    view2131690115 = null;
    view2131690116.setOnClickListener(null);
    view2131690116 = null;
    view2131690117.setOnClickListener(null);
    view2131690117 = null;
    view2131690118.setOnClickListener(null);
    view2131690118 = null;
    view2131690121.setOnClickListener(null);
    view2131690121 = null;

    // target is cleared last so that the guard at the top treats any further call as already
    // unbound.
    this.target = null;
  }
}
