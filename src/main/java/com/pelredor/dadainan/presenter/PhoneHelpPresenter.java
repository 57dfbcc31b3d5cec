/*
 * Loads one page of emergency-call entries from NewsService and delivers them to the view.
 * LoadEmergencyCall passes pageNum and pageSize straight through with no token and applies the
 * RxScheduler transformers. It subscribes a CustomSubscriber that forwards each emitted list to
 * mView before calling the base onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.PhoneHelpContract;
import com.pelredor.dadainan.enetity.EmergencyCall;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class PhoneHelpPresenter extends BasePresenter<PhoneHelpContract.View> implements PhoneHelpContract.Presenter {
    @Override
    public void LoadEmergencyCall(int pageNum, int pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.NewsService.class)
                        .loadEmergencyCall(pageNum, pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<EmergencyCall>>(mView, false) {
                            @Override
                            public void onNext(List<EmergencyCall> data) {
                                mView.LoadEmergencyCallSuccess(data);
                                super.onNext(data);
                            }
                        })
        );
    }
}
