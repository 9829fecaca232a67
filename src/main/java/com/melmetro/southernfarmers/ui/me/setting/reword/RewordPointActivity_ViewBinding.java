/*
 * Looks up the status layout and the WebView in the source after the toolbar base binding has run,
 * and clears both fields on unbind.
 */
package com.melmetro.southernfarmers.ui.me.setting.reword;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class RewordPointActivity_ViewBinding<T extends RewordPointActivity> extends ToolbarActivity_ViewBinding<T> {
  public RewordPointActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails, naming the quoted field, if the id is absent or the view has
    // another type.
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.webView = finder.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override public void unbind() {
    RewordPointActivity target = (RewordPointActivity) this.target;

    // The base unbind runs first, and then this class's two view fields are set to null.
    super.unbind();

    target.errorLayout = null;
    target.webView = null;
  }
}
