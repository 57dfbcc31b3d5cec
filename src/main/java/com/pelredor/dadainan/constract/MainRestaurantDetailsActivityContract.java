/*
 * Requests for one merchant by id: paged details, paged activities, follow, unfollow, and its
 * share password. Each has a matching success callback on the view.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainRestaurantDetailsActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getMerchant(int merchantId, int pageNum, int pageSize);

        /**
         * getActivities and querySharePassword take the token as an argument, while the other
         * requests take only ids and paging.
         */
        void getActivities(int merchantId, int pageNum, int pageSize, String token);

        /**
         * Follow and unfollow each answer through their own *Success callback with the server's
         * String result.
         */
        void toAttentionMerchant(int merchantId);

        void closeAttentionMerchant(int merchantId);

        /**
         * The password comes back as a plain String through querySharePasswordSuccess.
         */
        void querySharePassword(int merchantId, String token);
    }

    public interface View extends BaseView {
        void getMerchantListSuccess(RestaurantDetails data);

        void getActivitiesSuccess(List<MainActivityFragmentModel> models);

        void toAttentionMerchantSuccess(String result);

        void closeAttentionMerchantSuccess(String result);

        void querySharePasswordSuccess(String password);
    }
}
