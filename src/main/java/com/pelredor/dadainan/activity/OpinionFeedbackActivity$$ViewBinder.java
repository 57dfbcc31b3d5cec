/*
 * Binds the feedback screen's confirm view and two input fields to the activity, and sends taps on
 * the confirm view to the activity's click handler. bind finds each required view by id and casts
 * it into its field. Only text_sure is stored on the unbinder and gets a debounced listener.
 * unbind detaches that listener and nulls all three fields, and it may run once for each bind.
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

public class OpinionFeedbackActivity$$ViewBinder<T extends com.pelredor.dadainan.activity.OpinionFeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Only this view gets a listener; the two EditTexts are bound as plain fields.
    view = finder.findRequiredView(source, R.id.text_sure, "field 'textSure' and method 'onViewClicked'");
    target.textSure = finder.castView(view, R.id.text_sure, "field 'textSure'");
    unbinder.textSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    // The layout id activity_type1 fills the field activityType.
    view = finder.findRequiredView(source, R.id.activity_type1, "field 'activityType'");
    target.activityType = finder.castView(view, R.id.activity_type1, "field 'activityType'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.pelredor.dadainan.activity.OpinionFeedbackActivity> implements Unbinder {
    private T target;

    View textSureView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws because target was already set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the stored view because target.textSure is nulled on the
      // next line.
      textSureView.setOnClickListener(null);
      target.textSure = null;
      target.activityTitle = null;
      target.activityType = null;
    }
  }
}
