/*
 * Loads one page of tab entries of a given type and passes the List<MainActivityFragmentModel> to
 * mView.getTabListSuccess. Paging is left to the caller: pageNum, pageSize and type reach
 * MainService.getTabList unchanged, with no defaults or checks. The subscription is held in
 * mCompositeDisposable, and the CustomSubscriber uses false as its flag.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.GetTabListContract;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class GetTabListPresenter extends BasePresenter<GetTabListContract.View> implements GetTabListContract.Presenter {
    @Override
    public void getTabList(Integer pageNum, Integer pageSize, String type) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MainService.class).getTabList(pageNum, pageSize, type)
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<MainActivityFragmentModel>>(mView, false) {
                    @Override
                    public void onNext(List<MainActivityFragmentModel> listModels) {
                        mView.getTabListSuccess(listModels);
                        super.onNext(listModels);
                    }
                }));
    }
}
