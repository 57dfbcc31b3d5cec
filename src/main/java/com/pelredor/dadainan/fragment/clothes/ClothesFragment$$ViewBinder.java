/*
 * Binds ClothesFragment's seven view fields (Image, imageFood1, banner, view, banner1, cainixihuan
 * and refreshLayout) to their ids in the inflated source and returns an unbinder that sets the
 * same seven fields back to null. Each lookup is required, so a layout without one of these ids
 * makes bind throw before the later fields are set, and castView checks each view against its
 * field's type. The unbinder holds the target until its one allowed unbind.
 */
package com.pelredor.dadainan.fragment.clothes;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;

public class ClothesFragment$$ViewBinder<T extends com.pelredor.dadainan.fragment.clothes.ClothesFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted string names the field in the error message if the lookup or the cast fails.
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
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.clothes.ClothesFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a second call throws here rather than
      // touching the fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the fragment stops referring to the views it was
     * bound to.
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
