/*
 * Fetches the ordered food items of one order and hands them to the view. getOrderDetail builds a
 * MainService request from the order id and the token that FastApp returns at call time. It runs
 * the request through the two RxScheduler transformers and subscribes a CustomSubscriber whose
 * onNext passes the list to mView.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.OrderDetailContract;
import com.pelredor.dadainan.enetity.OrderedFood;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    @Override
    public void getOrderDetail(String orderId) {
        // Adding the subscription to the inherited CompositeDisposable lets it be disposed
        // together with this presenter's other requests.
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class)
                        .orderDetail(orderId, FastApp.getToken())
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<OrderedFood>>(mView, false) {
                            @Override
                            public void onNext(List<OrderedFood> orderedFoods) {
                                mView.getOrderDetailSuccess(orderedFoods);
                                super.onNext(orderedFoods);
                            }
                        }));
    }
}
