/*
 * Finds the search text, the release icon and the error layout in source, stores them on the
 * fragment, and routes clicks on both views to the fragment's onClick. unbind runs the base unbind
 * first, then clears those fields and click listeners so the fragment keeps no references to the
 * views.
 */
package com.melmetro.southernfarmers.ui.shortVideo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerViewFragment_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
public class ShortVideoFragment_ViewBinding<T extends ShortVideoFragment>
  extends BaseRecyclerViewFragment_ViewBinding<T> {
  // Kept so that unbind can remove the click listener set on the search view.
  private View tvSearchView;
  private View ivReleaseView;

  public ShortVideoFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredView fails if the id is missing from source; the string names the field and
    // method for that failure message.
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on search or release
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ivRelease, "field 'ivRelease' and method 'onClick'");
    target.ivRelease = finder.castView(view, R.id.ivRelease, "field 'ivRelease'", ImageView.class);
    ivReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mErrorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'mErrorLayout'", EmptyLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    target.tvSearch = null;
    target.ivRelease = null;
    target.mErrorLayout = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivReleaseView.setOnClickListener(null);
    ivReleaseView = null;
  }
}
