/*
 * Binds DishStandardDialog's seven view fields to their ids in the inflated source and sends
 * clicks on iv_close, reduce and add to the dialog's onClick. Each lookup is required, so a
 * missing id makes bind throw, and castView checks each view against its field's type. The three
 * clickable views are kept in the unbinder. Its unbind nulls the fields and removes the click
 * listeners. It may run only once, because it clears its target and throws on a second call.
 */
package com.pelredor.dadainan.fragment.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.view.DishStandardLayout;

public class DishStandardDialog$$ViewBinder<T extends com.pelredor.dadainan.fragment.dialog.DishStandardDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_dish_name, "field 'tvDishName'");
    target.tvDishName = finder.castView(view, R.id.tv_dish_name, "field 'tvDishName'");
    view = finder.findRequiredView(source, R.id.tv_standard, "field 'tvStandard'");
    target.tvStandard = finder.castView(view, R.id.tv_standard, "field 'tvStandard'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.grid_dish_standard, "field 'gridDishStandard'");
    target.gridDishStandard = finder.castView(view, R.id.grid_dish_standard, "field 'gridDishStandard'");
    view = finder.findRequiredView(source, R.id.num, "field 'num'");
    target.num = finder.castView(view, R.id.num, "field 'num'");
    view = finder.findRequiredView(source, R.id.recycler_favor, "field 'recyclerFavor'");
    target.recyclerFavor = finder.castView(view, R.id.recycler_favor, "field 'recyclerFavor'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mType'");
    target.mType = finder.castView(view, R.id.tv_type, "field 'mType'");
    // The clickable views have no field in the dialog, so they are stored here for unbind to
    // remove their listeners later.
    view = finder.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    unbinder.closeView = view;
    // DebouncingOnClickListener drops further clicks, across all such listeners, until the main
    // thread has re-enabled clicking, so a very fast double tap on add may produce only one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the parameter captured from bind, not the unbinder's field, so clicks keep
        // reaching the dialog until unbind removes this listener.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reduce, "method 'onClick'");
    unbinder.reduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add, "method 'onClick'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.dialog.DishStandardDialog> implements Unbinder {
    private T target;

    /**
     * Assigned during bind; unbind calls setOnClickListener on it, so bind must have finished
     * before unbind runs.
     */
    View closeView;

    View reduceView;

    View addView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvDishName = null;
      target.tvStandard = null;
      target.tvPrice = null;
      target.gridDishStandard = null;
      target.num = null;
      target.recyclerFavor = null;
      target.mType = null;
      // Removing the listeners stops later clicks from reaching onClick after the dialog's fields
      // have been nulled.
      closeView.setOnClickListener(null);
      reduceView.setOnClickListener(null);
      addView.setOnClickListener(null);
    }
  }
}
