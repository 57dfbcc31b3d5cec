/*
 * Sends payment and VIP requests through Retrofit's Apis.MainService and passes each result string
 * to the view. Every call follows one pattern: the Flowable is moved onto the io and main
 * schedulers, run through RxScheduler.handleResult, and subscribed with a CustomSubscriber bound
 * to mView. The resulting disposable is added to mCompositeDisposable from BasePresenter, which
 * holds it with the other subscriptions.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.CheckActivityContract;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class CheckActivityPresenter extends BasePresenter<CheckActivityContract.View> implements CheckActivityContract.Presenter {


    @Override
    public void patByBeeCloud(int merchantId, int amount, int realMoney, int payType) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).patByBeeCloud(merchantId,amount,realMoney,payType)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView,true) {
                    // The view is notified before the base onNext runs; the other calls follow the
                    // same order.
                    @Override
                    public void onNext(String listModels) {
                        mView.patByBeeCloud(listModels);
                        super.onNext(listModels);
                    }
                })
        );
    }

    @Override
    public void isVip() {
        // isVip is the only call here that passes false as the subscriber's second argument.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).isVip()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView,false) {
                    @Override
                    public void onNext(String listModels) {
                        mView.isVip(listModels);
                        super.onNext(listModels);
                    }
                })
        );
    }

    @Override
    public void buyVip(int amount, int payType) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).buyVip(amount,payType)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView,true) {
                    @Override
                    public void onNext(String listModels) {
                        mView.buyVip(listModels);
                        super.onNext(listModels);
                    }
                })
        );
    }

    @Override
    public void payByBeeCloudForTakeOut(String orderId, int amount, int payType) {
        // Unlike the other calls, this one sends FastApp.getToken() with the request. Its result
        // reaches the view through the same patByBeeCloud callback as patByBeeCloud, so the view
        // cannot tell the two replies apart by callback.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).payByBeeCloudForTakeOut(orderId,amount,payType, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView,true) {
                    @Override
                    public void onNext(String listModels) {
                        mView.patByBeeCloud(listModels);
                        super.onNext(listModels);
                    }
                })
        );
    }
}
