/*
 * Checking VIP, buying VIP and patByBeeCloud each return a String to the view callback of the same
 * name. payByBeeCloudForTakeOut takes a String id in place of a VIP type.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class CheckActivityContract {
    public interface View extends BaseView {
        void isVip(String result);

        void buyVip(String result);

        void patByBeeCloud(String result);
    }

    public interface Presenter extends RxPresenter<View> {
        void isVip();

        void buyVip(int vipType, int payType);

        void patByBeeCloud(int vipType, int type, int payType, int channel);
        void payByBeeCloudForTakeOut(String id, int type, int channel);
    }
}
