/*
 * Wires EditDataActivity's annotated view fields to the views in its layout and routes clicks on
 * eight of them to the activity's single onViewClicked handler. bind looks up each id under the
 * given source, casts it into the matching field, and attaches a debounced click listener where a
 * click handler is declared. Those clickable views are also stored on an InnerUnbinder, which bind
 * returns. Calling unbind on it removes the listeners and nulls every field. It may be called only
 * once, because a second call throws IllegalStateException.
 */
package com.pelredor.dadainan.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pelredor.dadainan.R;

/**
 * The type bound T lets the same binder serve EditDataActivity or any subclass, since every field
 * it writes is declared on EditDataActivity.
 */
public class EditDataActivity$$ViewBinder<T extends EditDataActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so that each clickable view can be handed to it as soon as
        // that view is found.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails instead of returning null when the id is absent, so every field
        // below is non-null once bind returns. The description string only feeds that failure
        // message.
        view = finder.findRequiredView(source, R.id.mTitle, "field 'mTitle'");
        // castView converts the found view to the field's declared type, here AppCompatTextView. A
        // view of another class in the layout fails with the same description.
        target.mTitle = finder.castView(view, R.id.mTitle, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.mToolBar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.mToolBar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.mAppBarLayout, "field 'mAppBarLayout'");
        target.mAppBarLayout = finder.castView(view, R.id.mAppBarLayout, "field 'mAppBarLayout'");
        view = finder.findRequiredView(source, R.id.next_page, "field 'nextPage'");
        target.nextPage = finder.castView(view, R.id.next_page, "field 'nextPage'");
        view = finder.findRequiredView(source, R.id.image_head, "field 'imageHead'");
        target.imageHead = finder.castView(view, R.id.image_head, "field 'imageHead'");
        // The description names both the field and the method, because this one view supplies the
        // field and also takes the click listener.
        view = finder.findRequiredView(source, R.id.data_head, "field 'dataHead' and method 'onViewClicked'");
        target.dataHead = finder.castView(view, R.id.data_head, "field 'dataHead'");
        // The view is kept on the unbinder because unbind nulls target.dataHead before the
        // listener would be cleared. Without this reference the listener could not be removed from
        // the view.
        unbinder.dataHeadView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so a
        // double tap does not open two dialogs or start two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener forwards the clicked view to the same onViewClicked, which tells
                // the rows apart with view.getId().
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_page2, "field 'nextPage2'");
        target.nextPage2 = finder.castView(view, R.id.next_page2, "field 'nextPage2'");
        view = finder.findRequiredView(source, R.id.text_name, "field 'textName'");
        target.textName = finder.castView(view, R.id.text_name, "field 'textName'");
        view = finder.findRequiredView(source, R.id.data_name, "field 'dataName' and method 'onViewClicked'");
        target.dataName = finder.castView(view, R.id.data_name, "field 'dataName'");
        unbinder.dataNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_page3, "field 'nextPage3'");
        target.nextPage3 = finder.castView(view, R.id.next_page3, "field 'nextPage3'");
        view = finder.findRequiredView(source, R.id.text_autograph, "field 'textAutograph'");
        target.textAutograph = finder.castView(view, R.id.text_autograph, "field 'textAutograph'");
        view = finder.findRequiredView(source, R.id.data_autograph, "field 'dataAutograph' and method 'onViewClicked'");
        target.dataAutograph = finder.castView(view, R.id.data_autograph, "field 'dataAutograph'");
        unbinder.dataAutographView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_page4, "field 'nextPage4'");
        target.nextPage4 = finder.castView(view, R.id.next_page4, "field 'nextPage4'");
        view = finder.findRequiredView(source, R.id.gender_text, "field 'genderText'");
        target.genderText = finder.castView(view, R.id.gender_text, "field 'genderText'");
        view = finder.findRequiredView(source, R.id.data_gender, "field 'dataGender' and method 'onViewClicked'");
        target.dataGender = finder.castView(view, R.id.data_gender, "field 'dataGender'");
        unbinder.dataGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.next_page5, "field 'nextPage5'");
        target.nextPage5 = finder.castView(view, R.id.next_page5, "field 'nextPage5'");
        view = finder.findRequiredView(source, R.id.choose_date, "field 'chooseDate'");
        target.chooseDate = finder.castView(view, R.id.choose_date, "field 'chooseDate'");
        view = finder.findRequiredView(source, R.id.data_birthday, "field 'dataBirthday' and method 'onViewClicked'");
        target.dataBirthday = finder.castView(view, R.id.data_birthday, "field 'dataBirthday'");
        unbinder.dataBirthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.text_address, "field 'textAddress'");
        target.textAddress = finder.castView(view, R.id.text_address, "field 'textAddress'");
        view = finder.findRequiredView(source, R.id.next_page6, "field 'nextPage6'");
        target.nextPage6 = finder.castView(view, R.id.next_page6, "field 'nextPage6'");
        view = finder.findRequiredView(source, R.id.wait_setting, "field 'waitSetting'");
        target.waitSetting = finder.castView(view, R.id.wait_setting, "field 'waitSetting'");
        view = finder.findRequiredView(source, R.id.data_address, "field 'dataAddress' and method 'onViewClicked'");
        target.dataAddress = finder.castView(view, R.id.data_address, "field 'dataAddress'");
        unbinder.dataAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_number, "field 'phoneNumber'");
        target.phoneNumber = finder.castView(view, R.id.phone_number, "field 'phoneNumber'");
        view = finder.findRequiredView(source, R.id.data_phonenumber, "field 'dataPhonenumber' and method 'onViewClicked'");
        target.dataPhonenumber = finder.castView(view, R.id.data_phonenumber, "field 'dataPhonenumber'");
        unbinder.dataPhonenumberView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // exitLogin is the only clickable field typed as a Button. Its click still goes to the
        // shared onViewClicked, like the other seven rows.
        view = finder.findRequiredView(source, R.id.exit_login, "field 'exitLogin' and method 'onViewClicked'");
        target.exitLogin = finder.castView(view, R.id.exit_login, "field 'exitLogin'");
        unbinder.exitLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This returned object is the only handle for undoing the bindings, so the caller has to
        // keep it until the views go away.
        return unbinder;
    }

    /**
     * This is a protected factory, so a subclass binder can return its own InnerUnbinder subclass
     * that clears extra bindings.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Holds the bound activity and the eight click-bearing views until unbind is called.
     */
    protected static class InnerUnbinder<T extends EditDataActivity> implements Unbinder {
        /**
         * Set to null after the first unbind, and that null is the marker the guard in unbind()
         * checks.
         */
        private T target;

        /**
         * These view fields have package access so that bind, in the enclosing class, can fill
         * them directly.
         */
        View dataHeadView;

        View dataNameView;

        View dataAutographView;

        View dataGenderView;

        View dataBirthdayView;

        View dataAddressView;

        View dataPhonenumberView;

        View exitLoginView;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind on the same object throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Fields are cleared through the protected hook first, and then the target reference
            // is dropped, so the hook still gets a non-null activity.
            unbind(target);
            target = null;
        }

        /**
         * Overrides should clear their own bindings and call this too. Every stored view is
         * non-null here because bind either stored it or threw.
         */
        protected void unbind(T target) {
            target.mTitle = null;
            target.mToolBar = null;
            target.mAppBarLayout = null;
            target.nextPage = null;
            target.imageHead = null;
            // The listener is detached from the stored view before the field is nulled, so the
            // view no longer holds a reference back to the activity.
            dataHeadView.setOnClickListener(null);
            target.dataHead = null;
            target.nextPage2 = null;
            target.textName = null;
            dataNameView.setOnClickListener(null);
            target.dataName = null;
            target.nextPage3 = null;
            target.textAutograph = null;
            dataAutographView.setOnClickListener(null);
            target.dataAutograph = null;
            target.nextPage4 = null;
            target.genderText = null;
            dataGenderView.setOnClickListener(null);
            target.dataGender = null;
            target.nextPage5 = null;
            target.chooseDate = null;
            dataBirthdayView.setOnClickListener(null);
            target.dataBirthday = null;
            target.textAddress = null;
            target.nextPage6 = null;
            target.waitSetting = null;
            dataAddressView.setOnClickListener(null);
            target.dataAddress = null;
            target.phoneNumber = null;
            dataPhonenumberView.setOnClickListener(null);
            target.dataPhonenumber = null;
            exitLoginView.setOnClickListener(null);
            target.exitLogin = null;
        }
    }
}
