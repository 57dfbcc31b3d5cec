/*
 * Generated binder for the help-phone screen: bind finds and casts four required views into the
 * activity's fields, with no click bindings, and the returned unbinder nulls those same four
 * fields once. A missing or wrongly typed view makes bind fail with the quoted field description.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

/**
 * Parameters are not final here because no anonymous listener captures them.
 */
public class PhoneHelpActivity$$ViewBinder<T extends PhoneHelpActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created only so its caller can later clear the bindings; this binder stores no views in it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds only the target, as there are no listeners to detach.
   */
  protected static class InnerUnbinder<T extends PhoneHelpActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the four fields in the order bind set them.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.refreshLayout = null;
    }
  }
}
