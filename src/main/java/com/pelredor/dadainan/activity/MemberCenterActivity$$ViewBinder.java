/*
 * Binds the views of a MemberCenterActivity layout into the activity's fields and returns an
 * InnerUnbinder that nulls them again. Only lookups and casts are done here; no listeners are set,
 * so unbinding only clears fields.
 */
package com.pelredor.dadainan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class MemberCenterActivity$$ViewBinder<T extends MemberCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView throws if its id is missing from source, so all ten of these ids must
    // be in the layout.
    view = finder.findRequiredView(source, R.id.image_1, "field 'image1'");
    // castView throws if the found view is not of the field's type, here ImageView.
    target.image1 = finder.castView(view, R.id.image_1, "field 'image1'");
    view = finder.findRequiredView(source, R.id.line_1, "field 'line1'");
    // line_1 is stored as a plain View, so no cast is needed; the same holds for line_2 and
    // line_3.
    target.line1 = view;
    view = finder.findRequiredView(source, R.id.image_2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image_2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.line_2, "field 'line2'");
    target.line2 = view;
    view = finder.findRequiredView(source, R.id.image_3, "field 'image3'");
    target.image3 = finder.castView(view, R.id.image_3, "field 'image3'");
    view = finder.findRequiredView(source, R.id.line_3, "field 'line3'");
    target.line3 = view;
    view = finder.findRequiredView(source, R.id.image_4, "field 'image4'");
    target.image4 = finder.castView(view, R.id.image_4, "field 'image4'");
    view = finder.findRequiredView(source, R.id.text_view, "field 'textView'");
    target.textView = finder.castView(view, R.id.text_view, "field 'textView'");
    view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
    target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
    view = finder.findRequiredView(source, R.id.image_0, "field 'image0'");
    target.image0 = finder.castView(view, R.id.image_0, "field 'image0'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MemberCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same ten fields that bind set, leaving the views themselves untouched.
     */
    protected void unbind(T target) {
      target.image1 = null;
      target.line1 = null;
      target.image2 = null;
      target.line2 = null;
      target.image3 = null;
      target.line3 = null;
      target.image4 = null;
      target.textView = null;
      target.textName = null;
      target.image0 = null;
    }
  }
}
