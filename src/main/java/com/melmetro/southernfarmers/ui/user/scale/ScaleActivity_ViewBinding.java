/*
 * Connects a ScaleActivity to its layout. The constructor looks up five radio buttons and an
 * action view, stores the buttons on the activity, and sends clicks on all six to the one
 * target.onClick. Each looked-up View is also kept in a private field so that unbind can later
 * remove its listener and drop the reference. The layout must exist before construction, and
 * unbind is meant to run once when the activity is finished with it.
 */
package com.melmetro.southernfarmers.ui.user.scale;

import android.view.View;
import android.widget.RadioButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class ScaleActivity_ViewBinding<T extends ScaleActivity> extends ToolbarActivity_ViewBinding<T> {

    public ScaleActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        // findRequiredView fails with the quoted description if the id is absent, and castView
        // fails if the view is not a RadioButton; the same View is reused below for the listener.
        target.rbGJLT = finder.castView(view = finder.findRequiredView(source, R.id.rbGJLT, "field 'rbGJLT' and method 'onClick'"), R.id.rbGJLT, "field 'rbGJLT'", RadioButton.class);
        this.gjltView = view;
        // The click listener is debounced, so rapid repeated taps collapse into one, and the
        // activity tells the buttons apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbSLT = finder.castView(view = finder.findRequiredView(source, R.id.rbSLT, "field 'rbSLT' and method 'onClick'"), R.id.rbSLT, "field 'rbSLT'", RadioButton.class);
        this.sltView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbDFZD = finder.castView(view = finder.findRequiredView(source, R.id.rbDFZD, "field 'rbDFZD' and method 'onClick'"), R.id.rbDFZD, "field 'rbDFZD'", RadioButton.class);
        this.dfzdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbPT = finder.castView(view = finder.findRequiredView(source, R.id.rbPT, "field 'rbPT' and method 'onClick'"), R.id.rbPT, "field 'rbPT'", RadioButton.class);
        this.ptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rbQT = finder.castView(view = finder.findRequiredView(source, R.id.rbQT, "field 'rbQT' and method 'onClick'"), R.id.rbQT, "field 'rbQT'", RadioButton.class);
        this.qtView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The action view is only given a click listener; no field on the activity receives it.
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
        // The target is read before super.unbind(), so the local reference is set no matter what
        // the superclass does with this.target.
        ScaleActivity target = (ScaleActivity) this.target;
        super.unbind();

        target.rbGJLT = null;
        target.rbSLT = null;
        target.rbDFZD = null;
        target.rbPT = null;
        target.rbQT = null;

        // Listeners are cleared so the views no longer point back to the activity; a second unbind
        // call would find these fields already null.
        this.gjltView.setOnClickListener(null);
        this.gjltView = null;
        this.sltView.setOnClickListener(null);
        this.sltView = null;
        this.dfzdView.setOnClickListener(null);
        this.dfzdView = null;
        this.ptView.setOnClickListener(null);
        this.ptView = null;
        this.qtView.setOnClickListener(null);
        this.qtView = null;
        this.actionRightView.setOnClickListener(null);
        this.actionRightView = null;
    }

    private View gjltView;
    private View sltView;
    private View dfzdView;
    private View ptView;
    private View qtView;
    private View actionRightView;
}
