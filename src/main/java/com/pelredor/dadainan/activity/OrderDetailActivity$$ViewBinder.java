/*
 * Generated binder for the order-detail screen: bind looks up every required view in the layout,
 * casts it into the matching activity field, and for the three phone-number views also attaches a
 * click listener that forwards to the activity's onClick. The returned InnerUnbinder keeps those
 * three clickable views so that unbind can remove their listeners and then clear every bound
 * field. A missing or wrongly typed view makes the matching Finder call fail during bind, with the
 * quoted description naming the field.
 */
package com.pelredor.dadainan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

/**
 * Typed on the activity subclass so the same binder serves subclasses, whose unbinders can extend
 * InnerUnbinder through createUnbinder.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; its value after each findRequiredView call is the view
    // that the following castView and, where present, setOnClickListener act on.
    View view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.tv_distribution_fee, "field 'tvDistributionFee'");
    target.tvDistributionFee = finder.castView(view, R.id.tv_distribution_fee, "field 'tvDistributionFee'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_distributor, "field 'tvDistributor'");
    target.tvDistributor = finder.castView(view, R.id.tv_distributor, "field 'tvDistributor'");
    view = finder.findRequiredView(source, R.id.ll_distributor, "field 'llDistributor'");
    target.llDistributor = finder.castView(view, R.id.ll_distributor, "field 'llDistributor'");
    // The description mentions both the field and the method because this one view carries a field
    // binding and a click binding, and a lookup failure would break both.
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onClick'");
    target.tvPhoneNumber = finder.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'");
    // Kept in the unbinder because unbind must reach the same view object to detach the listener,
    // even after the target field has been cleared.
    unbinder.tvPhoneNumberView = view;
    // Butterknife's debouncing listener drops repeated clicks that arrive before the previous one
    // has been handled, so a double tap opens only one call dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_subtraction, "field 'tvSubtraction'");
    target.tvSubtraction = finder.castView(view, R.id.tv_subtraction, "field 'tvSubtraction'");
    // Same pattern as the rider phone: field, stored view and forwarding listener, all routed to
    // the shared onClick, which tells the views apart by id.
    view = finder.findRequiredView(source, R.id.tv_shop_phone_num, "field 'tvShopPhoneNum' and method 'onClick'");
    target.tvShopPhoneNum = finder.castView(view, R.id.tv_shop_phone_num, "field 'tvShopPhoneNum'");
    unbinder.tvShopPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Third and last clickable view; its listener also ends in the activity's onClick.
    view = finder.findRequiredView(source, R.id.tv_contract, "field 'tvContract' and method 'onClick'");
    target.tvContract = finder.castView(view, R.id.tv_contract, "field 'tvContract'");
    unbinder.tvContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contract_style, "field 'tvContractStyle'");
    target.tvContractStyle = finder.castView(view, R.id.tv_contract_style, "field 'tvContractStyle'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_box_fee, "field 'tvBoxFee'");
    target.tvBoxFee = finder.castView(view, R.id.tv_box_fee, "field 'tvBoxFee'");
    return unbinder;
  }

  /**
   * Hook that lets a subclass binder return its own unbinder type that also clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until the first unbind call, plus the views whose listeners must be
   * removed.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    private T target;

    View tvPhoneNumberView;

    View tvShopPhoneNumView;

    View tvContractView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second call: target is nulled after the first, so unbind can run at most once
      // per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears listeners before nulling fields, in the same order as bind, so no stale listener
     * keeps forwarding clicks to a torn-down activity.
     */
    protected void unbind(T target) {
      target.tvAddress = null;
      target.tvShopName = null;
      target.recyclerview = null;
      target.tvDistributionFee = null;
      target.tvTotalPrice = null;
      target.tvDistributor = null;
      target.llDistributor = null;
      tvPhoneNumberView.setOnClickListener(null);
      target.tvPhoneNumber = null;
      target.tvSubtraction = null;
      tvShopPhoneNumView.setOnClickListener(null);
      target.tvShopPhoneNum = null;
      tvContractView.setOnClickListener(null);
      target.tvContract = null;
      target.tvContractStyle = null;
      target.tvRemark = null;
      target.tvBoxFee = null;
    }
  }
}
