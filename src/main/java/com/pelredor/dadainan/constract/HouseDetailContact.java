/*
 * Loads house detail by a String id. The view receives the HouseInfoDetail through
 * onHouseDetailGot.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.HouseInfoDetail;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class HouseDetailContact {
    public interface Presenter extends RxPresenter<View> {
        void getDetail(String id);
    }

    public interface View extends BaseView {
        void onHouseDetailGot(HouseInfoDetail data);
    }
}
