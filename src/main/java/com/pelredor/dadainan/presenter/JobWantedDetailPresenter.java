/*
 * Fetches a job-wanted record: recruitmentId and the token from its own CommonPresenter go to
 * MainService.jobWantedDetail, and the JobWantedDetail result reaches mView.onJobWantedDetailGot.
 * The subscription is kept in mCompositeDisposable, and the view is called before
 * CustomSubscriber's own onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.JobWantedDetailContact;
import com.pelredor.dadainan.enetity.JobWantedDetail;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class JobWantedDetailPresenter extends BasePresenter<JobWantedDetailContact.View> implements JobWantedDetailContact.Presenter {

    /**
     * Provides only the token for the detail request.
     */
    CommonPresenter commonPresenter = new CommonPresenter();
    @Override
    public void getDetail(String recruitmentId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).jobWantedDetail(recruitmentId, commonPresenter.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<JobWantedDetail>(mView, true) {
                    @Override
                    public void onNext(JobWantedDetail listModels) {
                        mView.onJobWantedDetailGot(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
