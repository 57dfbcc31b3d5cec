/*
 * Finds the view with id refresh_layout through the Finder, casts it and stores it in the
 * activity's refreshLayout field. The returned unbinder clears that field once.
 */
package com.pelredor.dadainan.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class MyOrderActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is built through the protected createUnbinder, so a subclass can substitute its
    // own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // When source has no view with this id, findRequiredView fails and uses this description in
    // its message.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.MyOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is cleared after the first unbind, calling unbind again throws instead of
      // repeating the cleanup.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
    }
  }
}
