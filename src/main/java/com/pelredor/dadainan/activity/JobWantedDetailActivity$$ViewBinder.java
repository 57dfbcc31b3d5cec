/*
 * Connects a JobWantedDetailActivity to its inflated layout. bind looks up each of eight views by
 * resource id, casts it to the field's declared type and stores it on the activity. It also wires
 * the phone icon so that a click calls the activity's onClick. The returned InnerUnbinder keeps
 * the target and the phone icon view, so unbind can later drop the listener and null every bound
 * field, after which the activity must not touch those views.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class JobWantedDetailActivity$$ViewBinder<T extends JobWantedDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so a missing view surfaces here rather than as a later null.
    view = finder.findRequiredView(source, R.id.tv_job_intension, "field 'tvJobIntension'");
    target.tvJobIntension = finder.castView(view, R.id.tv_job_intension, "field 'tvJobIntension'");
    view = finder.findRequiredView(source, R.id.tv_expected_salary_lower_limit, "field 'tvExpectedSalaryLowerLimit'");
    target.tvExpectedSalaryLowerLimit = finder.castView(view, R.id.tv_expected_salary_lower_limit, "field 'tvExpectedSalaryLowerLimit'");
    view = finder.findRequiredView(source, R.id.tv_expected_salary_cap, "field 'tvExpectedSalaryCap'");
    target.tvExpectedSalaryCap = finder.castView(view, R.id.tv_expected_salary_cap, "field 'tvExpectedSalaryCap'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tvAge'");
    target.tvAge = finder.castView(view, R.id.tv_age, "field 'tvAge'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_profile, "field 'tvProfile'");
    target.tvProfile = finder.castView(view, R.id.tv_profile, "field 'tvProfile'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onClick'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    // Kept only for this view because it is the only one given a listener, and unbind needs this
    // reference to remove it.
    unbinder.ivPhoneView = view;
    // The debouncing listener drops a click that arrives before the main thread has finished
    // handling the previous one, so a quick double tap starts one permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can return its own unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends JobWantedDetailActivity> implements Unbinder {
    private T target;

    View ivPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is nulled below once the bindings are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvJobIntension = null;
      target.tvExpectedSalaryLowerLimit = null;
      target.tvExpectedSalaryCap = null;
      target.tvSex = null;
      target.tvAge = null;
      target.tvPhone = null;
      target.tvProfile = null;
      // Removing the listener releases the anonymous listener's captured reference to the
      // activity.
      ivPhoneView.setOnClickListener(null);
      target.ivPhone = null;
    }
  }
}
