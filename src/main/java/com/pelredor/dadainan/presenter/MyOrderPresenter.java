/*
 * Loads the order list from ListService.getList, without a token, on the IO thread and delivers it
 * on the main thread. RxScheduler.handleResult unwraps the reply, and the view's getListSuccess
 * receives the Order list before CustomSubscriber's own onNext runs.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MyOrderActivityContract;
import com.pelredor.dadainan.enetity.Order;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MyOrderPresenter extends BasePresenter<MyOrderActivityContract.View> implements MyOrderActivityContract.Presenter{
    @Override
    public void getList() {
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getList()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<Order>>(mView, false) {
                    @Override
                    public void onNext(List<Order> listOrders) {
                        mView.getListSuccess(listOrders);
                        super.onNext(listOrders);
                    }
                }));
    }
}
