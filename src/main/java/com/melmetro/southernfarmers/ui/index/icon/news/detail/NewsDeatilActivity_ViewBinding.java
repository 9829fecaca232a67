/*
 * Binds NewsDeatilActivity's views by id from the source through the Finder, after the parent
 * binding has run. The share, collect and praise buttons also get debounced click listeners that
 * all call the activity's onClick, which switches on the view id. unbind sets every field to null
 * and detaches those listeners.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.detail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.lib.view.ScrollListView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class NewsDeatilActivity_ViewBinding<T extends NewsDeatilActivity> extends ToolbarActivity_ViewBinding<T> {
  private View btnNewsShareView;

  private View btnNewsCollectView;

  private View btnNewsPraiseView;

  public NewsDeatilActivity_ViewBinding(final T target, Finder finder, Object source) {
    // Each findRequired call fails if its id is missing from the source, and the quoted field text
    // names the field in the error.
    super(target, finder, source);

    View view;
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.newsWebView = finder.findRequiredViewAsType(source, R.id.newsWebView, "field 'newsWebView'", WebView.class);
    target.lvExpertList = finder.findRequiredViewAsType(source, R.id.lvExpertList, "field 'lvExpertList'", ScrollListView.class);
    target.llExpertList = finder.findRequiredViewAsType(source, R.id.llExpertList, "field 'llExpertList'", LinearLayout.class);
    // The three buttons are found as plain Views first, so the same View can be cast into the
    // field, kept for unbind, and given a listener.
    view = finder.findRequiredView(source, R.id.btnNewsShare, "field 'btnNewsShare' and method 'onClick'");
    target.btnNewsShare = finder.castView(view, R.id.btnNewsShare, "field 'btnNewsShare'", ImageView.class);
    btnNewsShareView = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has finished,
    // so a quick double tap on collect or praise sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNewsCollect, "field 'btnNewsCollect' and method 'onClick'");
    target.btnNewsCollect = finder.castView(view, R.id.btnNewsCollect, "field 'btnNewsCollect'", ImageView.class);
    btnNewsCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnNewsPraise, "field 'btnNewsPraise' and method 'onClick'");
    target.btnNewsPraise = finder.castView(view, R.id.btnNewsPraise, "field 'btnNewsPraise'", ImageView.class);
    btnNewsPraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.errorLayout = null;
    target.newsWebView = null;
    target.lvExpertList = null;
    target.llExpertList = null;
    target.btnNewsShare = null;
    target.btnNewsCollect = null;
    target.btnNewsPraise = null;
    target.scrollView = null;

    btnNewsShareView.setOnClickListener(null);
    btnNewsShareView = null;
    btnNewsCollectView.setOnClickListener(null);
    btnNewsCollectView = null;
    btnNewsPraiseView.setOnClickListener(null);
    btnNewsPraiseView = null;
  }
}
