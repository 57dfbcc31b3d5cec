package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainRestaurantDetailsActivityContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * The merchant arrives in getMerchantListSuccess despite its name. Activities page into
         * getActivitiesSuccess.
         */
        void getMerchant(int merchantId, int id, int type);

        void getActivities(int merchantId, int page, int pageSize, String sort);

        /**
         * Follow and unfollow each answer through their own *Success callback. That callback's
         * String parameter is named password.
         */
        void toAttentionMerchant(int merchantId);

        void closeAttentionMerchant(int merchantId);

        void querySharePassword(int merchantId, String password);
    }

    public interface View extends BaseView {
        void getMerchantListSuccess(RestaurantDetails data);

        void getActivitiesSuccess(List<MainActivityFragmentModel> models);

        void toAttentionMerchantSuccess(String password);

        void closeAttentionMerchantSuccess(String password);

        void querySharePasswordSuccess(String password);
    }
}
