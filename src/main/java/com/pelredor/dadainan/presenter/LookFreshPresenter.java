/*
 * Connects a news-style screen to three NewsService calls: a paged fetch of LookFresh data, a like
 * for one item, and posting a reply comment. Each method builds the service with mRetrofit.create,
 * applies the IO-to-main scheduler transformer and then the result transformer, and subscribes a
 * CustomSubscriber bound to mView. It then adds that subscriber to mCompositeDisposable next to
 * the presenter's other pending requests. Results reach the screen only through the matching mView
 * success callback, and nothing is cached between calls.
 */
package com.pelredor.dadainan.presenter;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constract.LookFreshContract;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

public class LookFreshPresenter extends BasePresenter<LookFreshContract.View> implements LookFreshContract.Presenter{


    /**
     * freshNewId, pageNo and pageSize are boxed Integers passed through unchanged, so a null goes
     * into the service call as it is. The view receives the single LookFresh object that is
     * emitted, not a list.
     */
    @Override
    public void getLookFresh(Integer freshNewId, Integer pageNo, Integer pageSize) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.NewsService.class).getLookFresh(freshNewId,pageNo,pageSize)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<LookFresh>(mView,false) {
                            @Override
                            public void onNext(LookFresh lookfreshList) {
                                // The view is told before super.onNext runs, so the base
                                // subscriber's own onNext handling always comes after the view has
                                // the data.
                                mView.getListSuccess(lookfreshList);
                                super.onNext(lookfreshList);
                            }
                        }));
    }

    /**
     * Sends a like for id and passes the String emitted after handleResult to getLikeSuccess, with
     * the same subscriber setup as the other two calls.
     */
    @Override
    public void getLike(Integer id) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.NewsService.class).getLike(id)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView,false) {
                            @Override
                            public void onNext(String likeList) {
                                mView.getLikeSuccess(likeList);
                                super.onNext(likeList);
                            }
                        }));
    }

    /**
     * type is passed to getComment along with id and the reply text. This class neither builds nor
     * checks it.
     */
    @Override
    public void getComment(String type, Integer id, String replyContent) {
        mCompositeDisposable.add(
                mRetrofit.create(Apis.NewsService.class).getComment(type,id,replyContent)
                        .compose(RxScheduler.flowableTransformerIoToMain())
                        .compose(RxScheduler.handleResult())
                        .subscribeWith(new CustomSubscriber<String>(mView,false) {
                            @Override
                            public void onNext(String commentList) {
                                mView.getCommentSuccess(commentList);
                                super.onNext(commentList);
                            }
                        }));
    }
}
