/*
 * Binds the declaration screen's error layout and web view onto the activity's fields after the
 * parent toolbar bindings. It clears the same fields again on unbind.
 */
package com.melmetro.southernfarmers.ui.common.declaration;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class DeclarationActivity_ViewBinding<T extends DeclarationActivity> extends ToolbarActivity_ViewBinding<T> {
  public DeclarationActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails when the id is absent or has another view type, and the quoted
    // field name appears in that failure.
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable for nulling the fields after super.unbind() has
    // run.
    T target = this.target;

    super.unbind();

    target.errorLayout = null;
    target.webView = null;
  }
}
