/*
 * Connects PerfectInfoActivity's fields and click handling to its layout. The constructor first
 * lets the parent do its binding. It then looks up nineteen typed views and stores them in the
 * target's fields. Last, it attaches debounced click listeners to fifteen views, and each one
 * calls the same target.onClick(view). unbind() reverses this: it clears the target's view fields,
 * removes every listener and drops the held view references. Calls must go in this order, bind in
 * the constructor and clear in unbind, so the activity never sees a half-bound state and keeps no
 * views after unbinding.
 */
package com.melmetro.southernfarmers.ui.user.perfect;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

/**
 * T is limited to PerfectInfoActivity subtypes because the constructor writes directly into that
 * activity's fields and calls its onClick method.
 */
public class PerfectInfoActivity_ViewBinding<T extends PerfectInfoActivity> extends ToolbarActivity_ViewBinding<T> {
    /**
     * Each of these fifteen fields holds a view that was given a click listener. They are kept
     * only so unbind() can detach the listener and release the view later. Their names are used as
     * they stand.
     */
    private View view2131296984;
    private View view2131296988;
    private View view2131296994;
    private View view2131296985;
    private View view2131296972;
    private View view2131296973;
    private View view2131296976;
    private View view2131296978;
    private View view2131296995;
    private View view2131297003;
    private View view2131296986;
    private View view2131296979;
    private View view2131296980;
    private View view2131296981;
    private View view2131297165;

