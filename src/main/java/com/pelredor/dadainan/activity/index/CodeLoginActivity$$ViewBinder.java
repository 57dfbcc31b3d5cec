/*
 * Binds the views of CodeLoginActivity's layout into the activity's fields and wires five of them
 * to the activity's single click handler, returning an Unbinder that undoes both. bind looks up
 * each view by id through the Finder, casts it to the field's declared type and stores it. For
 * each clickable view it also records the raw view in the InnerUnbinder so the listener can be
 * removed later. InnerUnbinder.unbind may run once: it nulls every bound field and clears the five
 * listeners, and a second call throws IllegalStateException.
 */
package com.pelredor.dadainan.activity.index;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

/**
 * Typed to any CodeLoginActivity subtype, so the same bindings also serve subclasses of the
 * activity.
 */
public class CodeLoginActivity$$ViewBinder<T extends CodeLoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound;
    // createUnbinder is protected so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is missing from source, and the description string names
    // the field in that error.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    // castView casts to the field's declared type, so a layout whose view has a different type
    // fails here, not later at use.
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.shouji, "field 'shouji'");
    target.shouji = finder.castView(view, R.id.shouji, "field 'shouji'");
    view = finder.findRequiredView(source, R.id.text_phone_number, "field 'textPhoneNumber'");
    target.textPhoneNumber = finder.castView(view, R.id.text_phone_number, "field 'textPhoneNumber'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'editCode'");
    target.editCode = finder.castView(view, R.id.edit_code, "field 'editCode'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'getCode' and method 'onViewClicked'");
    target.getCode = finder.castView(view, R.id.get_code, "field 'getCode'");
    // The raw view is kept so unbind can clear its listener even after the field itself has been
    // nulled.
    unbinder.getCodeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled on the main thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five clickable views call the same onViewClicked, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = finder.castView(view, R.id.forget_password, "field 'forgetPassword'");
    unbinder.forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_button, "field 'loginButton' and method 'onViewClicked'");
    target.loginButton = finder.castView(view, R.id.login_button, "field 'loginButton'");
    unbinder.loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.new_users, "field 'newUsers' and method 'onViewClicked'");
    target.newUsers = finder.castView(view, R.id.new_users, "field 'newUsers'");
    unbinder.newUsersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.relative, "field 'relative'");
    target.relative = finder.castView(view, R.id.relative, "field 'relative'");
    view = finder.findRequiredView(source, R.id.www, "field 'www'");
    target.www = finder.castView(view, R.id.www, "field 'www'");
    view = finder.findRequiredView(source, R.id.btn_wx_login, "field 'wxLogin' and method 'onViewClicked'");
    target.wxLogin = finder.castView(view, R.id.btn_wx_login, "field 'wxLogin'");
    unbinder.wxLoginView = view;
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

  /**
   * The target field doubles as the "still bound" flag, and the five view fields hold exactly the
   * views that received listeners in bind.
   */
  protected static class InnerUnbinder<T extends CodeLoginActivity> implements Unbinder {
    private T target;

    View getCodeView;

    View forgetPasswordView;

    View loginButtonView;

    View newUsersView;

    View wxLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of
      // touching fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing each listener drops the anonymous listener's captured reference to the activity, so
     * the view no longer keeps it reachable.
     */
    protected void unbind(T target) {
      target.head = null;
      target.shouji = null;
      target.textPhoneNumber = null;
      target.text = null;
      target.editCode = null;
      getCodeView.setOnClickListener(null);
      target.getCode = null;
      target.linearlayout = null;
      forgetPasswordView.setOnClickListener(null);
      target.forgetPassword = null;
      loginButtonView.setOnClickListener(null);
      target.loginButton = null;
      newUsersView.setOnClickListener(null);
      target.newUsers = null;
      target.relative = null;
      target.www = null;
      wxLoginView.setOnClickListener(null);
      target.wxLogin = null;
    }
  }
}
