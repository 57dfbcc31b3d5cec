/*
 * Asks ListService.getVipTimeOut for a string and hands it to mView.getVipTimeSuccess without
 * parsing it. The request takes no arguments and is tracked in mCompositeDisposable, and the view
 * callback runs before CustomSubscriber's own onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.GetVipTimeContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class GetVipTimePresenter extends BasePresenter<GetVipTimeContract.View> implements GetVipTimeContract.Presenter {
    @Override
    public void getVipTimeOut() {
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getVipTimeOut()
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String listModels) {
                        mView.getVipTimeSuccess(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
