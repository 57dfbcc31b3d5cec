/*
 * Attaches the views of a job-info form to a ReleaseJobInfoActivity and later detaches them. bind
 * fills eleven target fields: the title, toolbar and app bar, six EditTexts and two RadioButtons.
 * Each view is looked up by id and cast into its field, and a debouncing listener on the release
 * button calls target.onClick. The returned InnerUnbinder holds the target and the release button.
 * Its unbind nulls all eleven fields and removes the button listener, and it works only once per
 * unbinder.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class ReleaseJobInfoActivity$$ViewBinder<T extends ReleaseJobInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The title, toolbar and app bar are required like the form fields, so a layout without the
    // toolbar views also fails to bind.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.et_job_intension, "field 'etJobIntension'");
    target.etJobIntension = finder.castView(view, R.id.et_job_intension, "field 'etJobIntension'");
    view = finder.findRequiredView(source, R.id.et_expected_salary_lower_limit, "field 'etExpectedSalaryLowerLimit'");
    target.etExpectedSalaryLowerLimit = finder.castView(view, R.id.et_expected_salary_lower_limit, "field 'etExpectedSalaryLowerLimit'");
    view = finder.findRequiredView(source, R.id.et_expected_salary_cap, "field 'etExpectedSalaryCap'");
    target.etExpectedSalaryCap = finder.castView(view, R.id.et_expected_salary_cap, "field 'etExpectedSalaryCap'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
    target.etAge = finder.castView(view, R.id.et_age, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_profile, "field 'etProfile'");
    target.etProfile = finder.castView(view, R.id.et_profile, "field 'etProfile'");
    // Both radio buttons are bound because the activity reads rbMale's checked state and takes its
    // text from whichever button is chosen.
    view = finder.findRequiredView(source, R.id.rb_male, "field 'rbMale'");
    target.rbMale = finder.castView(view, R.id.rb_male, "field 'rbMale'");
    view = finder.findRequiredView(source, R.id.rb_female, "field 'rbFemale'");
    target.rbFemale = finder.castView(view, R.id.rb_female, "field 'rbFemale'");
    // The release button is the only view with a click handler; it is not stored on the target,
    // only in the unbinder, so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    unbinder.releaseView = view;
    // Clicks arriving right after a handled click are ignored, so one quick double tap submits
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder supply its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReleaseJobInfoActivity> implements Unbinder {
    private T target;

    View releaseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Once the first unbind has nulled target, any further call throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.etJobIntension = null;
      target.etExpectedSalaryLowerLimit = null;
      target.etExpectedSalaryCap = null;
      target.etAge = null;
      target.etPhone = null;
      target.etProfile = null;
      target.rbMale = null;
      target.rbFemale = null;

      // Clearing the listener releases the anonymous listener's reference to the target activity.
      releaseView.setOnClickListener(null);
    }
  }
}
