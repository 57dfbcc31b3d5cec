/*
 * Ties the fragment's banner and list fields to views in an inflated layout and returns an object
 * that clears them again. bind looks up each required view by id through the Finder, casts it to
 * the field's type and stores it on the target. The returned InnerUnbinder keeps the target until
 * unbind nulls both fields.
 */
package com.pelredor.dadainan.fragment.fond;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.youth.banner.Banner;

public class MainMouthFragment$$ViewBinder<T extends MainMouthFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MainMouthFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can supply an InnerUnbinder subtype whose unbind(T) also
   * clears its own fields.
   */
  protected MainMouthFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MainMouthFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainMouthFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching a
      // released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.banner = null;
      target.recyclerview = null;
    }
  }
}
