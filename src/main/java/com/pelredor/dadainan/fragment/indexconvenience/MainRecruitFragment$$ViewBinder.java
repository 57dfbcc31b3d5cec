/*
 * Binds a MainRecruitFragment to its layout with ButterKnife. It assigns the required refresh
 * layout to the fragment's field and attaches a debounced click listener that calls onViewClicked
 * when fabu is tapped. InnerUnbinder remembers the fabu view so that unbind can detach that
 * listener and null the field.
 */
package com.pelredor.dadainan.fragment.indexconvenience;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class MainRecruitFragment$$ViewBinder<T extends com.pelredor.dadainan.fragment.indexconvenience.MainRecruitFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws during binding if refresh_layout is absent from the inflated view, and castView fails
    // in the same way if the view has the wrong type.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.fabu, "method 'onViewClicked'");
    // Stored on the unbinder because the fragment keeps no field for this view, yet unbind must
    // still reach it to remove the listener.
    unbinder.fabuView = view;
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

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.fragment.indexconvenience.MainRecruitFragment> implements Unbinder {
    private T target;

    View fabuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first unbind makes any repeat call throw.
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
