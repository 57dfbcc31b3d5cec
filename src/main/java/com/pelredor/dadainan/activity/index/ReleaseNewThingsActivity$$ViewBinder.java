/*
 * Copies each view from the source into the matching field on the activity, looked up by resource
 * id. It also attaches a debounced click listener to the publish button that calls onViewClicked.
 * The returned InnerUnbinder holds the target so it can later null those fields and detach the
 * listener. unbind works once; a second call throws.
 */
package com.pelredor.dadainan.activity.index;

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

public class ReleaseNewThingsActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.index.ReleaseNewThingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first so the clickable view found below can be stored on it, and
    // subclasses may override createUnbinder to return their own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, and the string only names the
    // member in that error; castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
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
    // The description names both the field and the method because this one view gets both a field
    // and a click listener.
    view = finder.findRequiredView(source, R.id.querenfabu, "field 'querenfabu' and method 'onViewClicked'");
    target.querenfabu = finder.castView(view, R.id.querenfabu, "field 'querenfabu'");
    // Stored so unbind can remove the listener from the same view it was set on, even after
    // target.querenfabu has been nulled.
    unbinder.querenfabuView = view;
    // DebouncingOnClickListener drops taps that follow too quickly on an earlier one, so
    // onViewClicked runs once for a burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.index.ReleaseNewThingsActivity> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a repeated call is detected.
     */
    private T target;

    View querenfabuView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would otherwise touch a target that was already
      // released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      target.text = null;
      target.title = null;
      target.miaoshu = null;
      target.context = null;
      target.recyclerview = null;
      // The listener is removed before the field is cleared, through the saved view reference.
      querenfabuView.setOnClickListener(null);
      target.querenfabu = null;
    }
  }
}
