/*
 * Binds five views of RecruitmentDetailsActivity by resource id into its fields and returns an
 * unbinder that later clears them. bind finds each view in the given source through the Finder,
 * casts it to the field's type and stores it on the target. The InnerUnbinder it creates holds the
 * target until unbind nulls every bound field, so unbind can run only once per bind.
 */
package com.pelredor.dadainan.activity.index;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class RecruitmentDetailsActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.index.RecruitmentDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first through an overridable hook, so a subclass can return its own
    // InnerUnbinder holding this target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the layout lacks the id, so a
    // missing view shows up at bind time.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.context, "field 'context'");
    target.context = finder.castView(view, R.id.context, "field 'context'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.index.RecruitmentDetailsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.name = null;
      target.context = null;
    }
  }
}
