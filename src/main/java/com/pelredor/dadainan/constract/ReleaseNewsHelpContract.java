package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseNewsHelpContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * All four fields are strings, windowTime included, and the outcome reaches
         * getListSuccess.
         */
        void getReleaseNewsHelp(String title, String phone, String contact, String windowTime);
    }

    public interface View extends BaseView {
        void getListSuccess(String result);
    }
}
