/*
 * Submits a feedback title and body through ListService.getFeedList, without a token.
 * RxScheduler.handleResult unwraps the string reply, and the view's getListSuccess receives it on
 * the main thread before CustomSubscriber's own onNext runs.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.OpinionFeedbackActivityContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class OpinionFeedbackPresenter extends BasePresenter<OpinionFeedbackActivityContract.View> implements OpinionFeedbackActivityContract.Presenter{
    @Override
    public void getFeedList(String title, String context) {
        // The parameter named context is the feedback text, not an Android Context.
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getFeedList(title, context)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String feedbackList) {
                        mView.getListSuccess(feedbackList);
                        super.onNext(feedbackList);
                    }
                }));
    }
}
