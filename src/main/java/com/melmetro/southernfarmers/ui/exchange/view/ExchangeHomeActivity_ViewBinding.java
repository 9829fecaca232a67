/*
 * Finds the fab and btnNewsShare views in an ExchangeHomeActivity after the base class binds its
 * own views. It casts them into the activity's fields and sends clicks on both to the activity's
 * single onClick. The views are also kept in view2131296575 and view2131296417 so that unbind can
 * detach their listeners. unbind clears those listeners and both fields, so neither the views nor
 * the listeners keep referring to the activity.
 */
package com.melmetro.southernfarmers.ui.exchange.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnykov.fab.FloatingActionButton;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity_ViewBinding;

public class ExchangeHomeActivity_ViewBinding<T extends ExchangeHomeActivity> extends BaseRecyclerActivity_ViewBinding<T> {
  private View view2131296575;

  private View view2131296417;

  public ExchangeHomeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131296575 = view;
    // The clicked view is passed on to onClick, so the activity has to tell fab and btnNewsShare
    // apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNewsShare, "field 'btnNewsShare' and method 'onClick'");
    target.btnNewsShare = finder.castView(view, R.id.btnNewsShare, "field 'btnNewsShare'", ImageView.class);
    view2131296417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.fab = null;
    target.btnNewsShare = null;

    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296417.setOnClickListener(null);
    view2131296417 = null;
  }
}
