/*
 * Submits an invitation code to ListService and reports the server's string reply to
 * WriteInviteCodeSuccess. The code is passed unchanged with no token, and the two RxScheduler
 * transformers are applied. The subscription is kept in mCompositeDisposable, and the subscriber
 * is built with false, unlike the release presenters.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.WriteInvitationCodeContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class WriteInvitationCodePresenter extends BasePresenter<WriteInvitationCodeContract.View> implements WriteInvitationCodeContract.Presenter {

    @Override
    public void WriteInvitationCode(String code) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.ListService.class)
                        .WriteInvitationCode(code)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView, false) {
                            @Override
                            public void onNext(String writeinvitecodelist) {
                                // The view is called before the base onNext, so it has the reply
                                // before CustomSubscriber's own handling runs.
                                mView.WriteInviteCodeSuccess(writeinvitecodelist);
                                super.onNext(writeinvitecodelist);
                            }
                        })
        );
    }
}
