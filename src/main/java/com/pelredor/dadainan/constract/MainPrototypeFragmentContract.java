/*
 * Loads a paged list of Prototype and a single Prototype by id and type. The list arrives through
 * getListSuccess and the single item through getListSuccessDetails.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainPrototypeFragmentContract {
    public interface Presenter extends RxPresenter<View> {
        void getloadAllActivity(int page, int pageSize);

        void getloadAllActivityDetails(int id, int type);

    }

    public interface View extends BaseView {
        void getListSuccess(List<Prototype> data);

        void getListSuccessDetails(Prototype data);
    }
}
