/*
 * Binds ClothesActivityFragment's refreshLayout field to the view with id refresh_layout inside
 * source and returns an unbinder that later sets the field back to null. findRequiredView throws
 * if the id is absent, and castView checks the view against the field's type. The unbinder keeps
 * its target only until its one allowed unbind.
 */
package com.pelredor.dadainan.fragment.clothes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class ClothesActivityFragment$$ViewBinder<T extends com.pelredor.dadainan.fragment.clothes.ClothesActivityFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.clothes.ClothesActivityFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target makes any second unbind throw above instead of touching the fragment
      // again.
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
    }
  }
}
