/*
 * Wires the layout's back button and list player view into a ShortVideoDetailListActivity, and
 * undoes that wiring on unbind. The constructor looks up both views from source through the
 * Finder, sets the activity's fields and attaches a click listener. unbind clears the same fields
 * and the listener.
 */
package com.melmetro.southernfarmers.ui.shortVideo.view.list;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.elronix.library.video.view.AliyunListPlayerView;
import com.melmetro.southernfarmers.R;

public class ShortVideoDetailListActivity_ViewBinding<T extends ShortVideoDetailListActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the click listener after target.ivBack has been nulled.
     */
    private View ivBackView;

    public ShortVideoDetailListActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View ivBack = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = finder.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = ivBack;
        // Clicks go through a debouncing listener to target.onClick with the clicked view.
        ivBack.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.mListPlayerView = finder.findRequiredViewAsType(source, R.id.list_player_view, "field 'mListPlayerView'", AliyunListPlayerView.class);

    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivBack = null;
        target.mListPlayerView = null;

        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;

        this.target = null;
    }
}
