/*
 * Binds the views of StainlessSteelDetailsActivity's layout to its fields, attaches one click
 * handler to two of them, and returns an unbinder that undoes the work. bind looks up each view id
 * in the source, casts it to the field's type and stores it on the target. For the type and
 * call_phone_number views it also records the view on the unbinder and sets a listener that
 * forwards to target.onViewClicked. The unbinder keeps the target until unbind is called once,
 * which nulls the bound fields and removes both listeners.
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

/**
 * T lets a subclass of the activity reuse this binder; the fields it writes are package-private,
 * so the binder must stay in the activity's package.
 */
public class StainlessSteelDetailsActivity$$ViewBinder<T extends StainlessSteelDetailsActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids makes bind fail at
   * that id rather than leave a null field; the description string names the field in that
   * failure.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so the two clickable views can be stored on it as they are
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.Image_stainlesssteel, "field 'ImageStainlesssteel'");
    target.ImageStainlesssteel = finder.castView(view, R.id.Image_stainlesssteel, "field 'ImageStainlesssteel'");
    view = finder.findRequiredView(source, R.id.layout_one, "field 'layoutOne'");
    target.layoutOne = finder.castView(view, R.id.layout_one, "field 'layoutOne'");
    view = finder.findRequiredView(source, R.id.text_phone, "field 'textPhone'");
    target.textPhone = finder.castView(view, R.id.text_phone, "field 'textPhone'");
    view = finder.findRequiredView(source, R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = finder.castView(view, R.id.type, "field 'type'");
    // The view is kept on the unbinder because target.type is nulled during unbind, and this
    // reference is what lets the listener be removed.
    unbinder.typeView = view;
    // The debouncing listener turns rapid repeated taps into one call to onViewClicked, which
    // switches on the view id to tell the two sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
    target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.release_goods, "field 'releaseGoods'");
    target.releaseGoods = finder.castView(view, R.id.release_goods, "field 'releaseGoods'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.qwer, "field 'qwer'");
    target.qwer = finder.castView(view, R.id.qwer, "field 'qwer'");
    view = finder.findRequiredView(source, R.id.text_show, "field 'textShow'");
    target.textShow = finder.castView(view, R.id.text_show, "field 'textShow'");
    view = finder.findRequiredView(source, R.id.hehe, "field 'hehe'");
    target.hehe = finder.castView(view, R.id.hehe, "field 'hehe'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.easylayout, "field 'easylayout'");
    target.easylayout = finder.castView(view, R.id.easylayout, "field 'easylayout'");
    view = finder.findRequiredView(source, R.id.call_phone_number, "field 'callPhoneNumber' and method 'onViewClicked'");
    target.callPhoneNumber = finder.castView(view, R.id.call_phone_number, "field 'callPhoneNumber'");
    // As with typeView, this reference outlives target.callPhoneNumber so that unbind can detach
    // its listener.
    unbinder.callPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * A subclass binder can override this factory to return its own InnerUnbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity and the two clickable views, and can be used only once.
   */
  protected static class InnerUnbinder<T extends StainlessSteelDetailsActivity> implements Unbinder {
    private T target;

    View typeView;

    View callPhoneNumberView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call throws because target is already null; target is cleared only after the field
     * cleanup, so an exception inside unbind(T) leaves it set.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed from the stored views before the matching fields are nulled; the
     * stored views themselves stay referenced by this object.
     */
    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.ImageStainlesssteel = null;
      target.layoutOne = null;
      target.textPhone = null;
      typeView.setOnClickListener(null);
      target.type = null;
      target.textAddress = null;
      target.address = null;
      target.releaseGoods = null;
      target.textView = null;
      target.qwer = null;
      target.textShow = null;
      target.hehe = null;
      target.recyclerview = null;
      target.easylayout = null;
      callPhoneNumberView.setOnClickListener(null);
      target.callPhoneNumber = null;
    }
  }
}
