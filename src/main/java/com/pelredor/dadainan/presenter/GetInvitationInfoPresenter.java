/*
 * Fetches one invitation record by id, parsed as ClothesDetails, and passes it to
 * mView.getInvitationInfoSuccess. Unlike the detail presenters that send a token, this request
 * goes through MainService with the id alone. The subscription is held in mCompositeDisposable.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.GetInvitationInfoContract;
import com.pelredor.dadainan.enetity.ClothesDetails;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class GetInvitationInfoPresenter extends BasePresenter<GetInvitationInfoContract.View> implements GetInvitationInfoContract.Presenter {
    @Override
    public void getInvitationInfo(Integer id) {
        // The Integer id is forwarded unchanged; a null value is not checked here.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).getInvitationInfo(id)
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<ClothesDetails>(mView, true) {
                    @Override
                    public void onNext(ClothesDetails activitydetailsList) {
                        mView.getInvitationInfoSuccess(activitydetailsList);
                        super.onNext(activitydetailsList);
                    }
                }));
    }
}
