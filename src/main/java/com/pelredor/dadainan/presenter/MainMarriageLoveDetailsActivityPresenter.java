/*
 * Loads one MarriageLoveDetails record for a recruitmentId through MainService.getRecDatial and
 * passes it to mView.getRecDatialSuccess, keeping the subscriber in mCompositeDisposable.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainMarriageLoveDetailsActivityContract;
import com.pelredor.dadainan.enetity.MarriageLoveDetails;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class MainMarriageLoveDetailsActivityPresenter extends BasePresenter<MainMarriageLoveDetailsActivityContract.View> implements MainMarriageLoveDetailsActivityContract.Presenter{
    /**
     * recruitmentId is a primitive int, so it can't be null. The service is created with
     * mRetrofit.create on each call, and the view callback runs before super.onNext.
     */
    @Override
    public  void getRecDatial(int recruitmentId){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getRecDatial(recruitmentId)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<MarriageLoveDetails>(mView,false) {
                            @Override
                            public void onNext(MarriageLoveDetails listModels) {
                                mView.getRecDatialSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
