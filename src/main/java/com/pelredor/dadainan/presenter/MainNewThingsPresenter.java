/*
 * Fetches a paged NewThings list from NewsService for a type the caller gives and delivers it to
 * mView.getListSuccess, keeping the subscriber in mCompositeDisposable.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainNewThingsFragmentContract;
import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainNewThingsPresenter extends BasePresenter<MainNewThingsFragmentContract.View> implements MainNewThingsFragmentContract.Presenter{
    /**
     * The service is built by mRetrofit.create on each call. The view callback runs before
     * super.onNext, so the base subscriber's handling comes after the view has the list.
     */
    @Override
    public void getNewThingsList(String type, Integer pageNo, Integer pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.NewsService.class).getNewThingsList(type,pageNo,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<NewThings>>(mView,false) {
                            @Override
                            public void onNext(List<NewThings> listModels) {
                                mView.getListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
