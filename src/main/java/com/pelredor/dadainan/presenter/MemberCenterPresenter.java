/*
 * Loads the member-centre value from ListService.getMemberList on the IO thread and delivers it on
 * the main thread. The unwrapped Integer goes to the view's getListSuccess before
 * CustomSubscriber's own onNext runs. The subscription is kept in mCompositeDisposable with the
 * presenter's other requests.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MemberCenterActivityContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class MemberCenterPresenter extends BasePresenter<MemberCenterActivityContract.View> implements MemberCenterActivityContract.Presenter {

    @Override
    public void getMemberList() {
        // This request carries no token, unlike the calls in the other presenters that pass
        // FastApp.getToken().
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getMemberList()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Integer>(mView, false) {
                    @Override
                    public void onNext(Integer result) {
                        mView.getListSuccess(result);
                        super.onNext(result);
                    }
                }));
    }
}
