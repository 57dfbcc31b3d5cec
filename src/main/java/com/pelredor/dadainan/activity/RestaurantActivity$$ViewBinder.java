/*
 * Fills the view fields of a RestaurantActivity from its layout and clears them again. bind looks
 * up each view by id through the Finder, casts it to the field's type and stores it on the
 * activity, then returns an InnerUnbinder that keeps the activity. Calling unbind on that object
 * sets the same ten fields back to null, and it can do this only once.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;

public class RestaurantActivity$$ViewBinder<T extends RestaurantActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so it already holds the target when bind returns
    // it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted field
    // name is used to describe the failure.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    // castView turns the plain View into the type of the receiving field, such as
    // AppCompatTextView for mTitle.
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.image_food1, "field 'imageFood1'");
    target.imageFood1 = finder.castView(view, R.id.image_food1, "field 'imageFood1'");
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.cainixihuan, "field 'cainixihuan'");
    target.cainixihuan = finder.castView(view, R.id.cainixihuan, "field 'cainixihuan'");
    view = finder.findRequiredView(source, R.id.Image, "field 'Image'");
    target.Image = finder.castView(view, R.id.Image, "field 'Image'");
    // The local variable view is reused for every lookup; here it is stored into the activity's
    // own field, which is also named view.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = finder.castView(view, R.id.view, "field 'view'");
    view = finder.findRequiredView(source, R.id.banner1, "field 'banner1'");
    target.banner1 = finder.castView(view, R.id.banner1, "field 'banner1'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RestaurantActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the fields are cleared at most once
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The reference is dropped only after the fields are cleared, and this is what arms the
      // guard above.
      target = null;
    }

    /**
     * This clears exactly the fields that bind set; a subclass can override it to clear more.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.refreshLayout = null;
      target.imageFood1 = null;
      target.banner = null;
      target.cainixihuan = null;
      target.Image = null;
      target.view = null;
      target.banner1 = null;
    }
  }
}
