/*
 * Publishes a house listing. release takes the form fields and a caller-supplied token, maps them
 * onto MainService.releaseHouseInfo, and forwards the server's string reply to releaseSuccess. The
 * token comes from the caller rather than from FastApp, so the caller decides which token is sent.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.ReleaseHouseInfoContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class ReleaseHouseInfoPresenter extends BasePresenter<ReleaseHouseInfoContract.View> implements ReleaseHouseInfoContract.Presenter {
    @Override
    public void release(String priceFrom, String priceTo
            , String acreage, String housetype, String area, String tel, String position
            , String profile, String token) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class)
                        .releaseHouseInfo("3","",profile,""
                                ,priceFrom,priceTo,acreage,housetype,area
                                ,tel,position,token)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView, true) {
                            @Override
                            public void onNext(String listModels) {
                                mView.releaseSuccess(listModels);
                                super.onNext(listModels);
                            }
                        })
        );
    }
}
