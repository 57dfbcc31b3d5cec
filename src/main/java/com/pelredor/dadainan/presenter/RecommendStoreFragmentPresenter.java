/*
 * Requests one page of recommended stores for a merchant type from FondService and shows them
 * through the view. The single method forwards merchantType, pageNum and pageSize unchanged and
 * chains the two RxScheduler transformers. It registers the subscription in mCompositeDisposable
 * so that it can be disposed with the presenter's others.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.RecommendStoreFragmentContract;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import java.util.List;

public class RecommendStoreFragmentPresenter extends BasePresenter<RecommendStoreFragmentContract.View> implements RecommendStoreFragmentContract.Presenter {

    @Override
    public void queryRecommendStoreByMerchantType(int merchantType, int pageNum, int pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.FondService.class)
                        .queryRecommendStoreByMerchantType(merchantType, pageNum, pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<List<Mouth>>(mView, false) {
                            @Override
                            public void onNext(List<Mouth> listModels) {
                                // Each emitted list of Mouth goes to the view first, then
                                // CustomSubscriber's own onNext runs; every call to the method
                                // produces its own separate delivery.
                                mView.queryRecommendStoreByMerchantTypeSuccess(listModels);
                                super.onNext(listModels);
                            }
                        })
        );
    }
}
