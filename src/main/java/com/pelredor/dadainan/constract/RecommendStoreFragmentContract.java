/*
 * Declares a Presenter bound to its nested View. Requests filter by an int merchant type and page
 * by an int page and pageSize, and the View receives lists of Mouth.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class RecommendStoreFragmentContract {
    public interface Presenter extends RxPresenter<View> {
        void queryRecommendStoreByMerchantType(int merchantType,int page,int pageSize);
    }

    public interface View extends BaseView {
        void queryRecommendStoreByMerchantTypeSuccess(List<Mouth> mouth);
    }
}
