/*
 * Binds the steel fragment's seven view fields by id, covering the header image, the banner and
 * the image shown when it is hidden, two layout sections and the refresh list. It returns an
 * unbinder that nulls each of those fields. No click listeners are attached here, so unbinding
 * only clears fields, and a second unbind call throws.
 */
package com.pelredor.dadainan.fragment.steel;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;

public class SteelFragment$$ViewBinder<T extends SteelFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the found view to the field's declared type, so a mismatch between layout
    // and field type fails here rather than later.
    view = finder.findRequiredView(source, R.id.Image, "field 'Image'");
    target.Image = finder.castView(view, R.id.Image, "field 'Image'");
    view = finder.findRequiredView(source, R.id.image_food1, "field 'imageFood1'");
    target.imageFood1 = finder.castView(view, R.id.image_food1, "field 'imageFood1'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    // target.view is a fragment field, separate from the local view variable reused for every
    // lookup.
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

  protected static class InnerUnbinder<T extends SteelFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here, since the first call cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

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
