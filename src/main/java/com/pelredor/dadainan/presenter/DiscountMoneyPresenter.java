/*
 * Loads a MoneyAndLevel value and the rider check from Apis.ListService and hands each result to
 * the view. Both go through the same scheduler and result chain, and both subscriptions are kept
 * in mCompositeDisposable.
 */
package com.pelredor.dadainan.presenter;

import android.text.TextUtils;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.DiscountMoneyContract;
import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.MoneyAndLevel;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class DiscountMoneyPresenter extends BasePresenter<DiscountMoneyContract.View> implements DiscountMoneyContract.Presenter {

    @Override
    public void getMoney() {
        // No token is sent with this request.
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getMoney()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<MoneyAndLevel>(mView,false) {
                    @Override
                    public void onNext(MoneyAndLevel moneyList) {
                        mView.getMoneySuccess(moneyList);
                        super.onNext(moneyList);
                    }
                })
        );
    }

    @Override
    public void isRider() {
        // TextUtils.isEmpty treats null and "" alike. Without a token no request is made, and the
        // view gets no isRider callback.
        if(!TextUtils.isEmpty(FastApp.getToken())){
            mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).isRider(FastApp.getToken())
                    .compose(RxScheduler.flowableTransformerIoToMain())
                    .compose(RxScheduler.handleResult())
                    .subscribeWith(new CustomSubscriber<IsRiderJudge>(mView,true) {
                        @Override
                        public void onNext(IsRiderJudge isRiderJudge) {
                            mView.isRider(isRiderJudge);
                            super.onNext(isRiderJudge);
                        }
                    })
            );
        }
    }
}
