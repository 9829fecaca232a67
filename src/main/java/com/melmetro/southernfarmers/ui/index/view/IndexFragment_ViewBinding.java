/*
 * Wires an IndexFragment to its layout. The constructor looks up each view by resource id through
 * the Finder and stores it in the fragment's fields. Twelve of those views get a click listener
 * that forwards to the fragment's onClick, and the view2131… fields keep those twelve so unbind
 * can detach them. Every lookup is required, so an id missing from source makes construction fail.
 * unbind undoes everything exactly once: it nulls the fragment fields, clears the listeners and
 * then drops target, so a second call throws.
 */
package com.melmetro.southernfarmers.ui.index.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.lib.view.ScrollListView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.index.widget.NarScrollView;
import com.melmetro.southernfarmers.widget.EmptyLayout;

import sumimakito.android.advtextswitcher.AdvTextSwitcher;

public class IndexFragment_ViewBinding<T extends IndexFragment> implements Unbinder {
    /**
     * The fragment being bound; it becomes null at the end of unbind, which is how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * These twelve fields each hold one view that got a click listener, kept only so unbind can
     * remove it; this one holds tvRefreshWeather, the next llWeatherInfo, then tvSearch, and the
     * rest follow the ivAdd, ivAdd1 and btn…More lookups in the constructor.
     */
    private View view2131297261;
    private View view2131296758;
    private View view2131297270;
    private View view2131296660;
    private View view2131296661;
    private View view2131296410;
    private View view2131296403;
    private View view2131296404;
    private View view2131296405;
    private View view2131296413;
    private View view2131296415;
    private View view2131296421;

