/*
 * Serves a screen built from three independent requests: a paged recommended-store list of Mouth
 * from FondService, a GuessBanner for a merchant type from MainService, and a list of MerchantAdv
 * from MainService. Each one subscribes a CustomSubscriber tied to mView, stores it in
 * mCompositeDisposable, and delivers its result to its own view callback. The view can therefore
 * fill each area as its response arrives, in whatever order the responses complete.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainMouthFragmentContract;
import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.MerchantAdv;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainMouthFragmentPresenter extends BasePresenter<MainMouthFragmentContract.View> implements MainMouthFragmentContract.Presenter{

    /**
     * pageNo and pageSize are forwarded unchanged to FondService, while the other two calls in
     * this class go to MainService.
     */
    @Override
    public void getloadRecommendStoreList(int pageNo,int pageSize){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.FondService.class).getloadRecommendStoreList(pageNo,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<Mouth>>(mView,false) {
                            @Override
                            public void onNext(List<Mouth> listModels) {
                                mView.getloadRecommendStoreListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
    /**
     * Returns one GuessBanner object, not a list, for the given type.
     * MainRestaurantActivityPresenter makes the same request with the same callback name.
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
    /**
     * Takes no parameters, so repeated calls send identical requests, and each response reaches
     * queryRecommendMerchantAdvSuccess separately.
     */
    @Override
    public void queryRecommendMerchantAdv(){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).queryRecommendMerchantAdv()
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<MerchantAdv>>(mView,false) {
                            @Override
                            public void onNext(List<MerchantAdv> listModels) {
                                mView.queryRecommendMerchantAdvSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
