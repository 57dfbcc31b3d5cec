/*
 * Loads the hot search word list with a single parameterless request and passes the
 * List<HotSearch> to mView.getHotWordListSuccess. The subscription is kept in mCompositeDisposable
 * and the CustomSubscriber is built with false. The view callback runs before the subscriber's own
 * onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.GetHotSearchContract;
import com.pelredor.dadainan.enetity.HotSearch;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class GetHotSearchPresenter extends BasePresenter<GetHotSearchContract.View> implements GetHotSearchContract.Presenter {
    @Override
    public void getHotWordList() {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).getHotWordList()
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<HotSearch>>(mView, false) {
                    @Override
                    public void onNext(List<HotSearch> hotwordlist) {
                        mView.getHotWordListSuccess(hotwordlist);
                        super.onNext(hotwordlist);
                    }
                }));
    }
}
