/*
 * Connects a MainMarriageLoveFragment to its inflated layout through ButterKnife. bind looks up
 * the refresh layout and the fabu view, stores the refresh layout on the fragment, and sends fabu
 * clicks to onViewClicked. The returned InnerUnbinder keeps the fabu view so that unbind can later
 * clear both the field and the click listener.
 */
package com.pelredor.dadainan.fragment.indexconvenience;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class MainMarriageLoveFragment$$ViewBinder<T extends com.pelredor.dadainan.fragment.indexconvenience.MainMarriageLoveFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, so a wrong layout fails here
    // at bind time rather than later.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fabu, "method 'onViewClicked'");
    unbinder.fabuView = view;
    // The debouncing listener drops a click that follows another one too closely, so a quick
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.indexconvenience.MainMarriageLoveFragment> implements Unbinder {
    private T target;

    View fabuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing an already released target.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;

      fabuView.setOnClickListener(null);
    }
  }
}
