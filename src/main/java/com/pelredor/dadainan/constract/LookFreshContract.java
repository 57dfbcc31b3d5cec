package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class LookFreshContract {
    /**
     * getLookFresh answers via getListSuccess, getLike via getLikeSuccess, and getComment via
     * getCommentSuccess.
     */
    public interface Presenter extends RxPresenter<View> {
        void getLookFresh(Integer page, Integer pageSize, Integer type);

        void getLike(Integer id);

        /**
         * merchantDynamicsId is a boxed Integer, while replyUserId is a String.
         */
        void getComment(String content, Integer merchantDynamicsId, String replyUserId);
    }

    public interface View extends BaseView {
        void getListSuccess(LookFresh data);

        void getLikeSuccess(String data);

        void getCommentSuccess(String data);
    }
}
