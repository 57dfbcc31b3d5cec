package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class TakeOutOrderContract {
    public interface Presenter extends RxPresenter<View> {
        void orderList(Integer page,Integer pageSize);
        void refund(String storeId, String orderRefundReason, String orderRefundContent);

        /**
         * Paging uses boxed Integers, so the signature accepts null. Here the status is a String,
         * but queryRiderOrder takes its status as an Integer.
         */
        void waitSendOutOrderList(Integer page, Integer pageSize, String orderStatus);
        void riderSendFinish(String orderId);
        void updateEvaluate(String Id, String evaluate);
        void riderRobOrder(String orderId);
        void queryRiderOrder(Integer page, Integer status);
    }
    public interface View extends BaseView {
        void getOrderListSuccess(List<TakeOutOrder> takeOutOrderList);

        void onRefundSuccess(String result);

        /**
         * The rider success callbacks carry no payload, so the view must already know which order
         * it acted on.
         */
        void riderSendFinishSuccess();
        void updateEvaluateSuccess(String result);

        void riderRobOrderSuccess();
    }
}
