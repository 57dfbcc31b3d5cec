/*
 * Three phone-based requests send a code, reset a password with a code, and register with a code.
 * Each has its own String callback on the view.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class GetCodeContract {
    public interface Presenter extends RxPresenter<View> {
        void getCode(String phone);

        void getNewPassword(String code, String phone, String newPassword);

        /**
         * Argument order differs from getNewPassword: phone comes first and code last.
         */
        void getregistered(String phone, String password, String code);
    }

    public interface View extends BaseView {
        void getCodeSuccess(String date);

        void getPasswordSuccess(String date);

        void getregisteredSuccess(String date);
    }
}
