/*
 * Extends the toolbar binding by also looking up the required WebView with id webView into the
 * activity's webView field. unbind() lets the parent clear its own views first, then sets that
 * field back to null.
 */
package com.melmetro.southernfarmers.ui.index.icon.base;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class OtherURLActivity_ViewBinding<T extends OtherURLActivity> extends ToolbarActivity_ViewBinding<T> {
  public OtherURLActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.webView = null;
  }
}
