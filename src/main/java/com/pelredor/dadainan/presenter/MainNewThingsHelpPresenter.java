/*
 * Fetches a paged NewThings list from NewsService.getNewThingsList for a type string and hands it
 * to mView.getListSuccess. The request matches the one in MainNewThingsPresenter; only the
 * contract's View type differs.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainNewThingsHelpFragmentContract;
import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainNewThingsHelpPresenter extends BasePresenter<MainNewThingsHelpFragmentContract.View> implements MainNewThingsHelpFragmentContract.Presenter{

    /**
     * type, pageNo and pageSize are reference values passed through without checks, so a null
     * reaches the service call as it is.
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
