/*
 * Looks up the release screen's views in the given source and assigns them to the activity's
 * fields. Eight of those views are wired so that any click goes to the activity's single
 * onClick(View). The parent binding runs first in the constructor and again first in unbind(),
 * which releases whatever it binds. The eight clickable views are also held in this object's own
 * fields, because unbind() needs them to detach the listeners after the activity's fields are
 * nulled. Each construction pairs with one unbind(), which leaves both the activity's view fields
 * and these references null.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.release;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class ReleaseShortVideoActivity_ViewBinding<T extends ReleaseShortVideoActivity> extends ToolbarActivity_ViewBinding<T> {
    // Views holding click listeners, kept so unbind() can detach them
    private View viewIvCover;
    private View viewTvReviseCover;
    private View viewTvPreviewVideo;
    private View viewEtContent;
    private View viewEtTopic;
    private View viewTvTopicTitle;
    private View viewTvSaveDraft;
    private View viewTvRelease;

    /**
     * The finder fills the view fields of target by searching source. Each required lookup fails
     * with an error carrying the quoted description when the id is absent from the layout, so a
     * layout that drops one of these ids breaks here at binding time.
     */
    public ReleaseShortVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Reused for each clickable view, which is found once as a plain View, cast to its field
        // type, stored in this object and then given its listener.
        View view;
        target.nestedScrollview = finder.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'nestedScrollview'", NestedScrollView.class);
        target.appBarLayout = finder.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.collapsingToolbar = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
        // The description names both the field and the click method, so a missing view is reported
        // against both uses.
        view = finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onClick'");
        target.ivCover = finder.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        viewIvCover = view;
        // DebouncingOnClickListener holds back rapid repeat clicks before calling doClick. Every
        // clickable view here forwards to the same target.onClick, which has to tell them apart
        // from the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvSelectedCover = finder.findRequiredViewAsType(source, R.id.tv_selected_cover, "field 'tvSelectedCover'", TextView.class);
        view = finder.findRequiredView(source, R.id.tv_revise_cover, "field 'tvReviseCover' and method 'onClick'");
        target.tvReviseCover = finder.castView(view, R.id.tv_revise_cover, "field 'tvReviseCover'", TextView.class);
        viewTvReviseCover = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_preview_video, "field 'tvPreviewVideo' and method 'onClick'");
        target.tvPreviewVideo = finder.castView(view, R.id.tv_preview_video, "field 'tvPreviewVideo'", TextView.class);
        viewTvPreviewVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvLimit = finder.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
        // The two EditTexts get click listeners too, so taps on the text fields also reach
        // onClick.
        view = finder.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onClick'");
        target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
        viewEtContent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_topic, "field 'etTopic' and method 'onClick'");
        target.etTopic = finder.castView(view, R.id.et_topic, "field 'etTopic'", EditText.class);
        viewEtTopic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_topic_title, "field 'tvTopicTitle' and method 'onClick'");
        target.tvTopicTitle = finder.castView(view, R.id.tv_topic_title, "field 'tvTopicTitle'", TextView.class);
        viewTvTopicTitle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rvTopic = finder.findRequiredViewAsType(source, R.id.rv_topic, "field 'rvTopic'", RecyclerView.class);
        // vLine is kept as a plain View with no cast, so any view type with this id satisfies it.
        target.vLine = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
        // The field emptyLayout is bound to the id errorLayout, so renaming either one needs the
        // other kept in step.
        target.emptyLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'emptyLayout'", EmptyLayout.class);
        view = finder.findRequiredView(source, R.id.tv_save_draft, "field 'tvSaveDraft' and method 'onClick'");
        target.tvSaveDraft = finder.castView(view, R.id.tv_save_draft, "field 'tvSaveDraft'", TextView.class);
        viewTvSaveDraft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_release, "field 'tvRelease' and method 'onClick'");
        target.tvRelease = finder.castView(view, R.id.tv_release, "field 'tvRelease'", TextView.class);
        viewTvRelease = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.llyFooter = finder.findRequiredViewAsType(source, R.id.lly_footer, "field 'llyFooter'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The inherited target field is typed T, and this cast gives direct access to the
        // activity's view fields.
        ReleaseShortVideoActivity target = (ReleaseShortVideoActivity) this.target;

        // Lets the parent release its own bindings before this class clears the release-screen
        // fields.
        super.unbind();

        // Nulling the fields lets the views be collected while the activity object lives on, and
        // any code touching these fields after unbind sees null.
        target.nestedScrollview = null;
        target.appBarLayout = null;
        target.collapsingToolbar = null;
        target.ivCover = null;
        target.tvSelectedCover = null;
        target.tvReviseCover = null;
        target.tvPreviewVideo = null;
        target.tvLimit = null;
        target.etContent = null;
        target.etTopic = null;
        target.tvTopicTitle = null;
        target.rvTopic = null;
        target.vLine = null;
        target.emptyLayout = null;
        target.tvSaveDraft = null;
        target.tvRelease = null;
        target.llyFooter = null;

        // Listeners are removed through the stored views because the activity fields are already
        // null at this point, and each stored reference is then dropped too.
        viewIvCover.setOnClickListener(null);
        viewIvCover = null;
        viewTvReviseCover.setOnClickListener(null);
        viewTvReviseCover = null;
        viewTvPreviewVideo.setOnClickListener(null);
        viewTvPreviewVideo = null;
        viewEtContent.setOnClickListener(null);
        viewEtContent = null;
        viewEtTopic.setOnClickListener(null);
        viewEtTopic = null;
        viewTvTopicTitle.setOnClickListener(null);
        viewTvTopicTitle = null;
        viewTvSaveDraft.setOnClickListener(null);
        viewTvSaveDraft = null;
        viewTvRelease.setOnClickListener(null);
        viewTvRelease = null;
    }
}
