/*
 * Wires the work-log form's views into PublishLogActivity and sends its three clickable views to
 * that activity's onClick. Every lookup is required, so a layout missing one of these ids fails at
 * bind time rather than leaving a null field. unbind() undoes both the field assignments and the
 * listeners.
 */
package com.melmetro.southernfarmers.ui.me.tool.log.publish;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;

/**
 * Binds the work-log form; adding photos, choosing the farm type and submitting go to
 * PublishLogActivity.onClick.
 */
public class PublishLogActivity_ViewBinding<T extends PublishLogActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * The clickable views are kept here, not only on the target, so unbind() can detach their
   * listeners; rlFarmType and tvActionRight have no field on the activity at all.
   */
  private View ivAddPhotoView;

  private View rlFarmTypeView;

  private View tvActionRightView;

  public PublishLogActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'onClick'");
    target.ivAddPhoto = finder.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
    // DebouncingOnClickListener drops a second click that comes before the first has been handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvImage = finder.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", RecyclerView.class);
    target.etContent = finder.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    target.tvFarmType = finder.findRequiredViewAsType(source, R.id.tvFarmType, "field 'tvFarmType'", TextView.class);
    view = finder.findRequiredView(source, R.id.rlFarmType, "method 'onClick'");
    rlFarmTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvActionRight, "method 'onClick'");
    tvActionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before the base unbind runs, so the fields below can still
    // be cleared after it.
    T target = this.target;

    super.unbind();

    target.ivAddPhoto = null;
    target.rvImage = null;
    target.etContent = null;
    target.tvFarmType = null;

    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
    rlFarmTypeView.setOnClickListener(null);
    rlFarmTypeView = null;
    tvActionRightView.setOnClickListener(null);
    tvActionRightView = null;
  }
}
