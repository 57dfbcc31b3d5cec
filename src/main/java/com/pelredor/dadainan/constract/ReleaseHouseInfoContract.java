package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseHouseInfoContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Nine positional strings, pics included. An argument in the wrong place still compiles,
         * so keep this order.
         */
        void release(String title, String category, String arcea, String price, String address, String name, String phone, String content, String pics);
    }
    public interface View extends BaseView {
        void releaseSuccess(String status);
    }
}
