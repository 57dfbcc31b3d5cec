/*
 * Connects a FirmOrderActivity to its layout views through ButterKnife's Finder. bind looks up
 * each required view by resource id and casts it into the matching activity field. It also
 * attaches debounced click listeners that forward the billing and back views to onClick and
 * onBackClick. bind returns an InnerUnbinder that holds the two clickable views, so that unbind
 * can later clear every field and detach both listeners. A second unbind call throws, because the
 * unbinder drops its target after the first call.
 */
package com.pelredor.dadainan.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class FirmOrderActivity$$ViewBinder<T extends FirmOrderActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so each clickable view can be stored on it as
        // soon as it is found; createUnbinder is the hook through which a subclass can supply its
        // own InnerUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source, and the description string
        // names the field in that failure; castView then converts the View to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
        target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
        view = finder.findRequiredView(source, R.id.ll_reduce, "field 'llReduce'");
        target.llReduce = finder.castView(view, R.id.ll_reduce, "field 'llReduce'");
        view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
        target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.tv_distribution_fee, "field 'tvDistributionFee'");
        target.tvDistributionFee = finder.castView(view, R.id.tv_distribution_fee, "field 'tvDistributionFee'");
        view = finder.findRequiredView(source, R.id.tv_box_fee, "field 'tvBoxFee'");
        target.tvBoxFee = finder.castView(view, R.id.tv_box_fee, "field 'tvBoxFee'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = finder.castView(view, R.id.tv_total_price, "field 'tvTotalPrice'");
        view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
        target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
        view = finder.findRequiredView(source, R.id.tv_subtraction, "field 'tvSubtraction'");
        target.tvSubtraction = finder.castView(view, R.id.tv_subtraction, "field 'tvSubtraction'");
        view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
        view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
        target.layout = finder.castView(view, R.id.layout, "field 'layout'");
        // The billing view has no field on the activity, so the unbinder's reference is the only
        // way unbind can reach it to remove the listener.
        view = finder.findRequiredView(source, R.id.billing, "method 'onClick'");
        unbinder.billingView = view;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it
        // has handled, so a fast double tap on billing reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.back, "method 'onBackClick'");
        unbinder.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the two views that carry click listeners.
     */
    protected static class InnerUnbinder<T extends FirmOrderActivity> implements Unbinder {
        private T target;

        View billingView;
        View backView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is null only after an earlier unbind, so this guard makes unbinding a
            // one-time operation.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * billingView and backView are set during bind, so this assumes bind ran to completion
         * before unbind is called.
         */
        protected void unbind(T target) {
            target.etAddress = null;
            target.llReduce = null;
            target.tvShopName = null;
            target.recyclerview = null;
            target.tvDistributionFee = null;
            target.tvBoxFee = null;
            target.tvTotalPrice = null;
            target.etRemark = null;
            target.tvSubtraction = null;
            target.tvOriginalPrice = null;
            target.layout = null;
            // Removing the listeners drops the anonymous callbacks that capture target, so these
            // views stop referring to the activity.
            billingView.setOnClickListener(null);
            backView.setOnClickListener(null);
        }
    }
}
