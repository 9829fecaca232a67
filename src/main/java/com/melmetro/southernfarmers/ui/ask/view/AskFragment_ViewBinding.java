package com.melmetro.southernfarmers.ui.ask.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment_ViewBinding;
import com.melnykov.fab.FloatingActionButton;

/**
 * Binds the share button and the ask button over the list; both send clicks to
 * AskFragment.onClick.
 */
public class AskFragment_ViewBinding<T extends AskFragment> extends BaseRecyclerViewFragment_ViewBinding<T> {
  private View btnNewsShareView;

  private View fabView;

  public AskFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btnNewsShare, "field 'btnNewsShare' and method 'onClick'");
    target.btnNewsShare = finder.castView(view, R.id.btnNewsShare, "field 'btnNewsShare'", ImageView.class);
    btnNewsShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    fabView = view;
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

    target.btnNewsShare = null;
    target.fab = null;

    btnNewsShareView.setOnClickListener(null);
    btnNewsShareView = null;
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
