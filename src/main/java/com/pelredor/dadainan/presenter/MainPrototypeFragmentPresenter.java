/*
 * Loads activities from FondService in two forms: a paged list of Prototype entries, and a single
 * Prototype with the details of one chosen activity. Both results use the Prototype type. Each
 * call adds its subscriber to mCompositeDisposable and reports through its own view method,
 * getListSuccess or getListSuccessDetails.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainPrototypeFragmentContract;
import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainPrototypeFragmentPresenter extends BasePresenter<MainPrototypeFragmentContract.View> implements MainPrototypeFragmentContract.Presenter{
    /**
     * pageNum and pageSize are forwarded unchanged to getloadAllActivity, with no bounds checks
     * here.
     */
    @Override
    public void getloadAllActivity(int pageNum, int pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.FondService.class).getloadAllActivity(pageNum,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<Prototype>>(mView,false) {
                            @Override
                            public void onNext(List<Prototype> listModels) {
                                mView.getListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }

    /**
     * activityId and type together select the details. The result is a single Prototype delivered
     * to getListSuccessDetails, not to the list callback.
     */
    @Override
    public void getloadAllActivityDetails(int activityId,int type){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.FondService.class).getloadAllActivityDetails(activityId,type)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<Prototype>(mView,false) {
                            @Override
                            public void onNext(Prototype listModels) {
                                mView.getListSuccessDetails(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }




}
