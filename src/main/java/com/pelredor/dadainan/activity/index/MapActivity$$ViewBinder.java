/*
 * Wires MapActivity's layout views into its fields, sends clicks from four views to its onClick,
 * and returns an unbinder that undoes this. bind finds each view by resource id through the
 * Finder, casts it to the field's type and stores it on the target. Each view that gets a click
 * listener is also kept on the InnerUnbinder so the listener can be removed later. unbind may run
 * only once: it nulls the target's fields, clears those listeners and then drops its own reference
 * to the target.
 */
package com.pelredor.dadainan.activity.index;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.baidu.mapapi.map.MapView;
import com.lilei.springactionmenu.ActionMenu;
import com.pelredor.dadainan.R;

/**
 * Works for MapActivity or any subclass; bind needs a source that already holds every listed id,
 * because each lookup is a required one and fails when the id is absent.
 */
public class MapActivity$$ViewBinder<T extends MapActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.map, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.map, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.search_map, "field 'searchMap'");
    target.searchMap = finder.castView(view, R.id.search_map, "field 'searchMap'");
    view = finder.findRequiredView(source, R.id.am_buy, "field 'amBuy'");
    target.amBuy = finder.castView(view, R.id.am_buy, "field 'amBuy'");
    view = finder.findRequiredView(source, R.id.am_cooperate, "field 'amCooperate'");
    target.amCooperate = finder.castView(view, R.id.am_cooperate, "field 'amCooperate'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    // The description string names both the field and the method; it only shows up in the error
    // raised when the view cannot be found.
    view = finder.findRequiredView(source, R.id.iv_person, "field 'ivPerson' and method 'onClick'");
    target.ivPerson = finder.castView(view, R.id.iv_person, "field 'ivPerson'");
    unbinder.personView = view;
    // The debouncing listener ignores a click that arrives before the previous one has finished
    // being handled, then forwards the view to the activity's single onClick, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_layout, "field 'llSearchLayout'");
    target.llSearchLayout = finder.castView(view, R.id.ll_search_layout, "field 'llSearchLayout'");
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    unbinder.searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two ids have no field on the activity, so the unbinder is the only place that keeps
    // the view for removing its listener.
    view = finder.findRequiredView(source, R.id.iv_view_nearby, "method 'onClick'");
    unbinder.nearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    unbinder.locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply an unbinder that also clears its own bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus the four views that were given click listeners, so unbind can detach
   * those listeners after the activity fields are nulled.
   */
  protected static class InnerUnbinder<T extends MapActivity> implements Unbinder {
    private T target;

    View personView;

    View searchIconView;

    View nearbyView;

    View locationView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run, so a second call throws instead of
      // touching a released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Follows the same order as bind; after this the activity's bound fields are null, so any
     * later use of them throws a NullPointerException.
     */
    protected void unbind(T target) {
      target.mMapView = null;
      target.searchMap = null;
      target.amBuy = null;
      target.amCooperate = null;
      target.ivAdd = null;
      personView.setOnClickListener(null);
      target.ivPerson = null;
      target.llSearchLayout = null;
      target.llSearch = null;
      searchIconView.setOnClickListener(null);
      target.ivSearch = null;
      nearbyView.setOnClickListener(null);
      locationView.setOnClickListener(null);
    }
  }
}
