/*
 * Requests the VIP time-out value with no arguments and receives it as a String through
 * getVipTimeSuccess.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class GetVipTimeContract {
    public interface Presenter extends RxPresenter<View> {
        void getVipTimeOut();
    }

    public interface View extends BaseView {
        void getVipTimeSuccess(String data);
    }
}
