package com.melmetro.southernfarmers.ui.index.icon.farm.view.list;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity_ViewBinding;

/**
 * Extends the base activity binding with a single click target. It finds tvActionRight and routes
 * its clicks through a debouncing listener to target.onClick. unbind undoes the base bindings
 * first, then clears this listener and reference.
 */
public class FarmActivity_ViewBinding<T extends FarmActivity> extends BaseRecyclerActivity_ViewBinding<T> {
  private View view2131297165;

  public FarmActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredView throws if the layout lacks tvActionRight; the text names the method in that
    // error.
    view2131297165 = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just handled, so
    // a double tap opens one screen.
    view2131297165.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    // Clearing the listener and field lets the view no longer hold the activity after unbinding.
    view2131297165.setOnClickListener(null);
    view2131297165 = null;
  }
}
