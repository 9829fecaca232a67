/*
 * Adds to the toolbar binding one required WebView, found by id webView and stored in the
 * activity's webView field. unbind() runs the parent's cleanup first and then nulls that field.
 */
package com.melmetro.southernfarmers.ui.index.icon.base;

import android.webkit.WebView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ServiceBaseActivity_ViewBinding<T extends ServiceBaseActivity> extends ToolbarActivity_ViewBinding<T> {
  public ServiceBaseActivity_ViewBinding(T target, Finder finder, Object source) {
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
