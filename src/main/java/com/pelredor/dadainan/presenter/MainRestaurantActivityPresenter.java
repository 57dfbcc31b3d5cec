/*
 * Feeds a merchant list screen with two MainService requests: a paged Restaurant list filtered by
 * type, and a GuessBanner for a type code. Each subscribes a CustomSubscriber bound to mView, adds
 * it to mCompositeDisposable and reports through its own success callback. The view is called
 * before super.onNext in both.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainRestaurantActivityContract;
import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainRestaurantActivityPresenter extends BasePresenter<MainRestaurantActivityContract.View> implements MainRestaurantActivityContract.Presenter{
    /**
     * type, pageNum and pageSize are forwarded to getMerchantList in that order, and the caller
     * keeps the paging state.
     */
    @Override
    public void getMerchantList(int type ,int pageNum, int pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getMerchantList(type,pageNum,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<Restaurant>>(mView,false) {
                            @Override
                            public void onNext(List<Restaurant> listModels) {
                                mView.getListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }

    /**
     * Makes the same request, with the same callback, as MainMouthFragmentPresenter. Calls for
     * different types all report to the one callback, and nothing here tells their responses
     * apart.
     */
    @Override
    public void getloadRecommendedMerchantList(int type){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getloadRecommendedMerchantList(type)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<GuessBanner>(mView,false) {
                            @Override
                            public void onNext(GuessBanner listModels) {
                                mView.getloadRecommendedMerchantListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }


}
