package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class ReleaseHouseInfoContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Nine positional strings, token included. An argument in the wrong place still compiles,
         * so keep this order.
         */
        void release(String priceFrom, String priceTo, String acreage, String housetype, String area, String tel, String position, String profile, String token);
    }
    public interface View extends BaseView {
        void releaseSuccess(String status);
    }
}
