/*
 * Fetches a paged list of MarriageLove entries from MainService.getRecList for a type code the
 * caller supplies, and hands the list to mView.getListSuccess. The subscriber is kept in
 * mCompositeDisposable with the presenter's other pending requests.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainMarriageLoveActivityContract;
import com.pelredor.dadainan.enetity.MarriageLove;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainMarriageLoveActivityPresenter extends BasePresenter<MainMarriageLoveActivityContract.View> implements MainMarriageLoveActivityContract.Presenter{
    /**
     * type, pageNum and pageSize pass straight through in that order. The CustomSubscriber gets
     * false as its second argument, as most calls in these presenters do.
     */
    @Override
    public void getRecList(int type, int pageNum, int pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getRecList(type,pageNum,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<MarriageLove>>(mView,false) {
                            @Override
                            public void onNext(List<MarriageLove> listModels) {
                                mView.getListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
