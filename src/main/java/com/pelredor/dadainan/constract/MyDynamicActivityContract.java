/*
 * Declares a Presenter bound to its nested View, and that View, which receives Dynamic lists and
 * string outcomes.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.Dynamic;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MyDynamicActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getDynamicList();

        /**
         * The identifier type differs by method: getDeleteList takes a String, getSolveList an
         * Integer and closeAttentionMerchant an int, so callers convert for each one.
         */
        void getDeleteList(String trendInfoId);

        void getSolveList(Integer trendInfoId);

        void closeAttentionMerchant(int merchantId);
    }

    public interface View extends BaseView {
        void getListSuccess(List<Dynamic> result);

        void getDeleteSuccess(String result);

        void getSolveSuccess(String result);
        void toAttentionMerchantSuccess(String isOpen);
    }
}
