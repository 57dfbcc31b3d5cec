/*
 * Binds each view field of a VipActivity to the view found under its resource id in the given
 * source, and routes clicks on six of those views to the activity's onViewClicked. bind looks up
 * every view as required, casts it to the field's declared type and stores it. It also keeps the
 * six clickable views in the InnerUnbinder it returns. Calling that unbinder's unbind later
 * detaches those click listeners and nulls every bound field; it works once, and a second call
 * throws.
 */
package com.pelredor.dadainan.activity.index;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VipActivity$$ViewBinder<T extends VipActivity> implements ViewBinder<T> {
    /**
     * Every lookup is required, so an id missing from the source stops binding with an error
     * naming the field from its description string. Fields assigned before that point stay set,
     * because assignment happens one lookup at a time in this order.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
      InnerUnbinder<T> unbinder = createUnbinder(target);
      View view;
      view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
      target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
      view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
      target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
      view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
      target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
      view = finder.findRequiredView(source, R.id.head_pay, "field 'headPay'");
      target.headPay = finder.castView(view, R.id.head_pay, "field 'headPay'");
      view = finder.findRequiredView(source, R.id.yitian, "field 'yitian'");
      target.yitian = finder.castView(view, R.id.yitian, "field 'yitian'");
      view = finder.findRequiredView(source, R.id.qitian, "field 'qitian'");
      target.qitian = finder.castView(view, R.id.qitian, "field 'qitian'");
      view = finder.findRequiredView(source, R.id.yinian, "field 'yinian'");
      target.yinian = finder.castView(view, R.id.yinian, "field 'yinian'");
      view = finder.findRequiredView(source, R.id.image_zfb, "field 'imageZfb'");
      target.imageZfb = finder.castView(view, R.id.image_zfb, "field 'imageZfb'");
      view = finder.findRequiredView(source, R.id.zhifubao, "field 'zhifubao'");
      target.zhifubao = finder.castView(view, R.id.zhifubao, "field 'zhifubao'");
      // The description names both the field and the click method, so an error for this id points
      // at both uses of the view.
      view = finder.findRequiredView(source, R.id.pay_usezfb, "field 'payUsezfb' and method 'onViewClicked'");
      target.payUsezfb = finder.castView(view, R.id.pay_usezfb, "field 'payUsezfb'");
      // The raw view is kept in the unbinder so its listener can still be removed after the
      // activity's field has been set to null.
      unbinder.payUsezfbView = view;
      // The debouncing listener ignores a click that arrives before the main thread has finished
      // with the previous one, so a fast double tap on a payment option reaches the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All six clickable views share this one handler, and the activity tells them apart by
          // view id.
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
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.save_company, "field 'saveCompany' and method 'onViewClicked'");
      target.saveCompany = finder.castView(view, R.id.save_company, "field 'saveCompany'");
      unbinder.saveCompanyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.vip_date, "field 'vipDate'");
      target.vipDate = finder.castView(view, R.id.vip_date, "field 'vipDate'");
      view = finder.findRequiredView(source, R.id.pay_qitian, "field 'payQitian' and method 'onViewClicked'");
      target.payQitian = finder.castView(view, R.id.pay_qitian, "field 'payQitian'");
      unbinder.payQitianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pay_yinian, "field 'payYinian' and method 'onViewClicked'");
      target.payYinian = finder.castView(view, R.id.pay_yinian, "field 'payYinian'");
      unbinder.payYinianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.text_view1, "field 'textView1'");
      target.textView1 = finder.castView(view, R.id.text_view1, "field 'textView1'");
      view = finder.findRequiredView(source, R.id.text_view2, "field 'textView2'");
      target.textView2 = finder.castView(view, R.id.text_view2, "field 'textView2'");
      view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
      target.textView = finder.castView(view, R.id.textView, "field 'textView'");
      view = finder.findRequiredView(source, R.id.aday, "field 'aday'");
      target.aday = finder.castView(view, R.id.aday, "field 'aday'");
      view = finder.findRequiredView(source, R.id.pay_yitian, "field 'payYitian' and method 'onViewClicked'");
      target.payYitian = finder.castView(view, R.id.pay_yitian, "field 'payYitian'");
      unbinder.payYitianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sevenday, "field 'sevenday'");
      target.sevenday = finder.castView(view, R.id.sevenday, "field 'sevenday'");
      view = finder.findRequiredView(source, R.id.ayear, "field 'ayear'");
      target.ayear = finder.castView(view, R.id.ayear, "field 'ayear'");
      return unbinder;
    }

    /**
     * Subclasses can override this to return their own unbinder, and bind still fills in its view
     * references.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
      return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound activity and the six views that got click listeners. A null target marks an
     * unbinder that has already run.
     */
    protected static class InnerUnbinder<T extends VipActivity> implements Unbinder {
      private T target;

      View payUsezfbView;

      View payUsevxView;

      View saveCompanyView;

      View payQitianView;

      View payYinianView;

      View payYitianView;

      protected InnerUnbinder(T target) {
        this.target = target;
      }

      @Override
      public final void unbind() {
        // A null target means unbind already ran, so repeated calls fail here instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        unbind(target);
        // Dropping the reference releases the activity and arms the check above for any later
        // call.
        target = null;
      }

      /**
       * Clears each field the binder set and removes each listener it added, so views no longer
       * call into the activity once unbound.
       */
      protected void unbind(T target) {
        target.mTitle = null;
        target.mToolBar = null;
        target.mAppBarLayout = null;
        target.headPay = null;
        target.yitian = null;
        target.qitian = null;
        target.yinian = null;
        target.imageZfb = null;
        target.zhifubao = null;
        // Uses the stored view rather than the activity's field, so the listener is removed even
        // if the activity reassigned payUsezfb.
        payUsezfbView.setOnClickListener(null);
        target.payUsezfb = null;
        target.imageVx = null;
        target.weixin = null;
        payUsevxView.setOnClickListener(null);
        target.payUsevx = null;
        saveCompanyView.setOnClickListener(null);
        target.saveCompany = null;
        target.vipDate = null;
        payQitianView.setOnClickListener(null);
        target.payQitian = null;
        payYinianView.setOnClickListener(null);
        target.payYinian = null;
        target.textView1 = null;
        target.textView2 = null;
        target.textView = null;
        target.aday = null;
        payYitianView.setOnClickListener(null);
        target.payYitian = null;
        target.sevenday = null;
        target.ayear = null;
      }
    }
  }
