/*
 * Loads two independent data sets for an index screen from MainService: a paged list of MainItem
 * and a list of IndexBanner pictures. Either call can run first. Each one adds its subscriber to
 * mCompositeDisposable and reports only through its own mView success method. The view method is
 * called before the base subscriber's onNext.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.MainIndexFragmentContract;
import com.pelredor.dadainan.enetity.IndexBanner;
import com.pelredor.dadainan.enetity.MainItem;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class MainIndexFragmentPresenter extends BasePresenter<MainIndexFragmentContract.View> implements MainIndexFragmentContract.Presenter{
    /**
     * pageNum and pageSize go to getList unchanged. No paging arithmetic happens here, so the
     * caller must keep track of which page comes next.
     */
    @Override
    public void getList(int pageNum, int pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).getList(pageNum,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<MainItem>>(mView,false) {
                            @Override
                            public void onNext(List<MainItem> listModels) {
                                mView.getListSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }

    /**
     * Takes no arguments, so repeated calls send identical requests. Each response is delivered
     * separately to getloadActivityPicturesSuccess.
     */
    @Override
    public void getloadActivityPictures() {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.MainService.class).loadActivityPictures()
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<IndexBanner>>(mView,false) {
                            @Override
                            public void onNext(List<IndexBanner> listModels) {
                                mView.getloadActivityPicturesSuccess(listModels);
                                super.onNext(listModels);
                            }
                        }));
    }
}
