package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class FirmOrderContract {
    public interface View extends BaseView {
        void createTakeoutOrderSuccess(String result);
    }

    public interface Presenter extends RxPresenter<View> {
        /**
         * realMoney is an int here, while the DishViewContact totals are doubles. The result returns
         * as a String through createTakeoutOrderSuccess.
         */
        void createTakeoutOrder(String address, int realMoney, int merchantId, String orderDetailListJsonStr, String remark);
    }
}
