/*
 * Pages through fresh items by id, page number and page size, and sends likes and typed comments.
 * List, like and comment results return through separate callbacks; the like and comment results
 * are Strings.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class LookFreshContract {
    public interface Presenter extends RxPresenter<View> {
        void getLookFresh(Integer freshNewId, Integer pageNo, Integer pageSize);

        void getLike(Integer id);

        /**
         * id is a boxed Integer, while replyContent is a String.
         */
        void getComment(String type, Integer id, String replyContent);
    }

    public interface View extends BaseView {
        void getListSuccess(LookFresh data);

        void getLikeSuccess(String data);

        void getCommentSuccess(String data);
    }
}
