package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseJobInfoContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Nine positional strings, images included. Reordering them at a call site still compiles,
         * so match this order.
         */
        void release(String jobName, String category, String pay, String workTime, String address, String linkMsg, String contact, String workNeeds, String images);
    }

    public interface View extends BaseView {
        void releaseSuccess(String status);
    }
}
