package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseActivityContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Four strings in a fixed order. Swapping title and context would still compile.
         */
        void saveRecruitment(String type, String title, String context, String image);
    }

    public interface View extends BaseView {
        void getsaveRecruitmentListSuccess(String result);
    }
}
