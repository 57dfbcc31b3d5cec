/*
 * Submits a recruitment post built from type, title, context and image to MainService and reports
 * the server's string reply to the view. The request carries no token argument and passes through
 * the RxScheduler transformers. Its CustomSubscriber is created with true, whereas the page
 * loaders such as OrderDetailPresenter pass false.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.ReleaseActivityContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class ReleaseActivityPresenter extends BasePresenter<ReleaseActivityContract.View> implements ReleaseActivityContract.Presenter {



    @Override
    public void saveRecruitment(String type,String title,String context,String image) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class)
                        .saveRecruitment(type,title,context,image)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView, true) {
                            @Override
                            public void onNext(String listModels) {
                                // The string emitted after handleResult is handed to the view
                                // unchanged.
                                mView.getsaveRecruitmentListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        })
        );
    }
}
