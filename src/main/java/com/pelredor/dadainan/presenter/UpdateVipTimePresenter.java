/*
 * Sends a VIP-time update carrying a single Integer to MainService and passes the server's string
 * reply to getupdateVipTimeSuccess. No token is sent with the request. The CustomSubscriber is
 * created with true, as in the release presenters.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.UpdateVipTimeContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class UpdateVipTimePresenter extends BasePresenter<UpdateVipTimeContract.View> implements UpdateVipTimeContract.Presenter {
    @Override
    public void updateVipTime(Integer date) {
        // If the request fails, onNext is skipped and the view's success callback never runs.
        // Errors go to CustomSubscriber's own onError, which this class does not override.
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class)
                        .updateVipTime(date)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView, true) {
                            @Override
                            public void onNext(String releaseList) {
                                mView.getupdateVipTimeSuccess(releaseList);
                                super.onNext(releaseList);
                            }
                        })
        );
    }
}
