/*
 * Backs a merchant detail screen with five MainService requests: the merchant record with a page
 * of content, a page of its activities, two attention calls (toAttentionMerchant and
 * closeAttentionMerchant), and a share password query. Every method follows the same path. It
 * builds the service, applies the scheduler and result transformers, subscribes a CustomSubscriber
 * tied to mView, adds it to mCompositeDisposable and passes the result to one named view callback.
 * Tokens arrive by different routes: getActivities and querySharePassword take one from the
 * caller, closeAttentionMerchant reads FastApp.getToken(), and toAttentionMerchant sends none.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainRestaurantDetailsActivityContract;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainRestaurantDetailsActivityPresenter extends BasePresenter<MainRestaurantDetailsActivityContract.View> implements MainRestaurantDetailsActivityContract.Presenter{

    /**
     * merchantId, pageNum and pageSize go to getMerchant. The answer is one RestaurantDetails
     * object, which is passed to getMerchantListSuccess.
     */
    @Override
    public void getMerchant(int merchantId,int pageNum,int pageSize){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getMerchant(merchantId,pageNum,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<RestaurantDetails>(mView,false) {
                            @Override
                            public void onNext(RestaurantDetails listModels) {
                                mView.getMerchantListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));

    }
    /**
     * The presenter method getActivities calls the service method getActivitiesById and adds the
     * caller's token as a fourth argument.
     */
    @Override
    public void getActivities(int merchantId,int pageNum,int pageSize,String token){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getActivitiesById(merchantId,pageNum,pageSize,token)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<MainActivityFragmentModel>>(mView,false) {
                            @Override
                            public void onNext(List<MainActivityFragmentModel> listModels) {
                                mView.getActivitiesSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
    /**
     * Sends only merchantId, with no token argument, unlike closeAttentionMerchant below.
     */
    @Override
    public void toAttentionMerchant(int merchantId){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).toAttentionMerchant(merchantId)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView,false) {
                            @Override
                            public void onNext(String listModels) {
                                mView.toAttentionMerchantSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
    /**
     * The token is read from FastApp.getToken() each time this method runs, so the value current
     * at the time of the call is the one sent.
     */
    @Override
    public void closeAttentionMerchant(int merchantId){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).closeAttentionMerchant(merchantId, FastApp.getToken())
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView,false) {
                            @Override
                            public void onNext(String listModels) {
                                mView.closeAttentionMerchantSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
    /**
     * This is the only call in this class whose CustomSubscriber gets true as its second argument.
     * The String result goes to querySharePasswordSuccess.
     */
    @Override
    public void querySharePassword(int merchantId,String token){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).querySharePassword(merchantId,token)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView,true) {
                            @Override
                            public void onNext(String listModels) {
                                mView.querySharePasswordSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
