/*
 * Connects a ScopeActivity to its layout. Six check boxes are found, cast and stored on the
 * activity, and each of them, together with an action view, gets a debounced click listener that
 * forwards to target.onClick. The looked-up Views are also held in private fields so that unbind
 * can remove every listener and clear the references. The layout must exist before construction,
 * and unbind is meant to run once.
 */
package com.melmetro.southernfarmers.ui.user.scope;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ScopeActivity_ViewBinding<T extends ScopeActivity> extends ToolbarActivity_ViewBinding<T> {

    public ScopeActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        // A missing id, or a view that is not a CheckBox, fails here with the quoted description;
        // onClick receives whichever box was clicked, so the activity reads its checked state from
        // that View.
        target.cbDZZ = finder.castView(view = finder.findRequiredView(source, R.id.cbDZZ, "field 'cbDZZ' and method 'onClick'"), R.id.cbDZZ, "field 'cbDZZ'", CheckBox.class);
        this.dzzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbNZ = finder.castView(view = finder.findRequiredView(source, R.id.cbNZ, "field 'cbNZ' and method 'onClick'"), R.id.cbNZ, "field 'cbNZ'", CheckBox.class);
        this.nzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The field is spelled cbQt while the layout id is R.id.cbQT, and this line links the two,
        // so renaming either one means changing this line too.
        target.cbQt = finder.castView(view = finder.findRequiredView(source, R.id.cbQT, "field 'cbQt' and method 'onClick'"), R.id.cbQT, "field 'cbQt'", CheckBox.class);
        this.qtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbXS = finder.castView(view = finder.findRequiredView(source, R.id.cbXS, "field 'cbXS' and method 'onClick'"), R.id.cbXS, "field 'cbXS'", CheckBox.class);
        this.xsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbZCJG = finder.castView(view = finder.findRequiredView(source, R.id.cbZCJG, "field 'cbZCJG' and method 'onClick'"), R.id.cbZCJG, "field 'cbZCJG'", CheckBox.class);
        this.zcjgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.cbZM = finder.castView(view = finder.findRequiredView(source, R.id.cbZM, "field 'cbZM' and method 'onClick'"), R.id.cbZM, "field 'cbZM'", CheckBox.class);
        this.zmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only a click listener is attached here; the activity gets no field for this view.
        this.actionRightView = view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind(), so this method keeps a typed reference no matter how the
        // superclass handles this.target.
        ScopeActivity target = (ScopeActivity) this.target;
        super.unbind();

        // Activity fields are nulled first, then each stored View loses its listener and is
        // dropped, so a second unbind would dereference null fields.
        target.cbDZZ = null;
        target.cbNZ = null;
        target.cbQt = null;
        target.cbXS = null;
        target.cbZCJG = null;
        target.cbZM = null;

        this.dzzView.setOnClickListener(null);
        this.dzzView = null;
        this.nzView.setOnClickListener(null);
        this.nzView = null;
        this.qtView.setOnClickListener(null);
        this.qtView = null;
        this.xsView.setOnClickListener(null);
        this.xsView = null;
        this.zcjgView.setOnClickListener(null);
        this.zcjgView = null;
        this.zmView.setOnClickListener(null);
        this.zmView = null;
        this.actionRightView.setOnClickListener(null);
        this.actionRightView = null;
    }

    /**
     * These private holders exist so that unbind can reach the same View objects whose listeners
     * the constructor set.
     */
    private View dzzView;
    private View nzView;
    private View qtView;
    private View xsView;
    private View zcjgView;
    private View zmView;
    private View actionRightView;
}
