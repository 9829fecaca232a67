/*
 * Looks up each view the activity declares with BindView, assigns it to the matching field, and
 * routes clicks on the introduction, science, question, floating-button and attention views to the
 * activity's single onClick. The superclass binds its own views first. unbind reverses the work,
 * nulling the fields and detaching listeners from the five clickable views kept in private fields.
 * Every lookup is required, so the binding must be built after the activity's layout is set, and a
 * missing id makes it fail.
 */
package com.melmetro.southernfarmers.ui.index.icon.expert.view.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.melnykov.fab.FloatingActionButton;
import com.melmetro.lib.view.ScrollGridView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.ToolbarActivity_ViewBinding;
import com.melmetro.southernfarmers.widget.EmptyLayout;

public class ExpertDetailActivity_ViewBinding<T extends ExpertDetailActivity> extends ToolbarActivity_ViewBinding<T> {
  /**
   * Each clickable view is kept only so unbind can remove its listener later.
   */
  private View view2131297230;

  private View view2131297268;

  private View view2131297217;

  private View view2131296575;

  private View view2131296741;

  public ExpertDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The superclass binding runs first, before any of this screen's fields are assigned.
    super(target, finder, source);

    View view;
    // findRequiredViewAsType checks both that the view exists and that it has the stated type; the
    // description string names the field in the error raised when either check fails.
    target.errorLayout = finder.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", EmptyLayout.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.svView, "field 'scrollView'", ScrollView.class);
    target.ivHead = finder.findRequiredViewAsType(source, R.id.ivHead, "field 'ivHead'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAnswerCount = finder.findRequiredViewAsType(source, R.id.tvAnswerCount, "field 'tvAnswerCount'", TextView.class);
    target.tvProblemCount = finder.findRequiredViewAsType(source, R.id.tvProblemCount, "field 'tvProblemCount'", TextView.class);
    target.tvTypeLabel = finder.findRequiredViewAsType(source, R.id.tvTypeLabel, "field 'tvTypeLabel'", TextView.class);
    target.tvIndustryLabel = finder.findRequiredViewAsType(source, R.id.tvIndustryLabel, "field 'tvIndustryLabel'", TextView.class);
    target.tvDuty = finder.findRequiredViewAsType(source, R.id.tvDuty, "field 'tvDuty'", TextView.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tvCompanyName, "field 'tvCompanyName'", TextView.class);
    target.tvWorkPhone = finder.findRequiredViewAsType(source, R.id.tvWorkPhone, "field 'tvWorkPhone'", TextView.class);
    target.tvSpecialty = finder.findRequiredViewAsType(source, R.id.tvSpecialty, "field 'tvSpecialty'", TextView.class);
    target.tvDirection = finder.findRequiredViewAsType(source, R.id.tvDirection, "field 'tvDirection'", TextView.class);
    // Clickable views are fetched untyped first and then cast into the field, so the same View
    // object can both be stored and receive the listener.
    view = finder.findRequiredView(source, R.id.tvIntroduce, "field 'tvIntroduce' and method 'onClick'");
    target.tvIntroduce = finder.castView(view, R.id.tvIntroduce, "field 'tvIntroduce'", TextView.class);
    view2131297230 = view;
    // All five listeners forward to the same onClick, which tells the views apart by id; the
    // debouncing listener drops a click that arrives too soon after a previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvScience, "field 'tvScience' and method 'onClick'");
    target.tvScience = finder.castView(view, R.id.tvScience, "field 'tvScience'", TextView.class);
    view2131297268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvExpertQuestion, "field 'tvExpertQuestion' and method 'onClick'");
    target.tvExpertQuestion = finder.castView(view, R.id.tvExpertQuestion, "field 'tvExpertQuestion'", TextView.class);
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gvExpertQuestion = finder.findRequiredViewAsType(source, R.id.gvExpertQuestion, "field 'gvExpertQuestion'", ScrollGridView.class);
    target.ivConcern = finder.findRequiredViewAsType(source, R.id.ivConcern, "field 'ivConcern'", ImageView.class);
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131296575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // llConcern has no field in the activity, so only its listener is attached, and the view is
    // kept just for unbind.
    view = finder.findRequiredView(source, R.id.llConcern, "method 'onClick'");
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The activity is captured before super.unbind so the field clearing below still has it, even
    // if the superclass resets its own reference.
    T target = this.target;
    super.unbind();

    // After this the activity's view fields are null, so no code may touch them once unbind has
    // run.
    target.errorLayout = null;
    target.scrollView = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvAnswerCount = null;
    target.tvProblemCount = null;
    target.tvTypeLabel = null;
    target.tvIndustryLabel = null;
    target.tvDuty = null;
    target.tvCompanyName = null;
    target.tvWorkPhone = null;
    target.tvSpecialty = null;
    target.tvDirection = null;
    target.tvIntroduce = null;
    target.tvScience = null;
    target.tvExpertQuestion = null;
    target.gvExpertQuestion = null;
    target.ivConcern = null;
    target.fab = null;

    // Detaching each listener and then dropping the stored view means this sequence can run only
    // once per binding.
    view2131297230.setOnClickListener(null);
    view2131297230 = null;
    view2131297268.setOnClickListener(null);
    view2131297268 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131296575.setOnClickListener(null);
    view2131296575 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
  }
}
