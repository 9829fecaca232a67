/*
 * Finds the required list view, stores it in the activity's lvType and forwards its item taps to
 * the activity's onItemClick; unbind clears the field and the listener after the superclass's own
 * unbind.
 */
package com.melmetro.southernfarmers.ui.user.type;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

public class TypeActivity_ViewBinding<T extends TypeActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Kept apart from target.lvType so unbind can still remove the listener after that field is
   * cleared.
   */
  private View lvTypeView;

  public TypeActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view = finder.findRequiredView(source, R.id.lvType, "field 'lvType' and method 'onItemClick'");
    target.lvType = finder.castView(view, R.id.lvType, "field 'lvType'", ListView.class);
    lvTypeView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // The four arguments pass through unchanged, so the activity sees the same position the
        // ListView reports.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.lvType = null;
    ((AdapterView<?>) lvTypeView).setOnItemClickListener(null);
    lvTypeView = null;
  }
}
