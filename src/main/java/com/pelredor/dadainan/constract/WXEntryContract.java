/*
 * getAccessToken takes a code, and getUserInfo takes an access token and an openId. For each call
 * the View has a success callback, carrying WXBaseInfo or WXUserInfo, and a failure callback that
 * carries a string message.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.WXBaseInfo;
import com.pelredor.dadainan.enetity.WXUserInfo;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class WXEntryContract {
    public interface Presenter extends RxPresenter<View> {
        void getAccessToken(String code);

        void getUserInfo(String accessToken, String openId);
    }

    public interface View extends BaseView {
        void getUserInfoSuccess(WXUserInfo wxUserInfo);

        void getAccessTokenSuccess(WXBaseInfo wxBaseInfo);

        void getAccessTokenFailed(String errMsg);

        void getUserInfoFailed(String errMsg);
    }
}
