/*
 * Fetches one MarriageLoveDetails by int id. The result arrives through getRecDatialSuccess, whose
 * name matches the request.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.MarriageLoveDetails;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class MainMarriageLoveDetailsActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getRecDatial(int id);

    }

    public interface View extends BaseView {
        void getRecDatialSuccess(MarriageLoveDetails data);
    }
}
