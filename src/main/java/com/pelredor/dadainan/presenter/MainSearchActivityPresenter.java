/*
 * Looks up merchant keywords for a name through MainService.getqueryMerchantKeyWord and hands the
 * Keyword list to mView.getqueryMerchantKeyWordSuccess.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainSearchActivityContract;
import com.pelredor.dadainan.enetity.Keyword;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainSearchActivityPresenter extends BasePresenter<MainSearchActivityContract.View> implements MainSearchActivityContract.Presenter{
    /**
     * Each call starts its own request, and earlier requests are not cancelled here. If the method
     * is called again before a response returns, both responses reach the view, in whichever order
     * they complete.
     */
    @Override
    public void getqueryMerchantKeyWord(String name){
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getqueryMerchantKeyWord(name)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<Keyword>>(mView,false) {
                            @Override
                            public void onNext(List<Keyword> listModels) {
                                mView.getqueryMerchantKeyWordSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
