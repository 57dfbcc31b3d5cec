/*
 * Submits a takeout order for one merchant with the address, amount, serialized order-detail JSON,
 * remark and the token from its own CommonPresenter. The returned string goes to the view through
 * createTakeoutOrderSuccess. The request is composed with RxScheduler's transformers and tracked
 * in mCompositeDisposable.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.FirmOrderContract;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class FirmOrderPresenter extends BasePresenter<FirmOrderContract.View> implements FirmOrderContract.Presenter {
    CommonPresenter commonPresenter = new CommonPresenter();

    @Override
    public void createTakeoutOrder(String address, int realMoney, int merchantId, String orderDetailListJsonStr, String remark) {
        // The service takes merchantId, realMoney and address first, then the detail JSON, remark
        // and token, which differs from this method's parameter order.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).createTakeoutOrder(merchantId, realMoney, address, orderDetailListJsonStr, remark
                , commonPresenter.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, true) {
                    @Override
                    public void onNext(String listModels) {
                        // The view callback runs before CustomSubscriber.onNext.
                        mView.createTakeoutOrderSuccess(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
