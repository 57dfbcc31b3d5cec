/*
 * Declares a Presenter bound to its nested View, with a no-argument list request and an int-keyed
 * merchant call, and a View that receives Favourite lists and a string.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MyFollowActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getFollowList();
        void closeAttentionMerchant(int merchantId);
    }

    public interface View extends BaseView {
        void getListSuccess(List<Favourite> result);

        void toAttentionMerchantSuccess(String isOpen);
    }
}
