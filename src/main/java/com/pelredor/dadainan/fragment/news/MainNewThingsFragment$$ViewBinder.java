/*
 * Connects MainNewThingsFragment's refreshLayout and buttonNews to views in source, and sends taps
 * on the button to onViewClicked. The unbinder keeps its own reference to the button view, so
 * unbind can remove the listener after the fragment's field is gone. Unbinding clears
 * refreshLayout, detaches the click listener and then nulls buttonNews.
 */
package com.pelredor.dadainan.fragment.news;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class MainNewThingsFragment$$ViewBinder<T extends MainNewThingsFragment> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // One lookup serves both the field and the click method, so the failure text names both.
    view = finder.findRequiredView(source, R.id.button_news, "field 'buttonNews' and method 'onViewClicked'");
    target.buttonNews = finder.castView(view, R.id.button_news, "field 'buttonNews'");
    // The view is stored on the unbinder because unbind needs it to remove the listener.
    unbinder.buttonNewsView = view;
    // Butter Knife's DebouncingOnClickListener turns rapid repeat taps into a single onViewClicked
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainNewThingsFragment> implements Unbinder {
    private T target;

    View buttonNewsView;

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
      target.refreshLayout = null;
      // The listener is removed first so that the detached view can no longer call into the
      // fragment.
      buttonNewsView.setOnClickListener(null);
      target.buttonNews = null;
    }
  }
}
