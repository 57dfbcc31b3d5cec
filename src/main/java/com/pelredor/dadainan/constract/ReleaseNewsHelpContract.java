package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseNewsHelpContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * All four fields are strings, image included, and the outcome reaches
         * getListSuccess.
         */
        void getReleaseNewsHelp(String title, String context, String type, String image);
    }

    public interface View extends BaseView {
        void getListSuccess(String result);
    }
}
