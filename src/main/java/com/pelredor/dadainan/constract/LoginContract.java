/*
 * Offers four ways to log in: name and password, an OpenId, binding WeChat with mobile and
 * password, and WeChat from a Context. All of them report success through the single LoginSuccess
 * callback with a Users object.
 */
package com.pelredor.dadainan.constract;

import android.content.Context;

import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class LoginContract {

    public interface Presenter extends RxPresenter<View> {
        /**
         * 登录
         * @param name
         * @param pwd
         */
        void getLogin(String name, String pwd);

        /**
         * 使用OpenId登录
         * @param openId
         */
        void loginWithOpenId(String openId);

        /**
         * 绑定微信并登录
         * @param mobile
         * @param password
         * @param openId
         */
        void loginWithBoundWX(String mobile, String password, String openId);

        /**
         * The only entry that takes a Context instead of credentials.
         */
        void loginWithWeixin(Context context);
    }

    public interface View extends BaseView {
        void LoginSuccess(Users users);
    }
}
