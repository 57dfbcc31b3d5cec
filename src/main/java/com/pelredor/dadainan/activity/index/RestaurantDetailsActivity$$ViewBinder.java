/*
 * Binds the restaurant detail screen's views by resource ID into the activity's fields and wires
 * click handlers to the activity's onViewClicked or onClick methods. bind finds and casts each
 * view in a fixed order, records every clickable view in an InnerUnbinder and returns it. A later
 * unbind detaches those click listeners and nulls the activity's fields. unbind may run only once
 * per bind.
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
import butterknife.internal.ViewBinder;

import com.ajguan.library.EasyRefreshLayout;
import com.pelredor.dadainan.R;

public class RestaurantDetailsActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.index.RestaurantDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that each clickable view can be stored in it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the ID is absent from the source, and the description string
    // names the field in that failure; castView then casts the view to the type of the field it is
    // assigned to.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The description names both the field and the handler because this view is assigned to a
    // field and also gets a click listener.
    view = finder.findRequiredView(source, R.id.phone, "field 'phone' and method 'onViewClicked'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    // Keeping the view here lets unbind detach its listener even though the target's own field has
    // been nulled by then.
    unbinder.phoneView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // dispatched, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_restaurant, "field 'Imageresaturant'");
    target.Imageresaturant = finder.castView(view, R.id.image_restaurant, "field 'Imageresaturant'");
    view = finder.findRequiredView(source, R.id.text_show, "field 'textshow'");
    target.textshow = finder.castView(view, R.id.text_show, "field 'textshow'");
    view = finder.findRequiredView(source, R.id.call_phone_number, "field 'callphonenumber' and method 'onViewClicked'");
    target.callphonenumber = finder.castView(view, R.id.call_phone_number, "field 'callphonenumber'");
    unbinder.callPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_dish, tv_copy_password and tv_share route to target.onClick, while phone, lijimaidan,
    // call_phone_number, tv_right and back route to target.onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_dish, "field 'tvDish' and method 'onClick'");
    target.tvDish = finder.castView(view, R.id.tv_dish, "field 'tvDish'");
    unbinder.dishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_copy_password, "field 'tvCopyPwd' and method 'onClick'");
    target.tvCopyPwd = finder.castView(view, R.id.tv_copy_password, "field 'tvCopyPwd'");
    unbinder.copyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onClick'");
    target.tvShare = finder.castView(view, R.id.tv_share, "field 'tvShare'");
    unbinder.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    unbinder.rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back has no field in the activity and only gets a listener, so the unbinder holds the only
    // reference to it.
    view = finder.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    unbinder.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a binder subclass can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind, plus one field for each view that was given a click
   * listener.
   */
  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.index.RestaurantDetailsActivity> implements Unbinder {
    private T target;

    View phoneView;

    View lijimaidanView;

    View callPhoneNumberView;

    View dishView;

    View copyPasswordView;

    View shareView;

    View rightView;

    View backView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // fields that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is cleared through the stored view before the matching field is nulled;
     * backView only has its listener cleared because it has no field.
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
      dishView.setOnClickListener(null);
      target.tvDish = null;
      copyPasswordView.setOnClickListener(null);
      target.tvCopyPwd = null;
      shareView.setOnClickListener(null);
      target.tvShare = null;
      target.tvTitle = null;
      rightView.setOnClickListener(null);
      target.tvRight = null;
      backView.setOnClickListener(null);
    }
  }
}
