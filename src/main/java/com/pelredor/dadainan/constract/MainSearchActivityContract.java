/*
 * Sends one keyword string to query merchants and receives the matches as a list of Keyword
 * through getqueryMerchantKeyWordSuccess.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.Keyword;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainSearchActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getqueryMerchantKeyWord(String args);

    }

    public interface View extends BaseView {
        void getqueryMerchantKeyWordSuccess(List<Keyword> data);
    }
}
