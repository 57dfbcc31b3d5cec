/*
 * Declares a Presenter bound to its nested View. updateVipTime takes one boxed Integer, and the
 * View receives a string message.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class UpdateVipTimeContract {
    public interface Presenter extends RxPresenter<View> {
        void updateVipTime(Integer alphax);
    }

    public interface View extends BaseView {
        void getupdateVipTimeSuccess(String msg);
    }
}
