/*
 * Binds LoginRegisterActivity's seven views by resource id into its fields. Clicks on get_number,
 * button_quxiao and button_registered go to the single onViewClicked method, which receives the
 * clicked view so it can tell them apart by id. The InnerUnbinder keeps those three clickable
 * views, so unbind can remove their listeners before nulling all seven fields. bind needs an
 * inflated layout that contains every id, and unbind may be called once.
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

public class LoginRegisterActivity$$ViewBinder<T extends LoginRegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws, naming the quoted field, if the id is missing from source, and
    // castView then checks the view against the field's type.
    view = finder.findRequiredView(source, R.id.write_phonenumber, "field 'writePhonenumber'");
    target.writePhonenumber = finder.castView(view, R.id.write_phonenumber, "field 'writePhonenumber'");
    view = finder.findRequiredView(source, R.id.get_number, "field 'getNumber' and method 'onViewClicked'");
    target.getNumber = finder.castView(view, R.id.get_number, "field 'getNumber'");
    // Stored because unbind clears the listener through this reference rather than through the
    // activity field.
    unbinder.getNumberView = view;
    // All three listeners pass p0, the clicked view, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_quxiao, "field 'buttonQuxiao' and method 'onViewClicked'");
    target.buttonQuxiao = finder.castView(view, R.id.button_quxiao, "field 'buttonQuxiao'");
    unbinder.buttonQuxiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_registered, "field 'buttonRegistered' and method 'onViewClicked'");
    target.buttonRegistered = finder.castView(view, R.id.button_registered, "field 'buttonRegistered'");
    unbinder.buttonRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.write_number, "field 'writeNumber'");
    target.writeNumber = finder.castView(view, R.id.write_number, "field 'writeNumber'");
    view = finder.findRequiredView(source, R.id.write_password, "field 'writePassword'");
    target.writePassword = finder.castView(view, R.id.write_password, "field 'writePassword'");
    view = finder.findRequiredView(source, R.id.sure_password, "field 'surePassword'");
    target.surePassword = finder.castView(view, R.id.sure_password, "field 'surePassword'");
    return unbinder;
  }

  /**
   * Hook for a subclass binder to supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginRegisterActivity> implements Unbinder {
    private T target;

    View getNumberView;
    View buttonQuxiaoView;
    View buttonRegisteredView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind. Nulling target afterwards both marks the bindings as
      // cleared and releases the activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.writePhonenumber = null;
      // Each listener is detached before its field is nulled, because each anonymous listener
      // captures target.
      getNumberView.setOnClickListener(null);
      target.getNumber = null;
      buttonQuxiaoView.setOnClickListener(null);
      target.buttonQuxiao = null;
      buttonRegisteredView.setOnClickListener(null);
      target.buttonRegistered = null;
      target.writeNumber = null;
      target.writePassword = null;
      target.surePassword = null;
    }
  }
}
