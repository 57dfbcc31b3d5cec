/*
 * One argument-free request for the user's code, answered with a String through
 * GetMyUserCodeSuccess.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class GetMyUserCodeContract {
    public interface Presenter extends RxPresenter<View> {
        void GetMyUserCode();
    }

    public interface View extends BaseView {
        void GetMyUserCodeSuccess(String data);
    }
}
