/*
 * Connects EditAddressActivity to its layout after the parent binding runs: it looks up the
 * address text view and detail field and routes both buttons to the activity's onClick. unbind()
 * reverses each step so the activity keeps no views and gets no further clicks.
 */
package com.melmetro.southernfarmers.ui.user.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class EditAddressActivity_ViewBinding<T extends EditAddressActivity> extends ToolbarActivity_ViewBinding<T> {

    /**
     * Kept only so unbind() can detach the listeners, since the activity has no fields for these
     * buttons.
     */
    private View btnSelectAreaView;
    private View btnFinishView;

    public EditAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.etInviteCode = finder.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", EditText.class);
        View view;

        view = finder.findRequiredView(source, R.id.btnSelectArea, "method 'onClick'");
        btnSelectAreaView = view;
        // The debouncing listener filters rapid repeat clicks before forwarding to onClick, which
        // switches on the view id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });


        view = finder.findRequiredView(source, R.id.btnFinish, "method 'onClick'");
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied before super.unbind() so its view fields can still be cleared after
        // the parent binding has done its own unbinding.
        T target = this.target;

        super.unbind();
        target.tvAddress = null;
        target.etInviteCode = null;
        btnSelectAreaView.setOnClickListener(null);
        btnSelectAreaView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }

}
