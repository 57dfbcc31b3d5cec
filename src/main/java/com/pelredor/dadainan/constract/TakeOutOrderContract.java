/*
 * Declares a Presenter bound to its nested View, and that View, covering order listing, refunds,
 * evaluation and the rider's actions on orders.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class TakeOutOrderContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * orderList and queryRiderOrder page with boxed Integers, and every single-order action
         * takes the order id as a String.
         */
        void orderList(Integer page,Integer pageSize);
        void refund(String orderId, String payeeAccount, String payeeRealName);

        /**
         * Paging uses boxed Integers, so the signature accepts null. Here the merchant id is a
         * String, passed on as given.
         */
        void waitSendOutOrderList(Integer page, Integer pageSize, String merchantId);
        void riderSendFinish(String orderId);
        void updateEvaluate(String orderId, String evaluate);
        void riderRobOrder(String orderId);
        void queryRiderOrder(Integer page, Integer pageSize);
    }
    public interface View extends BaseView {
        void getOrderListSuccess(List<TakeOutOrder> takeOutOrderList);

        void onRefundSuccess(String result);

        /**
         * riderSendFinishSuccess and riderRobOrderSuccess carry no payload, unlike the refund and
         * evaluate callbacks, which receive a string.
         */
        void riderSendFinishSuccess();
        void updateEvaluateSuccess(String result);

        void riderRobOrderSuccess();
    }
}
