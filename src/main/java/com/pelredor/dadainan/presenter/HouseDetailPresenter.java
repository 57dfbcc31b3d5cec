/*
 * Fetches the detail for one listing id, together with the token from its own CommonPresenter, and
 * passes the HouseInfoDetail to mView.onHouseDetailGot. The subscription is kept in
 * mCompositeDisposable, and the view callback precedes CustomSubscriber.onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.HouseDetailContact;
import com.pelredor.dadainan.enetity.HouseInfoDetail;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class HouseDetailPresenter extends BasePresenter<HouseDetailContact.View> implements HouseDetailContact.Presenter {

    /**
     * Used only for getToken; each presenter creates its own instance.
     */
    CommonPresenter commonPresenter = new CommonPresenter();

    @Override
    public void getDetail(String recruitmentId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).houseInfoDetail(recruitmentId, commonPresenter.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<HouseInfoDetail>(mView, true) {
                    @Override
                    public void onNext(HouseInfoDetail listModels) {
                        mView.onHouseDetailGot(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
