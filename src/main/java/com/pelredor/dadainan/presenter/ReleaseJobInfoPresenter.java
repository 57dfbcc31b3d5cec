/*
 * Publishes a job listing. release maps the intention, salary range, sex, age, contact, position
 * and profile fields plus a caller-supplied token onto MainService.releaseJobInfo. It then
 * forwards the string reply to mView.releaseSuccess.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.ReleaseJobInfoContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class ReleaseJobInfoPresenter extends BasePresenter<ReleaseJobInfoContract.View> implements ReleaseJobInfoContract.Presenter {
    @Override
    public void release(String intention, String salaryFrom, String salaryTo, String sex, String age, String tel, String position, String profile, String token) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class)
                        .releaseJobInfo("2","",profile,"",intention,salaryFrom,salaryTo,sex,age,tel,position,token)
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
