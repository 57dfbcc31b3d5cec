/*
 * Binds the help-release screen's views to the activity's fields and sends taps on three of them
 * to one click handler, then returns an unbinder that undoes this. bind looks up each required
 * view by id in source and casts it into the matching field on target. For text_title, text_view2
 * and relaese_help it also stores the view on the unbinder and attaches a debounced listener that
 * calls target.onViewClicked. Unbinding clears the listeners through those stored views and nulls
 * every bound field, and it may happen only once for each bind.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class NewThingsHelpReleaseActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.NewThingsHelpReleaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be recorded on it while it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails instead of returning null when the id is missing, and the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'textTitle' and method 'onViewClicked'");
    target.textTitle = finder.castView(view, R.id.text_title, "field 'textTitle'");
    // Kept on the unbinder because unbind detaches the listener through this reference, since it
    // nulls the target's field.
    unbinder.textTitleView = view;
    // DebouncingOnClickListener drops quick repeat taps, so a double tap on this view reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // All three listeners call the same method, and the activity tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_help, "field 'titleHelp'");
    target.titleHelp = finder.castView(view, R.id.title_help, "field 'titleHelp'");
    view = finder.findRequiredView(source, R.id.text_view2, "field 'textView2' and method 'onViewClicked'");
    target.textView2 = finder.castView(view, R.id.text_view2, "field 'textView2'");
    unbinder.textView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.content_help, "field 'contentHelp'");
    target.contentHelp = finder.castView(view, R.id.content_help, "field 'contentHelp'");
    view = finder.findRequiredView(source, R.id.relaese_help, "field 'relaeseHelp' and method 'onViewClicked'");
    target.relaeseHelp = finder.castView(view, R.id.relaese_help, "field 'relaeseHelp'");
    unbinder.relaeseHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, together with the three views whose listeners must be
   * detached.
   */
  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.NewThingsHelpReleaseActivity> implements Unbinder {
    private T target;

    View textTitleView;

    View textView2View;

    View relaeseHelpView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder already used, so a second call throws instead of touching
      // fields that are already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Set to null only after the fields are cleared, which makes the next call fail the check
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTitle = null;
      target.mToolBar = null;
      target.mAppBarLayout = null;
      // Each listener is detached before the matching field is nulled, following the order used in
      // bind.
      textTitleView.setOnClickListener(null);
      target.textTitle = null;
      target.titleHelp = null;
      textView2View.setOnClickListener(null);
      target.textView2 = null;
      target.contentHelp = null;
      relaeseHelpView.setOnClickListener(null);
      target.relaeseHelp = null;
    }
  }
}
