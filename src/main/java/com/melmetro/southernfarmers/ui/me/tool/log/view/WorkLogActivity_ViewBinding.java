/*
 * Butter Knife binding for WorkLogActivity. On construction it finds tvActionRight, failing if the
 * layout lacks that view, and forwards its clicks through a debouncing listener to the activity's
 * onClick. unbind runs the parent binding's unbind first, then removes that listener and drops the
 * view reference.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseRecyclerActivity_ViewBinding;

public class WorkLogActivity_ViewBinding<T extends WorkLogActivity> extends BaseRecyclerActivity_ViewBinding<T> {

    private View tvActionRight;

    public WorkLogActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        tvActionRight = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
        tvActionRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();

        tvActionRight.setOnClickListener(null);
        tvActionRight = null;
    }

}
