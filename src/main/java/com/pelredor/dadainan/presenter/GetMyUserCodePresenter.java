/*
 * Requests the current user's code from ListService with no arguments and hands the returned
 * string to mView.GetMyUserCodeSuccess. The subscription is kept in mCompositeDisposable, and the
 * view callback runs before CustomSubscriber's own onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.GetMyUserCodeContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class GetMyUserCodePresenter extends BasePresenter<GetMyUserCodeContract.View> implements GetMyUserCodeContract.Presenter {
    @Override
    public void GetMyUserCode() {
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).GetMyUserCode()
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, true) {
                    @Override
                    public void onNext(String getmyusercode) {
                        mView.GetMyUserCodeSuccess(getmyusercode);
                        super.onNext(getmyusercode);
                    }
                }));
    }
}
