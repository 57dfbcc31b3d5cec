/*
 * Binds three views of a SomethingNewsDetailsActivity to its fields and returns an unbinder that
 * undoes the binding. bind looks up each required view by id in the source, casts it and assigns
 * it to the target. For the send button it also sets a debouncing click listener that forwards to
 * onViewClicked. The unbinder keeps that button so unbind can remove the listener. unbind works
 * once; a second call throws.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class SomethingNewsDetailsActivity$$ViewBinder<T extends SomethingNewsDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = finder.castView(view, R.id.send_button, "field 'sendButton'");
    // The button is kept on the unbinder itself, so unbind can detach its listener without reading
    // it back from the target.
    unbinder.sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_text, "field 'editText'");
    target.editText = finder.castView(view, R.id.edit_text, "field 'editText'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SomethingNewsDetailsActivity> implements Unbinder {
    private T target;

    View sendButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the cleared flag: after the first unbind it is null, so a repeated call
      // fails here instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      sendButtonView.setOnClickListener(null);
      target.sendButton = null;
      target.editText = null;
      target.refreshLayout = null;
    }
  }
}
