/*
 * Finds ExpertTypeActivity's views in the inflated layout and assigns them to its package-private
 * fields, then sets those fields to null on unbind. The parent binding handles the toolbar views
 * first, in both directions. Every lookup is required, so a missing id or a view of the wrong
 * class fails at bind time, and the message names the field.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.type;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.LetterIndexView;

public class ExpertTypeActivity_ViewBinding<T extends ExpertTypeActivity> extends ToolbarActivity_ViewBinding<T> {
  public ExpertTypeActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.gvExpert = finder.findRequiredViewAsType(source, R.id.gvExpert, "field 'gvExpert'", ListView.class);
    target.gvExpertTwo = finder.findRequiredViewAsType(source, R.id.gvExpertTwo, "field 'gvExpertTwo'", RecyclerView.class);
    // The field name differs from the layout id: emptyLayout is bound to R.id.errorLayout.
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'emptyLayout'", EmptyLayout.class);
    target.livIndex = finder.findRequiredViewAsType(source, R.id.liv_index, "field 'livIndex'", LetterIndexView.class);
    target.imgBackLetter = finder.findRequiredViewAsType(source, R.id.img_hit_letter, "field 'imgBackLetter'", ImageView.class);
    target.litterHit = finder.findRequiredViewAsType(source, R.id.tv_hit_letter, "field 'litterHit'", TextView.class);
    // Bound as a TextView, so the layout view only needs to be a TextView; the activity only adds
    // a text listener to it.
    target.etSearchContent = finder.findRequiredViewAsType(source, R.id.etSearchContent, "field 'etSearchContent'", TextView.class);
  }

  @Override public void unbind() {
    // Takes the target into a local before the parent's unbind runs, and clears the fields through
    // that local copy.
    T target = this.target;

    super.unbind();

    target.gvExpert = null;
    target.gvExpertTwo = null;
    target.emptyLayout = null;
    target.livIndex = null;
    target.imgBackLetter = null;
    target.litterHit = null;
    target.etSearchContent = null;
  }
}
