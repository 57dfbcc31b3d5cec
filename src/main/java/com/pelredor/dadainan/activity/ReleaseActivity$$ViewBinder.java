/*
 * Looks up nine views by id in the source, casts each one and stores it in the matching
 * ReleaseActivity field. The confirm view also gets a debounced click listener that forwards to
 * the activity's onViewClicked. The returned unbinder keeps that view so it can detach the
 * listener, then sets every bound field back to null. Calling unbind a second time throws.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class ReleaseActivity$$ViewBinder<T extends ReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ReleaseActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so each listed view
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.miaoshu, "field 'miaoshu'");
    target.miaoshu = finder.castView(view, R.id.miaoshu, "field 'miaoshu'");
    view = finder.findRequiredView(source, R.id.context, "field 'context'");
    target.context = finder.castView(view, R.id.context, "field 'context'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.querenfabu, "field 'querenfabu' and method 'onViewClicked'");
    target.querenfabu = finder.castView(view, R.id.querenfabu, "field 'querenfabu'");
    // The unbinder keeps its own reference to the confirm view, so it can still remove the click
    // listener even though the activity field is nulled in the same pass.
    unbinder.querenfabuView = view;
    // DebouncingOnClickListener ignores taps that come too quickly after one another, so a fast
    // double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ReleaseActivity> implements Unbinder {
    private T target;

    /**
     * Holds the view that carries the click listener; it is set during bind and used only to clear
     * that listener on unbind.
     */
    View querenfabuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so repeating the call fails here rather than
      // clearing an activity twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.text = null;
      target.title = null;
      target.miaoshu = null;
      target.context = null;
      target.recyclerview = null;
      // The listener is detached before the field is cleared, so the view no longer holds a
      // callback into the activity.
      querenfabuView.setOnClickListener(null);
      target.querenfabu = null;
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
    }
  }
}
