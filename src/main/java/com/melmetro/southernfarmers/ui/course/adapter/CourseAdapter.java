/*
 * Builds the course home list in code, with no layout files: one header holder made of a
 * ConvenientBanner and a four-column ScrollGridView, and one section holder per TypeCourseList,
 * each with a two-column nested RecyclerView driven by a CourseListAdapter. The ad and type lists
 * live in fields. A version counter is shared between the adapter and the header holder, and it
 * decides whether a header bind does any work. setTypeList and setAdList replace a list, bump the
 * version and notify position 0. onBindHeaderHolder then rebuilds the banner and grid from the
 * current lists. Taps on ads, types and "more" start other screens through mContext.
 */
package com.melmetro.southernfarmers.ui.course.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerAdapter;
import com.melmetro.southernfarmers.ui.common.ad.AD;
import com.melmetro.southernfarmers.ui.common.ad.ADConstants;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.course.TypeCourseList;
import com.melmetro.southernfarmers.ui.course.view.detail.CourseDetailActivity;
import com.melmetro.southernfarmers.ui.course.view.list.CourseListActivity;
import com.melmetro.southernfarmers.ui.index.icon.base.OtherURLActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.detail.NewsDeatilActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 课堂首页适配器
 * A header with the course ads (a banner, hidden without ads) and the course types (a grid; a type
 * opens its course list), then one section per type that has courses: the type's name, a "more"
 * link to its course list, and its first courses in two columns.
 * The header is rebuilt on its next bind after setTypeList, setAdList or setMark(0).
 */
public class CourseAdapter extends BaseRecyclerAdapter<TypeCourseList> implements BaseRecyclerAdapter.OnLoadingHeaderCallBack {

    /**
     * Never null, because both setters swap a null argument for an empty list, so the header bind
     * can call isEmpty and size without checks.
     */
    private List<Type> typeList = new ArrayList<>();
    private List<AD> adList = new ArrayList<>();
    /**
     * setMark(0) asks for the header to be rebuilt; every rebuild request gets a new version,
     * and a header holder rebuilds when it shows an older one.
     */
    private int mark = 0;
    /**
     * Compared with HeaderHolder.version in onBindHeaderHolder. Example: after setTypeList then
     * setAdList the version is 2, so a holder last built at 1 rebuilds once, stores 2, and later
     * binds return at once.
     */
    private int version = 0;

    public CourseAdapter(Context context) {
        // The adapter passes itself as the header callback; its onCreateHeaderHolder and
        // onBindHeaderHolder implement that interface.
        super(context, ONLY_HEADER);
        setOnLoadingHeaderCallBack(this);
    }

    public void setTypeList(List<Type> typeList) {
        this.typeList = typeList != null ? typeList : new ArrayList<Type>();
        setMark(0);
    }

    public void setAdList(List<AD> adList) {
        this.adList = adList != null ? adList : new ArrayList<AD>();
        setMark(0);
    }

    public void setMark(int mark) {
        this.mark = mark;
        // A non-zero mark still notifies position 0 but leaves the version alone, so that bind
        // stops at the version check without touching the header.
        if (mark == 0) {
            version++;
        }
        notifyItemChanged(0);
    }

