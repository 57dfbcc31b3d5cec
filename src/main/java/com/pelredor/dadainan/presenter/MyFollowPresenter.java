/*
 * Serves the followed-merchants screen. getFollowList loads the list of Favourite entries without
 * a token. closeAttentionMerchant sends a merchant id with FastApp's token to MainService. Both
 * replies pass through RxScheduler.handleResult and reach the view on the main thread before
 * CustomSubscriber's own onNext runs.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MyFollowActivityContract;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MyFollowPresenter extends BasePresenter<MyFollowActivityContract.View> implements MyFollowActivityContract.Presenter{
    @Override
    public void getFollowList() {
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getFollowList()
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<Favourite>>(mView, false) {
                    @Override
                    public void onNext(List<Favourite> favouriteList) {
                        mView.getListSuccess(favouriteList);
                        super.onNext(favouriteList);
                    }
                }));
    }

    @Override
    public void closeAttentionMerchant(int merchantId) {
        // After this succeeds the view receives the server's string in toAttentionMerchantSuccess.
        // The list is not reloaded here; a new getFollowList call is needed for that.
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).closeAttentionMerchant(merchantId, FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String listModels) {
                        mView.toAttentionMerchantSuccess(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
