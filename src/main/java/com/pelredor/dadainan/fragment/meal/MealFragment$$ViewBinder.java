/*
 * Connects seven fields of MealFragment to views in source by id: the two images, both banners,
 * the fallback view, the cainixihuan layout and refreshLayout. Each field gets one
 * findRequiredView and castView pair, and the unbinder nulls the same seven fields. Adding a
 * @BindView field to MealFragment needs both a lookup pair in bind and a matching null line in
 * unbind, or the field stays unset or keeps its view after unbinding.
 */
package com.pelredor.dadainan.fragment.meal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class MealFragment$$ViewBinder<T extends MealFragment> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fetches the view, and castView converts it to the field's declared type.
    // The quoted text names the field in the failure message if a step fails.
    view = finder.findRequiredView(source, R.id.Image, "field 'Image'");
    target.Image = finder.castView(view, R.id.Image, "field 'Image'");
    view = finder.findRequiredView(source, R.id.image_food1, "field 'imageFood1'");
    target.imageFood1 = finder.castView(view, R.id.image_food1, "field 'imageFood1'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.banner1, "field 'banner1'");
    target.banner1 = finder.castView(view, R.id.banner1, "field 'banner1'");
    view = finder.findRequiredView(source, R.id.cainixihuan, "field 'cainixihuan'");
    target.cainixihuan = finder.castView(view, R.id.cainixihuan, "field 'cainixihuan'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MealFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target becomes null after the first call, so unbinding twice throws instead of running
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears exactly the fields that bind sets, so after unbinding the fragment keeps no
     * reference to the old view tree.
     */
    protected void unbind(T target) {
      target.Image = null;
      target.imageFood1 = null;
      target.banner = null;
      target.view = null;
      target.banner1 = null;
      target.cainixihuan = null;
      target.refreshLayout = null;
    }
  }
}