    /**
     * Converts dp to pixels and truncates toward zero; with density 2.75, dp(160) gives 440 and
     * dp(8) gives 22.
     */
    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ConvenientBanner<AD> banner = new ConvenientBanner<>(mContext);
        layout.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(160)));

        ScrollGridView gvType = new ScrollGridView(mContext, null);
        gvType.setNumColumns(4);
        gvType.setPadding(0, dp(8), 0, dp(8));
        layout.addView(gvType, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new HeaderHolder(layout, banner, gvType);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder holder, int position) {
        final HeaderHolder headerHolder = (HeaderHolder) holder;
        // Returns early when this holder already shows the current version, so a rebind after
        // scrolling back, or after a non-zero mark, does not call setPages or startTurning again.
        if (headerHolder.version == version) {
            return;
        }
        headerHolder.version = version;
        // The field is copied into a final local so the click listener keeps indexing the list
        // that was handed to setPages, even after setAdList replaces the field.
        final List<AD> ads = adList;
        // With no ads the banner is stopped and set to GONE, so the type grid moves to the top of
        // the header.
        if (ads.isEmpty()) {
            headerHolder.banner.stopTurning();
            headerHolder.banner.setVisibility(View.GONE);
        } else {
            headerHolder.banner.setVisibility(View.VISIBLE);
            headerHolder.banner.setPages(new CBViewHolderCreator<AdHolderView>() {
                @Override
                public AdHolderView createHolder() {
                    return new AdHolderView();
                }
            }, ads);
            headerHolder.banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openAd(ads.get(position));
                }
            });
            // Looping and auto-turning happen only with two or more pages, and a single ad stays
            // still. startTurning takes milliseconds, so pages change every 4 seconds.
            headerHolder.banner.setCanLoop(ads.size() > 1);
            if (ads.size() > 1) {
                headerHolder.banner.startTurning(4000);
            } else {
                headerHolder.banner.stopTurning();
            }
        }
        // Same snapshot reason as for the ads: a tap's grid position indexes the list just given
        // to typeAdapter.
        final List<Type> types = typeList;
        headerHolder.typeAdapter.setData(types);
        headerHolder.gvType.setVisibility(types.isEmpty() ? View.GONE : View.VISIBLE);
        headerHolder.gvType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Type type = types.get(position);
                mContext.startActivity(CourseListActivity.createIntent(mContext, type.getTypeId(), type.getName()));
            }
        });
    }

    /**
     * Opens what an ad points to: a web page, a news article or a course.
     */
    private void openAd(AD ad) {
        // The ad's int type is compared with the ADConstants values, and a type matching none of
        // the three does nothing on tap. URL ads open their url under a fixed title, while NEWS
        // and COURSE ads pass contentId to their detail screens.
        if (ad.getType() == ADConstants.ADContentType.URL.value()) {
            mContext.startActivity(OtherURLActivity.createIntent(mContext, "链接", ad.getUrl()));
        } else if (ad.getType() == ADConstants.ADContentType.NEWS.value()) {
            mContext.startActivity(NewsDeatilActivity.createIntent(mContext, ad.getContentId()));
        } else if (ad.getType() == ADConstants.ADContentType.COURSE.value()) {
            mContext.startActivity(CourseDetailActivity.createIntent(mContext, ad.getContentId()));
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int type) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout titleRow = new LinearLayout(mContext);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setPadding(dp(12), dp(8), dp(12), dp(8));
        TextView tvTypeName = new TextView(mContext);
        tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvTypeName.setTextColor(ContextCompat.getColor(mContext, R.color.normal_text_color));
        // Zero width with weight 1 lets the type name take all free space, which pushes the "more"
        // text to the right edge.
        titleRow.addView(tvTypeName, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvMore = new TextView(mContext);
        tvMore.setText("更多 >");
        tvMore.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvMore.setTextColor(ContextCompat.getColor(mContext, R.color.gray_text_color));
        titleRow.addView(tvMore, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        RecyclerView rvCourse = new RecyclerView(mContext);
        // The inner grid never scrolls on its own and nested scrolling is off, so it lays out all
        // its rows and only the outer list scrolls.
        rvCourse.setLayoutManager(new GridLayoutManager(mContext, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvCourse.setNestedScrollingEnabled(false);
        // Each section holder owns one inner adapter, and binding only swaps its items.
        CourseListAdapter courseListAdapter = new CourseListAdapter(mContext);
        rvCourse.setAdapter(courseListAdapter);
        layout.addView(rvCourse, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new SectionHolder(layout, tvTypeName, tvMore, courseListAdapter);
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, TypeCourseList item, int position) {
        SectionHolder sectionHolder = (SectionHolder) holder;
        final Type type = item.getType();
        sectionHolder.tvTypeName.setText(type.getName());
        // The listener is set again on every bind because holders are recycled; the final type
        // captured here makes the tap open the section now shown.
        sectionHolder.tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(CourseListActivity.createIntent(mContext, type.getTypeId(), type.getName()));
            }
        });
        sectionHolder.courseListAdapter.setItems(item.getCourseList());
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        ConvenientBanner<AD> banner;
        ScrollGridView gvType;
        CourseTypeAdapter typeAdapter = new CourseTypeAdapter();
        /**
         * -1 never equals the adapter's version, which starts at 0 and only grows, so a new holder
         * always builds on its first bind.
         */
        int version = -1;

        HeaderHolder(View itemView, ConvenientBanner<AD> banner, ScrollGridView gvType) {
            super(itemView);
            this.banner = banner;
            this.gvType = gvType;
            gvType.setAdapter(typeAdapter);
        }
    }

    static class SectionHolder extends RecyclerView.ViewHolder {
        TextView tvTypeName;
        TextView tvMore;
        CourseListAdapter courseListAdapter;

        SectionHolder(View itemView, TextView tvTypeName, TextView tvMore, CourseListAdapter courseListAdapter) {
            super(itemView);
            this.tvTypeName = tvTypeName;
            this.tvMore = tvMore;
            this.courseListAdapter = courseListAdapter;
        }
    }

    /**
     * One banner page: the ad's poster. A poster without "http" is a path on the ad host, as on
     * the home banner.
     */
    public class AdHolderView implements Holder<AD> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // UpdateUI draws into the field set here, so createView must have run on the same
            // instance first; createHolder gives every page a new instance.
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, AD ad) {
            // A null poster becomes empty and so gets the host prefix. The test looks for "http"
            // anywhere in the string, so http and https links are used as they are.
            String url = ad.getPoster() == null ? "" : ad.getPoster();
            if (!url.contains("http")) {
                url = "http://cdn.example/" + url;
            }
            GlideHelper.showImage(context, url, imageView);
        }
    }
}
