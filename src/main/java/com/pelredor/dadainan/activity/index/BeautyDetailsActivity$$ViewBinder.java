/*
 * Binds a BeautyDetailsActivity's view fields to views looked up by id in the given source, and
 * routes clicks on three of them (phone, lijimaidan, call_phone_number) to the target's
 * onViewClicked. For each field, bind finds the required view through the Finder and casts it into
 * the target's field. For each clickable view, it also stores the view in the InnerUnbinder so the
 * listener can be detached later. The returned InnerUnbinder keeps the target until its single
 * allowed unbind call, which clears every bound field.
 */
package com.pelredor.dadainan.activity.index;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.ajguan.library.EasyRefreshLayout;
import com.pelredor.dadainan.R;

public class BeautyDetailsActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.index.BeautyDetailsActivity> implements butterknife.internal.ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error if the id is absent from the source; the description
    // string names the field and method that needed it.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // The unbinder keeps its own reference because unbind nulls the target field and still needs
    // this view to remove the listener.
    unbinder.phoneView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous click has
    // finished being handled. This stops a double tap from opening two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.release_goods, "field 'releaseGoods'");
    target.releaseGoods = finder.castView(view, R.id.release_goods, "field 'releaseGoods'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easylayout'");
    target.easylayout = finder.castView(view, R.id.easylayout, "field 'easylayout'");
    view = finder.findRequiredView(source, R.id.lijimaidan, "field 'lijimaidan' and method 'onViewClicked'");
    target.lijimaidan = finder.castView(view, R.id.lijimaidan, "field 'lijimaidan'");
    unbinder.lijimaidanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.Image_restaurant, "field 'Imageresaturant'");
    target.Imageresaturant = finder.castView(view, R.id.Image_restaurant, "field 'Imageresaturant'");
    view = finder.findRequiredView(source, R.id.text_show, "field 'textshow'");
    target.textshow = finder.castView(view, R.id.text_show, "field 'textshow'");
    view = finder.findRequiredView(source, R.id.call_phone_number, "field 'callphonenumber' and method 'onViewClicked'");
    target.callphonenumber = finder.castView(view, R.id.call_phone_number, "field 'callphonenumber'");
    unbinder.callPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The caller must keep this unbinder and call unbind when the target's views go away.
    return unbinder;
  }

  /**
   * This is an override point, so a subclass binder can return an InnerUnbinder subclass that
   * clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.index.BeautyDetailsActivity> implements Unbinder {
    private T target;

    /**
     * These fields hold the three click-wired views, filled by bind and used only to detach their
     * listeners.
     */
    View phoneView;

    View lijimaidanView;

    View callPhoneNumberView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A null target marks that bindings were already cleared, so a second unbind throws instead of
     * clearing twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each click listener is removed just before its field is nulled. This works because the
     * stored view references are independent of the target fields.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.time = null;
      phoneView.setOnClickListener(null);
      target.phone = null;
      target.releaseGoods = null;
      target.recyclerview = null;
      target.easylayout = null;
      lijimaidanView.setOnClickListener(null);
      target.lijimaidan = null;
      target.Imageresaturant = null;
      target.textshow = null;
      callPhoneNumberView.setOnClickListener(null);
      target.callphonenumber = null;
    }
  }
}
