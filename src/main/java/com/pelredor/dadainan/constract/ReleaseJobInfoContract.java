package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseJobInfoContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Nine positional strings, token included. Reordering them at a call site still compiles,
         * so match this order.
         */
        void release(String intention, String salaryFrom, String salaryTo, String sex, String age, String tel, String position, String profile, String token);
    }

    public interface View extends BaseView {
        void releaseSuccess(String status);
    }
}
