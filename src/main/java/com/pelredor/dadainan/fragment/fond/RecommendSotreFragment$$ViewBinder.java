/*
 * Ties the fragment's refreshLayout field to the view with id refresh_layout and returns an object
 * that clears it again. bind finds the required view through the Finder, casts it and stores it on
 * the target. The returned InnerUnbinder keeps the target until unbind nulls the field and drops
 * its own reference.
 */
package com.pelredor.dadainan.fragment.fond;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class RecommendSotreFragment$$ViewBinder<T extends RecommendSotreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    RecommendSotreFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected RecommendSotreFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new RecommendSotreFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RecommendSotreFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; a second call throws rather than repeating the
      // clear.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
    }
  }
}
