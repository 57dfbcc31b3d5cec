/*
 * Loads merchants paged by an int type, plus a recommended merchant set by type. The first comes
 * back as a list of Restaurant, the second as one GuessBanner.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainRestaurantActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getMerchantList(int type, int page, int pageSize);

        void getloadRecommendedMerchantList(int type);

    }

    public interface View extends BaseView {
        void getListSuccess(List<Restaurant> restaurant);

        void getloadRecommendedMerchantListSuccess(GuessBanner data);
    }
}
