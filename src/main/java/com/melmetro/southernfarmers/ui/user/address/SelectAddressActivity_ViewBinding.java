/*
 * Looks up the required recycler view and breadcrumb text view for SelectAddressActivity after the
 * parent binding runs, and unbind() clears both fields. A missing id fails at bind time.
 */
package com.melmetro.southernfarmers.ui.user.address;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class SelectAddressActivity_ViewBinding<T extends SelectAddressActivity> extends ToolbarActivity_ViewBinding<T> {

    public SelectAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();
        target.recyclerView = null;
        target.tvAddress = null;
    }

}
