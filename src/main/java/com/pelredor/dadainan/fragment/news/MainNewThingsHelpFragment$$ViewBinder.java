/*
 * Connects the help fragment to its inflated layout. bind looks up each required view by id, casts
 * it into the matching fragment field, wires the two clickable images to the fragment's click
 * handlers and returns an unbinder. The unbinder keeps its own references to those two views so
 * that unbind can detach their listeners and null every bound field; it can be used once per bind.
 */
package com.pelredor.dadainan.fragment.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

public class MainNewThingsHelpFragment$$ViewBinder<T extends MainNewThingsHelpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the clickable views can be recorded on it as they are bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refresh_layout, "field 'refreshLayout'");
    // findRequiredView fails rather than returning null when the id is absent, so a layout lacking
    // this view breaks binding here, with the description naming the field and method.
    view = finder.findRequiredView(source, R.id.button_copy, "field 'buttonCopy' and method 'onViewClicked'");
    target.buttonCopy = finder.castView(view, R.id.button_copy, "field 'buttonCopy'");
    unbinder.buttonCopyView = view;
    // A debouncing listener drops a quick second tap, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This image calls the overload that takes the clicked view, while the emergency image
        // below calls the no-argument overload.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emergency_phone, "field 'emergencyPhone' and method 'onViewClicked'");
    target.emergencyPhone = finder.castView(view, R.id.emergency_phone, "field 'emergencyPhone'");
    unbinder.emergencyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bto_layout, "field 'btoLayout'");
    target.btoLayout = finder.castView(view, R.id.bto_layout, "field 'btoLayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MainNewThingsHelpFragment> implements Unbinder {
    private T target;

    View buttonCopyView;

    View emergencyPhoneView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call ends here, since the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.refreshLayout = null;
      // Listeners are removed along with the fields so the detached views no longer hold click
      // callbacks into the fragment.
      buttonCopyView.setOnClickListener(null);
      target.buttonCopy = null;
      emergencyPhoneView.setOnClickListener(null);
      target.emergencyPhone = null;
      target.btoLayout = null;
    }
  }
}