    /**
     * finder and source decide where the views are looked up. Every lookup here is the required
     * kind, so a missing view or one of the wrong type stops binding with an exception instead of
     * leaving a null field.
     */
    public PerfectInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
        // The parent binding runs first, so the fields it owns are set before this subclass adds
        // its own.
        super(target, finder, source);
        // Each findRequiredViewAsType call checks the found view against the given class. The
        // quoted field text is used only in the error message if the lookup fails.
        target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvSex = finder.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
        // tvTel is bound for display, but no matching row gets a click listener below. Tapping the
        // telephone area therefore never reaches onClick unless its view is one of the fifteen
        // listed.
        target.tvTel = finder.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
        target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.tvAddressDetail = finder.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
        target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
        target.tvDuty = finder.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", TextView.class);
        target.tvSpecialty = finder.findRequiredViewAsType(source, R.id.tvSpecialty, "field 'tvSpecialty'", TextView.class);
        target.tvteacherNum = finder.findRequiredViewAsType(source, R.id.tvteacherNum, "field 'tvteacherNum'", TextView.class);
        target.tvIndustry = finder.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
        target.tvEnterpriseName = finder.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
        target.tvEnterpriseScale = finder.findRequiredViewAsType(source, R.id.tvEnterpriseScale, "field 'tvEnterpriseScale'", TextView.class);
        target.tvEnterpriseScope = finder.findRequiredViewAsType(source, R.id.tvEnterpriseScope, "field 'tvEnterpriseScope'", TextView.class);
        // The three llType layouts and teacherType are bound as LinearLayout. A layout that
        // declares any of these ids with an incompatible view type fails here at bind time.
        target.llType1 = finder.findRequiredViewAsType(source, R.id.llType1, "field 'llType1'", LinearLayout.class);
        target.llType2 = finder.findRequiredViewAsType(source, R.id.llType2, "field 'llType2'", LinearLayout.class);
        target.llType3 = finder.findRequiredViewAsType(source, R.id.llType3, "field 'llType3'", LinearLayout.class);
        target.teacherType = finder.findRequiredViewAsType(source, R.id.teacherType, "field 'teacherType'", LinearLayout.class);
        // findRequiredView is used for click-only views because they are never stored on the
        // target, only in this binding's own fields.
        view2131296984 = finder.findRequiredView(source, R.id.rlHead, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive too soon after one it has just
        // handled, so quick repeated taps do not start the same action twice.
        view2131296984.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // All fifteen listeners pass the clicked view to a single onClick, so the activity
                // must tell the rows apart by view id. Adding a new row here also needs a matching
                // branch there.
                target.onClick(view);
            }
        });
        view2131296988 = finder.findRequiredView(source, R.id.rlName, "method 'onClick'");
        view2131296988.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296994 = finder.findRequiredView(source, R.id.rlSex, "method 'onClick'");
        view2131296994.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296985 = finder.findRequiredView(source, R.id.rlIdentity, "method 'onClick'");
        view2131296985.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296972 = finder.findRequiredView(source, R.id.rlAddress, "method 'onClick'");
        view2131296972.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296973 = finder.findRequiredView(source, R.id.rlAddressDetail, "method 'onClick'");
        view2131296973.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296976 = finder.findRequiredView(source, R.id.rlCompanyName, "method 'onClick'");
        view2131296976.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296978 = finder.findRequiredView(source, R.id.rlDuty, "method 'onClick'");
        view2131296978.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296995 = finder.findRequiredView(source, R.id.rlSpecialty, "method 'onClick'");
        view2131296995.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131297003 = finder.findRequiredView(source, R.id.rlteacherNum, "method 'onClick'");
        view2131297003.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296986 = finder.findRequiredView(source, R.id.rlIndustry, "method 'onClick'");
        view2131296986.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296979 = finder.findRequiredView(source, R.id.rlEnterpriseName, "method 'onClick'");
        view2131296979.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296980 = finder.findRequiredView(source, R.id.rlEnterpriseScale, "method 'onClick'");
        view2131296980.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view2131296981 = finder.findRequiredView(source, R.id.rlEnterpriseScope, "method 'onClick'");
        view2131296981.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // tvActionRight gets the same shared handler as the rows, so a click on it is told apart
        // only by its id inside onClick.
        view2131297165 = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
        view2131297165.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Run this once when the activity is torn down. After it, every bound field is null, and the
     * activity must not touch those views or expect clicks to arrive.
     */
    @Override
    public void unbind() {
        // target is copied into a local before super.unbind(), so the clearing below does not read
        // the inherited field after the parent has run.
        PerfectInfoActivity target = this.target;
        super.unbind();

        // Setting the target's fields to null drops the activity's references to the layout views,
        // so they can be collected once the activity no longer holds the layout.
        target.ivHead = null;
        target.tvName = null;
        target.tvSex = null;
        target.tvTel = null;
        target.tvIdentity = null;
        target.tvAddress = null;
        target.tvAddressDetail = null;
        target.tvCompanyName = null;
        target.tvDuty = null;
        target.tvSpecialty = null;
        target.tvteacherNum = null;
        target.tvIndustry = null;
        target.tvEnterpriseName = null;
        target.tvEnterpriseScale = null;
        target.tvEnterpriseScope = null;
        target.llType1 = null;
        target.llType2 = null;
        target.llType3 = null;
        target.teacherType = null;

        // Each listener is removed before its field is cleared, because the listener's anonymous
        // class holds the final target. If it stayed on the view, that view would keep the
        // activity reachable.
        view2131296984.setOnClickListener(null);
        view2131296984 = null;
        view2131296988.setOnClickListener(null);
        view2131296988 = null;
        view2131296994.setOnClickListener(null);
        view2131296994 = null;
        view2131296985.setOnClickListener(null);
        view2131296985 = null;
        view2131296972.setOnClickListener(null);
        view2131296972 = null;
        view2131296973.setOnClickListener(null);
        view2131296973 = null;
        view2131296976.setOnClickListener(null);
        view2131296976 = null;
        view2131296978.setOnClickListener(null);
        view2131296978 = null;
        view2131296995.setOnClickListener(null);
        view2131296995 = null;
        view2131297003.setOnClickListener(null);
        view2131297003 = null;
        view2131296986.setOnClickListener(null);
        view2131296986 = null;
        view2131296979.setOnClickListener(null);
        view2131296979 = null;
        view2131296980.setOnClickListener(null);
        view2131296980 = null;
        view2131296981.setOnClickListener(null);
        view2131296981 = null;
        view2131297165.setOnClickListener(null);
        view2131297165 = null;
    }
}
