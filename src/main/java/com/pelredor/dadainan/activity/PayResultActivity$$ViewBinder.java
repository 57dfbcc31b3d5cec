/*
 * Generated binder for the payment-result screen: bind finds and casts the five required views
 * into the activity's fields, and gives the close and order-details views debounced listeners that
 * forward to onViewClicked. The unbinder keeps those two views so unbind can detach their
 * listeners before clearing every field, and it refuses a second unbind.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.pay_type, "field 'payType'");
    target.payType = finder.castView(view, R.id.pay_type, "field 'payType'");
    view = finder.findRequiredView(source, R.id.pay_order, "field 'payOrder'");
    target.payOrder = finder.castView(view, R.id.pay_order, "field 'payOrder'");
    // This view has a field binding and a click binding, so the lookup description names both.
    view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onViewClicked'");
    target.close = finder.castView(view, R.id.close, "field 'close'");
    // Stored so unbind can remove the listener from this exact view after the field is cleared.
    unbinder.closeView = view;
    // Debounced, so a quick double tap on close calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.orderDetails, "field 'orderDetails' and method 'onViewClicked'");
    target.orderDetails = finder.castView(view, R.id.orderDetails, "field 'orderDetails'");
    unbinder.orderDetailsView = view;
    // Same forwarding listener; onViewClicked picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Lives from bind until its first unbind, holding the target and the two clickable views.
   */
  protected static class InnerUnbinder<T extends PayResultActivity> implements Unbinder {
    private T target;

    View closeView;

    View orderDetailsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a repeated unbind throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.payMoney = null;
      target.payType = null;
      target.payOrder = null;
      // Each listener is detached before its field is nulled, matching the order used in bind.
      closeView.setOnClickListener(null);
      target.close = null;
      orderDetailsView.setOnClickListener(null);
      target.orderDetails = null;
    }
  }
}
