/*
 * Binds GuideActivity's four layout views into its fields and returns an Unbinder that nulls them
 * again. No listeners are set, so InnerUnbinder keeps only the target. Its unbind may run once; a
 * second call throws IllegalStateException.
 */
package com.pelredor.dadainan.activity.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing, with the field named in the message.
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    // castView casts to ViewPager; a layout view of any other type fails here.
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.in_ll, "field 'inLl'");
    target.inLl = finder.castView(view, R.id.in_ll, "field 'inLl'");
    view = finder.findRequiredView(source, R.id.iv_light_dots, "field 'ivLightDots'");
    target.ivLightDots = finder.castView(view, R.id.iv_light_dots, "field 'ivLightDots'");
    view = finder.findRequiredView(source, R.id.rl_dots, "field 'rlDots'");
    target.rlDots = finder.castView(view, R.id.rl_dots, "field 'rlDots'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuideActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already cleared, so repeated unbinds fail instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.viewPager = null;
      target.inLl = null;
      target.ivLightDots = null;
      target.rlDots = null;
    }
  }
}
