/*
 * Connects a ForgotPasswordActivity to its layout views through ButterKnife's Finder. bind looks
 * up each required view by id and casts it into the activity field of the same name. The
 * get_number and button_sure views are both fields and click sources, and both route to the single
 * onViewClicked handler with the clicked view. bind returns an InnerUnbinder that keeps those two
 * views so unbind can null every field and then detach the listeners; unbind works only once.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

public class ForgotPasswordActivity$$ViewBinder<T extends ForgotPasswordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Created before any lookup so each clickable view can be recorded on it as soon as it is
        // found; subclasses may override createUnbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id makes findRequiredView fail, and the description string names the field in
        // that failure.
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.write_phonenumber, "field 'writePhonenumber'");
        target.writePhonenumber = finder.castView(view, R.id.write_phonenumber, "field 'writePhonenumber'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.write_number, "field 'writeNumber'");
        target.writeNumber = finder.castView(view, R.id.write_number, "field 'writeNumber'");
        // The description names both the field and the method because this one view fills
        // getNumber and also receives clicks.
        view = finder.findRequiredView(source, R.id.get_number, "field 'getNumber' and method 'onViewClicked'");
        target.getNumber = finder.castView(view, R.id.get_number, "field 'getNumber'");
        // Kept on the unbinder as well, because unbind nulls target.getNumber before it removes
        // this view's listener.
        unbinder.getNumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through so onViewClicked can branch on its id.
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text1, "field 'text1'");
        target.text1 = finder.castView(view, R.id.text1, "field 'text1'");
        view = finder.findRequiredView(source, R.id.write_password, "field 'writePassword'");
        target.writePassword = finder.castView(view, R.id.write_password, "field 'writePassword'");
        view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
        target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
        view = finder.findRequiredView(source, R.id.sure_password, "field 'surePassword'");
        target.surePassword = finder.castView(view, R.id.sure_password, "field 'surePassword'");
        view = finder.findRequiredView(source, R.id.text3, "field 'text3'");
        target.text3 = finder.castView(view, R.id.text3, "field 'text3'");
        // Same pattern as get_number: one lookup serves both the buttonSure field and the shared
        // click handler.
        view = finder.findRequiredView(source, R.id.button_sure, "field 'buttonSure' and method 'onViewClicked'");
        target.buttonSure = finder.castView(view, R.id.button_sure, "field 'buttonSure'");
        unbinder.buttonSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.www, "field 'www'");
        target.www = finder.castView(view, R.id.www, "field 'www'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind, plus the two views that carry click listeners.
     */
    protected static class InnerUnbinder<T extends ForgotPasswordActivity> implements Unbinder {
        private T target;

        View getNumberView;
        View buttonSureView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is null only after an earlier unbind, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTitle = null;
            target.mToolBar = null;
            target.mAppBarLayout = null;
            target.writePhonenumber = null;
            target.text = null;
            target.writeNumber = null;
            target.getNumber = null;
            target.text1 = null;
            target.writePassword = null;
            target.text2 = null;
            target.surePassword = null;
            target.text3 = null;
            target.buttonSure = null;
            target.www = null;
            // The activity fields are already null at this point, so the listeners are removed
            // through the views stored during bind.
            getNumberView.setOnClickListener(null);
            buttonSureView.setOnClickListener(null);
        }
    }
}
