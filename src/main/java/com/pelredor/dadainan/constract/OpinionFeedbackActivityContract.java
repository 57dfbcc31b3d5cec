package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class OpinionFeedbackActivityContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Takes the feedback title and text as strings. The outcome reaches getListSuccess
         * as a string.
         */
        void getFeedList(String title, String context);
    }

    public interface View extends BaseView {
        void getListSuccess(String result);
    }
}
