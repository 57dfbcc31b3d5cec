/*
 * Handles the phone-code flows for accounts: requesting a verification code, registering with
 * phone, password and code, and setting a new password with a code. Each method makes one Retrofit
 * call, composes it with RxScheduler's transformers and tracks it in mCompositeDisposable. It then
 * forwards the returned string to a matching view callback before CustomSubscriber's own onNext.
 * Nothing here stores the code or enforces an order between the calls.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.GetCodeContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class GetCodePresenter extends BasePresenter<GetCodeContract.View> implements GetCodeContract.Presenter {
    @Override
    public void getCode(String cuPhone) {
         mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).getCode(cuPhone)
                 .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                 .subscribeWith(new CustomSubscriber<String>(mView, true) {
                     @Override
                     public void onNext(String codeList) {
                         mView.getCodeSuccess(codeList);
                         super.onNext(codeList);
                     }
                 }));
    }

    @Override
    public void getregistered(String phone, String password, String code) {
        // Registration goes through LoginService like getCode, whereas the password reset below
        // uses ListService.
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).getregistered(phone, password, code)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, true) {
                    @Override
                    public void onNext(String registeredList) {
                        mView.getregisteredSuccess(registeredList);
                        super.onNext(registeredList);
                    }
                }));
    }

    @Override
    public void getNewPassword(String code, String phone, String newPassword) {
        // Unlike the other two requests, this subscriber is built with false as its second
        // argument. Arguments pass through in code, phone, new-password order.
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getNewPassword(code, phone, newPassword)
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String newpasswordList) {
                        mView.getPasswordSuccess(newpasswordList);
                        super.onNext(newpasswordList);
                    }
                }));
    }
}