    /**
     * target is final because every anonymous listener below captures it to call onClick.
     */
    public IndexFragment_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found in source; the description names the
        // field and the method, so that error says what needed the view.
        view = finder.findRequiredView(source, R.id.tvRefreshWeather, "field 'tvRefreshWeather' and method 'onClick'");
        // castView checks the found view against TextView and fails with the given description if
        // it is another type.
        target.tvRefreshWeather = finder.castView(view, R.id.tvRefreshWeather, "field 'tvRefreshWeather'", TextView.class);
        view2131297261 = view;
        // DebouncingOnClickListener drops clicks that arrive too soon after a previous one and
        // otherwise calls doClick, which hands the clicked view p0 to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views needed only as fields use findRequiredViewAsType, which finds and casts in one
        // step and attaches no listener.
        target.tvTemperature = finder.findRequiredViewAsType(source, R.id.tvTemperature, "field 'tvTemperature'", TextView.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvWeather = finder.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
        // llWeatherInfo and tvRefreshWeather both go to the same onClick, so clicks on either one
        // reach a single handler.
        view = finder.findRequiredView(source, R.id.llWeatherInfo, "field 'llWeatherInfo' and method 'onClick'");
        target.llWeatherInfo = finder.castView(view, R.id.llWeatherInfo, "field 'llWeatherInfo'", LinearLayout.class);
        view2131296758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onClick'");
        // tvSearch is bound as a FrameLayout, so the layout's tvSearch view must be a FrameLayout
        // or this cast fails.
        target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'", FrameLayout.class);
        view2131297270 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is mRefreshLayout while the id is refreshLayout; mErrorLayout and errorLayout
        // differ the same way.
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mErrorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'mErrorLayout'", EmptyLayout.class);
        target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.convenientBanner = finder.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
        target.icon = finder.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
        target.advTextSwitcher = finder.findRequiredViewAsType(source, R.id.advTextSwitcher, "field 'advTextSwitcher'", AdvTextSwitcher.class);
        target.gvMenu = finder.findRequiredViewAsType(source, R.id.gvMenu, "field 'gvMenu'", ScrollGridView.class);
        target.rlLabel = finder.findRequiredViewAsType(source, R.id.rlLabel, "field 'rlLabel'", RelativeLayout.class);
        target.rvLabel = finder.findRequiredViewAsType(source, R.id.rvLabel, "field 'rvLabel'", RecyclerView.class);
        target.rvLabel1 = finder.findRequiredViewAsType(source, R.id.rvLabel1, "field 'rvLabel1'", RecyclerView.class);
        target.rvLive = finder.findRequiredViewAsType(source, R.id.rvLive, "field 'rvLive'", RecyclerView.class);
        // lvExpert is bound as a RecyclerView, whereas lvMarket, lvScience and lvNews are
        // ScrollListView.
        target.lvExpert = finder.findRequiredViewAsType(source, R.id.lvExpert, "field 'lvExpert'", RecyclerView.class);
        target.lvMarket = finder.findRequiredViewAsType(source, R.id.lvMarket, "field 'lvMarket'", ScrollListView.class);
        target.rvCourse = finder.findRequiredViewAsType(source, R.id.rvCourse, "field 'rvCourse'", RecyclerView.class);
        target.lvScience = finder.findRequiredViewAsType(source, R.id.lvScience, "field 'lvScience'", ScrollListView.class);
        target.lvNews = finder.findRequiredViewAsType(source, R.id.lvNews, "field 'lvNews'", ScrollListView.class);
        target.lltDynamic = finder.findRequiredViewAsType(source, R.id.lltDynamic, "field 'lltDynamic'", LinearLayout.class);
        target.rltLive = finder.findRequiredViewAsType(source, R.id.rltLive, "field 'rltLive'", RelativeLayout.class);
        target.lltExpert = finder.findRequiredViewAsType(source, R.id.lltExpert, "field 'lltExpert'", LinearLayout.class);
        target.lltNews = finder.findRequiredViewAsType(source, R.id.lltNews, "field 'lltNews'", LinearLayout.class);
        target.lltCourse = finder.findRequiredViewAsType(source, R.id.lltCourse, "field 'lltCourse'", LinearLayout.class);
        target.lltMarket = finder.findRequiredViewAsType(source, R.id.lltMarket, "field 'lltMarket'", LinearLayout.class);
        target.lltScience = finder.findRequiredViewAsType(source, R.id.lltScience, "field 'lltScience'", LinearLayout.class);
        target.lltLabel = finder.findRequiredViewAsType(source, R.id.lltLabel, "field 'lltLabel'", LinearLayout.class);
        target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NarScrollView.class);
        // From here on, views are found only for their listener and the fragment gets no field for
        // them, so onClick learns of them only through the clicked view it receives.
        view = finder.findRequiredView(source, R.id.ivAdd, "method 'onClick'");
        view2131296660 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ivAdd1, "method 'onClick'");
        view2131296661 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The seven btn…More buttons also share the one onClick, like every other listener in this
        // constructor.
        view = finder.findRequiredView(source, R.id.btnLiveMore, "method 'onClick'");
        view2131296410 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnCourseMore, "method 'onClick'");
        view2131296403 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnDynamicMore, "method 'onClick'");
        view2131296404 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnExpertMore, "method 'onClick'");
        view2131296405 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnMarketMore, "method 'onClick'");
        view2131296413 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnNewsMore, "method 'onClick'");
        view2131296415 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.btnScienceMore, "method 'onClick'");
        view2131296421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run at most once per binding. Afterwards the fragment fields no longer point at the
     * views, and the views no longer hold the listeners that captured the fragment.
     */
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws, because the final line of the first call
        // cleared it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears every field the constructor set, so fragment code that touches these views after
        // unbind sees null.
        target.tvRefreshWeather = null;
        target.tvTemperature = null;
        target.tvAddress = null;
        target.tvWeather = null;
        target.llWeatherInfo = null;
        target.tvSearch = null;
        target.mRefreshLayout = null;
        target.mErrorLayout = null;
        target.toolbar = null;
        target.convenientBanner = null;
        target.icon = null;
        target.advTextSwitcher = null;
        target.gvMenu = null;
        target.rlLabel = null;
        target.rvLabel = null;
        target.rvLabel1 = null;
        target.rvLive = null;
        target.lvExpert = null;
        target.lvMarket = null;
        target.rvCourse = null;
        target.lvScience = null;
        target.lvNews = null;
        target.lltDynamic = null;
        target.rltLive = null;
        target.lltExpert = null;
        target.lltNews = null;
        target.lltCourse = null;
        target.lltMarket = null;
        target.lltScience = null;
        target.lltLabel = null;
        target.scrollView = null;

        // Each listener captured target, so removing it from the view and then dropping the view
        // field releases both references.
        view2131297261.setOnClickListener(null);
        view2131297261 = null;
        view2131296758.setOnClickListener(null);
        view2131296758 = null;
        view2131297270.setOnClickListener(null);
        view2131297270 = null;
        view2131296660.setOnClickListener(null);
        view2131296660 = null;
        view2131296661.setOnClickListener(null);
        view2131296661 = null;
        view2131296410.setOnClickListener(null);
        view2131296410 = null;
        view2131296403.setOnClickListener(null);
        view2131296403 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
        view2131296405.setOnClickListener(null);
        view2131296405 = null;
        view2131296413.setOnClickListener(null);
        view2131296413 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
        view2131296421.setOnClickListener(null);
        view2131296421 = null;

        // Clearing target last marks the binding as spent for the check at the top.
        this.target = null;
    }
}
