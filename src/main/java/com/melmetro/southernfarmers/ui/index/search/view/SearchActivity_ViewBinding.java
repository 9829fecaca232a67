/*
 * Connects a `SearchActivity` to its views and click handlers, and disconnects them again. The
 * constructor looks up each annotated view by id, casts it and stores it in the matching field. It
 * attaches debounced click listeners to the back icon and the clear-history button, and both
 * forward to `onClick`. `unbind` reverses all of this.
 */
package com.melmetro.southernfarmers.ui.index.search.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;

import me.next.tagview.TagCloudView;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
    protected T target;

    private View view2131296684;
    private View view2131297187;

    /**
     * `findRequiredView` and `findRequiredViewAsType` throw when a view is missing from the
     * layout, so a renamed or removed id fails at bind time.
     */
    public SearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.etSearchContent = finder.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", EditText.class);
        target.llSearchEdit = finder.findRequiredViewAsType(source, R.id.llSearchEdit, "field 'llSearchEdit'", LinearLayout.class);
        target.llSearchResult = finder.findRequiredViewAsType(source, R.id.llSearchResult, "field 'llSearchResult'", LinearLayout.class);
        target.tcvHistory = finder.findRequiredViewAsType(source, R.id.tcvHistory, "field 'tcvHistory'", TagCloudView.class);
        target.tcvLabel = finder.findRequiredViewAsType(source, R.id.tcvLabel, "field 'tcvLabel'", TagCloudView.class);
        target.pageTab = finder.findRequiredViewAsType(source, R.id.pageTab, "field 'pageTab'", PagerSlidingTabStrip.class);
        target.vpFragment = finder.findRequiredViewAsType(source, R.id.vpFragment, "field 'vpFragment'", ViewPager.class);

        view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view2131296684 = view;
        // A debounced listener drops a second click that arrives before the first one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tvClearHistory, "method 'onClick'");
        view2131297187 = view;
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
        // A second call to `unbind` throws, because `target` is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.etSearchContent = null;
        target.llSearchEdit = null;
        target.llSearchResult = null;
        target.tcvHistory = null;
        target.tcvLabel = null;
        target.pageTab = null;
        target.vpFragment = null;

        // Detaching the listeners drops their references to the activity before the stored views
        // are released.
        view2131296684.setOnClickListener(null);
        view2131296684 = null;
        view2131297187.setOnClickListener(null);
        view2131297187 = null;

        this.target = null;
    }
}
