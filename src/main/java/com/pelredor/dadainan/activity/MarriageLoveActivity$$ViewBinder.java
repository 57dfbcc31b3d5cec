/*
 * Wires the views of a MarriageLoveActivity layout into the activity's fields and sends taps on
 * the fabu view to onViewClicked. bind returns an InnerUnbinder that later clears those fields and
 * removes the click listener. bind must run before the fields are used, and unbind reverses it
 * exactly once.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class MarriageLoveActivity$$ViewBinder<T extends MarriageLoveActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    // findRequiredView throws if no view with this id is in source, so a layout missing any of
    // these five ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onViewClicked'");
    target.fabu = finder.castView(view, R.id.fabu, "field 'fabu'");
    // The raw view is kept on the unbinder so that unbind can detach the listener from the same
    // view it was set on.
    unbinder.fabuView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap triggers
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MarriageLoveActivity> implements Unbinder {
    private T target;

    View fabuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching a
      // released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      // Removing the listener drops the anonymous class's hold on target along with the fields.
      fabuView.setOnClickListener(null);
      target.fabu = null;
    }
  }
}
