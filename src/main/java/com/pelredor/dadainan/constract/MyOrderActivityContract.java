/*
 * Declares a Presenter bound to its nested View. getList takes no paging or filter arguments, and
 * the View receives a list of Order.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.Order;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MyOrderActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getList();
    }

    public interface View extends BaseView {
        void getListSuccess(List<Order> result);
    }
}
