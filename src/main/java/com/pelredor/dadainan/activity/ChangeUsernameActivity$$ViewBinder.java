/*
 * Butter Knife binder for ChangeUsernameActivity. bind looks up each required view by id in the
 * source, casts it and stores it in the matching field of the activity, then returns an unbinder
 * that holds the activity. Calling unbind nulls the same four fields and drops the reference.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class ChangeUsernameActivity$$ViewBinder<T extends ChangeUsernameActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the inflated
    // layout, so the layout must contain all four ids.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.new_name, "field 'newName'");
    target.newName = finder.castView(view, R.id.new_name, "field 'newName'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangeUsernameActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first unbind, so a second call throws instead of silently
      // doing nothing.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.newName = null;
    }
  }
}
