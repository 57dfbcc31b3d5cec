/*
 * Declares a Presenter bound to its nested View. The order id goes in as a String, and the View
 * receives the detail as an OrderedFood list.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.OrderedFood;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class OrderDetailContract {
    public interface Presenter extends RxPresenter<View> {
        void getOrderDetail(String orderId);
    }

    public interface View extends BaseView {
        void getOrderDetailSuccess(List<OrderedFood> result);
    }
}
