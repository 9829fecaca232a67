/*
 * Wires InfoActivity to its layout on top of the toolbar binding that super sets up: display
 * fields are looked up and cast straight into the activity, and each clickable row gets a
 * debounced listener that forwards to target.onClick. The rows are also kept here, because unbind
 * has to take their listeners off. unbind first lets the parent release its part, then nulls the
 * activity's fields, and finally detaches and drops every listener.
 */
package com.melmetro.southernfarmers.ui.me.info.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

/**
 * Binds the profile form; the fifteen rows of InfoActivity's @OnClick all go to
 * InfoActivity.onClick.
 */
public class InfoActivity_ViewBinding<T extends InfoActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Each field keeps a view that got a listener, so unbind can remove it; all but teacherType are
   * held only here, not on the activity.
   */
  private View rlHeadView;

  private View rlNameView;

  private View btnSelectUserTypeView;

  private View rlIndustryView;

  private View rlEnterpriseNameView;

  private View rlSexView;

  private View rlAddressView;

  private View rlAddressDetailView;

  private View rlCompanyNameView;

  private View rlDutyView;

  private View rlSpecialtyView;

  private View teacherTypeView;

  private View rlEnterpriseScaleView;

  private View rlEnterpriseScopeView;

  /**
   * tvActionRight's click also goes to InfoActivity.onClick, so that method must handle the action
   * id alongside the rows.
   */
  private View tvActionRightView;

  /**
   * Calls super first, so the parent's binding runs before any of this activity's fields are
   * filled; target is final because every listener captures it.
   */
  public InfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // view is reused for each click-bound lookup; only the matching *View field keeps it.
    View view;
    // findRequiredViewAsType looks up and casts in one call; a missing id or a widget of another
    // type throws right away, so the layout and the field types must stay in step.
    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvIdentity = finder.findRequiredViewAsType(source, R.id.tvIdentity, "field 'tvIdentity'", TextView.class);
    target.tvSex = finder.findRequiredViewAsType(source, R.id.tvSex, "field 'tvSex'", TextView.class);
    target.tvTel = finder.findRequiredViewAsType(source, R.id.tvTel, "field 'tvTel'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = finder.findRequiredViewAsType(source, R.id.tvAddressDetail, "field 'tvAddressDetail'", TextView.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvDuty = finder.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", TextView.class);
    target.tvSpecialty = finder.findRequiredViewAsType(source, R.id.tvSpecialty, "field 'tvSpecialty'", TextView.class);
    target.tvTeacher = finder.findRequiredViewAsType(source, R.id.tvTeacher, "field 'tvTeacher'", TextView.class);
    // teacherType is the only row that is both a field on the activity and a click target, so it
    // goes through findRequiredView plus castView, and castView requires a RelativeLayout.
    view = finder.findRequiredView(source, R.id.teacherType, "field 'teacherType' and method 'onClick'");
    target.teacherType = finder.castView(view, R.id.teacherType, "field 'teacherType'", RelativeLayout.class);
    teacherTypeView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
    // click's re-enable has run on the main thread, which keeps a fast double tap from reaching
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llType1, llType2 and llType3 are fetched as plain LinearLayouts; nothing here decides which
    // one is visible.
    target.llType1 = finder.findRequiredViewAsType(source, R.id.llType1, "field 'llType1'", LinearLayout.class);
    target.tvIndustry = finder.findRequiredViewAsType(source, R.id.tvIndustry, "field 'tvIndustry'", TextView.class);
    target.llType2 = finder.findRequiredViewAsType(source, R.id.llType2, "field 'llType2'", LinearLayout.class);
    target.tvEnterpriseName = finder.findRequiredViewAsType(source, R.id.tvEnterpriseName, "field 'tvEnterpriseName'", TextView.class);
    target.tvEnterpriseScale = finder.findRequiredViewAsType(source, R.id.tvEnterpriseScale, "field 'tvEnterpriseScale'", TextView.class);
    target.tvEnterpriseScope = finder.findRequiredViewAsType(source, R.id.tvEnterpriseScope, "field 'tvEnterpriseScope'", TextView.class);
    target.llType3 = finder.findRequiredViewAsType(source, R.id.llType3, "field 'llType3'", LinearLayout.class);
    target.tvAlliance = finder.findRequiredViewAsType(source, R.id.tvAlliance, "field 'tvAlliance'", TextView.class);
    target.llAlliance = finder.findRequiredViewAsType(source, R.id.llAlliance, "field 'llAlliance'", LinearLayout.class);
    // emptyLayout is the project's own EmptyLayout class, so the layout must use that widget under
    // this id.
    target.emptyLayout = finder.findRequiredViewAsType(source, R.id.emptyLayout, "field 'emptyLayout'", EmptyLayout.class);
    // From here on views are bound only for clicks; the activity holds no field for them.
    view = finder.findRequiredView(source, R.id.rlHead, "method 'onClick'");
    rlHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlName, "method 'onClick'");
    rlNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnSelectUserType is looked up like the rows and also forwards to onClick, so onClick tells
    // it apart by id.
    view = finder.findRequiredView(source, R.id.btnSelectUserType, "method 'onClick'");
    btnSelectUserTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlIndustry, "method 'onClick'");
    rlIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlEnterpriseName, "method 'onClick'");
    rlEnterpriseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSex, "method 'onClick'");
    rlSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddress, "method 'onClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlAddressDetail, "method 'onClick'");
    rlAddressDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlCompanyName, "method 'onClick'");
    rlCompanyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlDuty, "method 'onClick'");
    rlDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlSpecialty, "method 'onClick'");
    rlSpecialtyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlEnterpriseScale, "method 'onClick'");
    rlEnterpriseScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlEnterpriseScope, "method 'onClick'");
    rlEnterpriseScopeView = view;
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
    // target is read into a local before super.unbind(), so the clearing below still has the
    // activity even if the parent drops its own reference.
    T target = this.target;

    // The parent's views are released first, then this class's.
    super.unbind();

    // Every activity field set in the constructor is nulled here; a new field bound above needs a
    // matching line here.
    target.ivHead = null;
    target.tvName = null;
    target.tvIdentity = null;
    target.tvSex = null;
    target.tvTel = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvCompanyName = null;
    target.tvDuty = null;
    target.tvSpecialty = null;
    target.tvTeacher = null;
    target.teacherType = null;
    target.llType1 = null;
    target.tvIndustry = null;
    target.llType2 = null;
    target.tvEnterpriseName = null;
    target.tvEnterpriseScale = null;
    target.tvEnterpriseScope = null;
    target.llType3 = null;
    target.tvAlliance = null;
    target.llAlliance = null;
    target.emptyLayout = null;

    // Each listener holds target, so it is removed before the view reference is dropped; otherwise
    // a view would keep the activity reachable through its listener.
    rlHeadView.setOnClickListener(null);
    rlHeadView = null;
    rlNameView.setOnClickListener(null);
    rlNameView = null;
    btnSelectUserTypeView.setOnClickListener(null);
    btnSelectUserTypeView = null;
    rlIndustryView.setOnClickListener(null);
    rlIndustryView = null;
    rlEnterpriseNameView.setOnClickListener(null);
    rlEnterpriseNameView = null;
    rlSexView.setOnClickListener(null);
    rlSexView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rlAddressDetailView.setOnClickListener(null);
    rlAddressDetailView = null;
    rlCompanyNameView.setOnClickListener(null);
    rlCompanyNameView = null;
    rlDutyView.setOnClickListener(null);
    rlDutyView = null;
    rlSpecialtyView.setOnClickListener(null);
    rlSpecialtyView = null;
    // teacherType's listener is cleared through the kept view, even though the activity's field
    // was already nulled above.
    teacherTypeView.setOnClickListener(null);
    teacherTypeView = null;
    rlEnterpriseScaleView.setOnClickListener(null);
    rlEnterpriseScaleView = null;
    rlEnterpriseScopeView.setOnClickListener(null);
    rlEnterpriseScopeView = null;
    tvActionRightView.setOnClickListener(null);
    tvActionRightView = null;
  }
}
