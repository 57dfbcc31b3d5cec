/*
 * Submits a news-help post made of title, context, type and image to NewsService and passes the
 * server's string reply to the view's getListSuccess. The request carries no token, and the two
 * RxScheduler transformers are applied in order. The CustomSubscriber is built with true, as in
 * the other release presenters.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.ReleaseNewsHelpContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class ReleaseNewsHelpPresenter extends BasePresenter<ReleaseNewsHelpContract.View> implements ReleaseNewsHelpContract.Presenter {

    @Override
    public void getReleaseNewsHelp(String title, String context, String type, String image) {
        // Because the subscription is held in mCompositeDisposable, disposing it drops a pending
        // reply instead of calling back the view.
        mCompositeDisposable.add(
                mRetrofit.create(Apis.NewsService.class)
                        .getReleaseNewsHelp(title,context,type,image)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView, true) {
                            @Override
                            public void onNext(String releaseList) {
                                mView.getListSuccess(releaseList);
                                super.onNext(releaseList);
                            }
                        })
        );
    }
}
