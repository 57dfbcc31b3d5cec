/*
 * Attaches the views of a house-listing form to a ReleaseHouseInfoActivity and later detaches
 * them. bind looks up each required EditText by id, casts it into the matching field of the
 * target, and puts a debouncing click listener on the release button that calls target.onClick. It
 * returns an InnerUnbinder that holds the target and that button. Unbinding works only once per
 * unbinder, because the first call clears the target reference it relies on.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class ReleaseHouseInfoActivity$$ViewBinder<T extends ReleaseHouseInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the layout, so a
    // layout missing any of these views stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_price_floor, "field 'etPriceFloor'");
    target.etPriceFloor = finder.castView(view, R.id.et_price_floor, "field 'etPriceFloor'");
    view = finder.findRequiredView(source, R.id.et_price_ceiling, "field 'etPriceCeiling'");
    target.etPriceCeiling = finder.castView(view, R.id.et_price_ceiling, "field 'etPriceCeiling'");
    view = finder.findRequiredView(source, R.id.et_area, "field 'etArea'");
    target.etArea = finder.castView(view, R.id.et_area, "field 'etArea'");
    view = finder.findRequiredView(source, R.id.et_house_type, "field 'etHouseType'");
    target.etHouseType = finder.castView(view, R.id.et_house_type, "field 'etHouseType'");
    view = finder.findRequiredView(source, R.id.et_locate, "field 'etLocate'");
    target.etLocate = finder.castView(view, R.id.et_locate, "field 'etLocate'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_profile, "field 'etProfile'");
    target.etProfile = finder.castView(view, R.id.et_profile, "field 'etProfile'");
    view = finder.findRequiredView(source, R.id.tv_release, "method 'onClick'");
    // The release button is kept so unbind can remove its listener; the edit fields need no such
    // handle because unbind only clears their target fields.
    unbinder.releaseView = view;
    // The debouncing listener ignores clicks that arrive right after one it has just handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * A protected factory lets a subclass binder return its own unbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ReleaseHouseInfoActivity> implements Unbinder {
    private T target;

    View releaseView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After a first unbind the target is null, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.etPriceFloor = null;
      target.etPriceCeiling = null;
      target.etArea = null;
      target.etHouseType = null;
      target.etLocate = null;
      target.etPhone = null;
      target.etProfile = null;

      // Removing the listener drops the anonymous listener's reference to the target activity.
      releaseView.setOnClickListener(null);
    }
  }
}
