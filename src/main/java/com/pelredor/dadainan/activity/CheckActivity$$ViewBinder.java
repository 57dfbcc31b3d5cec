/*
 * Wires CheckActivity to its layout: bind looks up each required view by id and casts it into the
 * matching activity field. On the two payment rows and the confirm button it also installs a
 * debounced click listener that forwards to onViewClicked. The returned InnerUnbinder keeps those
 * three clickable views, so unbind can detach their listeners and then null every bound field on
 * the activity. unbind may be called once; it clears its target, and a second call throws.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CheckActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.CheckActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the field, and the method when a listener is attached, for the
    // error raised if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.zhifu, "field 'zhifu'");
    target.zhifu = finder.castView(view, R.id.zhifu, "field 'zhifu'");
    view = finder.findRequiredView(source, R.id.head_pay, "field 'headPay'");
    target.headPay = finder.castView(view, R.id.head_pay, "field 'headPay'");
    view = finder.findRequiredView(source, R.id.write_money, "field 'writeMoney'");
    target.writeMoney = finder.castView(view, R.id.write_money, "field 'writeMoney'");
    view = finder.findRequiredView(source, R.id.pay_money, "field 'payMoney'");
    target.payMoney = finder.castView(view, R.id.pay_money, "field 'payMoney'");
    view = finder.findRequiredView(source, R.id.a1, "field 'a1'");
    target.a1 = finder.castView(view, R.id.a1, "field 'a1'");
    view = finder.findRequiredView(source, R.id.image_zfb, "field 'imageZfb'");
    target.imageZfb = finder.castView(view, R.id.image_zfb, "field 'imageZfb'");
    view = finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubao'");
    target.zhifubao = finder.castView(view, R.id.zhifubao, "field 'zhifubao'");
    view = finder.findRequiredView(source, R.id.pay_usezfb, "field 'payUsezfb' and method 'onViewClicked'");
    target.payUsezfb = finder.castView(view, R.id.pay_usezfb, "field 'payUsezfb'");
    // The unbinder keeps its own reference to this view because unbind nulls target.payUsezfb and
    // still has to remove the listener afterwards.
    unbinder.payUsezfbView = view;
    // The debouncing listener drops clicks that arrive right after one it has already handled, so
    // a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_vx, "field 'imageVx'");
    target.imageVx = finder.castView(view, R.id.image_vx, "field 'imageVx'");
    view = finder.findRequiredView(source, R.id.weixin, "field 'weixin'");
    target.weixin = finder.castView(view, R.id.weixin, "field 'weixin'");
    view = finder.findRequiredView(source, R.id.pay_usevx, "field 'payUsevx' and method 'onViewClicked'");
    target.payUsevx = finder.castView(view, R.id.pay_usevx, "field 'payUsevx'");
    unbinder.payUsevxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All three listeners call the same onViewClicked, and the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.save_company, "field 'saveCompany' and method 'onViewClicked'");
    target.saveCompany = finder.castView(view, R.id.save_company, "field 'saveCompany'");
    unbinder.saveCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.CheckActivity> implements Unbinder {
    private T target;

    View payUsezfbView;

    View payUsevxView;

    View saveCompanyView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views saved at bind time, and each removal comes before
     * the matching field is nulled.
     */
    protected void unbind(T target) {
      target.zhifu = null;
      target.headPay = null;
      target.writeMoney = null;
      target.payMoney = null;
      target.a1 = null;
      target.imageZfb = null;
      target.zhifubao = null;
      payUsezfbView.setOnClickListener(null);
      target.payUsezfb = null;
      target.imageVx = null;
      target.weixin = null;
      payUsevxView.setOnClickListener(null);
      target.payUsevx = null;
      saveCompanyView.setOnClickListener(null);
      target.saveCompany = null;
    }
  }
}
