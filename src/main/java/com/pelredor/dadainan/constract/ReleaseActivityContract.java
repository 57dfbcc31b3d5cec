package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseActivityContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Four strings in a fixed order. Swapping contact and position would still compile.
         */
        void saveRecruitment(String title, String content, String contact, String position);
    }

    public interface View extends BaseView {
        void getsaveRecruitmentListSuccess(String result);
    }
}
