/*
 * Fills AIActivity's three annotated view fields when constructed, looking each up by id through
 * the finder as a required view of the given type. unbind sets the fields and the stored target
 * back to null.
 */
package com.melmetro.southernfarmers.ui.ai.view;

import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;

public class AIActivity_ViewBinding<T extends AIActivity> implements Unbinder {
  protected T target;

  public AIActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.aiMenuIV = finder.findRequiredViewAsType(source, R.id.ai_menuIV, "field 'aiMenuIV'", ImageView.class);
    target.aiAddIV = finder.findRequiredViewAsType(source, R.id.ai_addIV, "field 'aiAddIV'", ImageView.class);
    target.aiEt = finder.findRequiredViewAsType(source, R.id.ai_et, "field 'aiEt'", EditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.aiMenuIV = null;
    target.aiAddIV = null;
    target.aiEt = null;

    this.target = null;
  }
}
