/*
 * Three independent loads for one fragment: a paged store list, recommended merchant adverts, and
 * a recommended merchant set by type. Each is answered by its own callback on the view.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.MerchantAdv;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainMouthFragmentContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * The page returns as a list of Mouth through getloadRecommendStoreListSuccess.
         */
        void getloadRecommendStoreList(int page, int pageSize);

        /**
         * Takes no arguments. The adverts arrive as a list of MerchantAdv.
         */
        void queryRecommendMerchantAdv();

        /**
         * type is an int here. The result arrives as one GuessBanner.
         */
        void getloadRecommendedMerchantList(int type);

    }

    public interface View extends BaseView {
        void getloadRecommendStoreListSuccess(List<Mouth> mouth);

        void queryRecommendMerchantAdvSuccess(List<MerchantAdv> merchantAdv);

        void getloadRecommendedMerchantListSuccess(GuessBanner guessBanner);
    }
}
