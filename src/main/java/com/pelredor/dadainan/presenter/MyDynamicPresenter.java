/*
 * Backs the user's own activity-feed screen with four server calls, each sent with the token from
 * FastApp.getToken(). It loads the feed list, deletes an entry by logId, and calls getSolveList
 * with a freshNewId. It also sends closeAttentionMerchant for a merchant. Each reply is unwrapped
 * by RxScheduler.handleResult and handed on the main thread to a separate view callback, then to
 * CustomSubscriber's own onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MyDynamicActivityContract;
import com.pelredor.dadainan.enetity.Dynamic;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MyDynamicPresenter extends BasePresenter<MyDynamicActivityContract.View> implements MyDynamicActivityContract.Presenter{

    @Override
    public void getDynamicList() {
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getDynamicList(FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<Dynamic>>(mView, false) {
                    @Override
                    public void onNext(List<Dynamic> dynamics) {
                        mView.getListSuccess(dynamics);
                        super.onNext(dynamics);
                    }
                }));
    }

    @Override
    public void getDeleteList(String logId) {
        // Deletion is keyed by the entry's logId string. The view receives the server's reply in
        // getDeleteSuccess and can refresh the list through getDynamicList.
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getDeleteList(logId,FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String deleteList) {
                        mView.getDeleteSuccess(deleteList);
                        super.onNext(deleteList);
                    }
                }));
    }

    @Override
    public void getSolveList(Integer freshNewId) {
        // Sends freshNewId with the token to getSolveList; the server's string reply goes to
        // getSolveSuccess.
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).getSolveList(freshNewId,FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<String>(mView, false) {
                    @Override
                    public void onNext(String solveList) {
                        mView.getSolveSuccess(solveList);
                        super.onNext(solveList);
                    }
                }));
    }

    @Override
    public void closeAttentionMerchant(int merchantId) {
        // Uses MainService rather than ListService, and reports through
        // toAttentionMerchantSuccess, the same call and callback MyFollowPresenter uses.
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
