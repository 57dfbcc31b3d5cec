/*
 * Drives login through four routes: phone plus code, an openId, phone and code together with an
 * openId, and launching WeChat authorization. The three network routes each call LoginService and
 * track the subscription in mCompositeDisposable. All three end in the same mView.LoginSuccess
 * callback with the returned Users, so the view cannot tell which route succeeded. loginWithWeixin
 * only starts the WeChat request; its outcome is not handled in this class.
 */
package com.pelredor.dadainan.presenter;

import android.content.Context;

import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.constant.wx;
import com.pelredor.dadainan.constract.LoginContract;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    /**
     * Created lazily on the first loginWithWeixin call with that call's Context, then reused for
     * later calls.
     */
    private IWXAPI mWeixinAPI;
    @Override
    public void getLogin(String phone, String code) {
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).getLogin(phone, code)
        .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Users>(mView, false) {
                    @Override
                    public void onNext(Users loginList) {
                        mView.LoginSuccess(loginList);
                        super.onNext(loginList);
                    }
                }));
    }

    @Override
    public void loginWithOpenId(String openId) {
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).loginWithOpenId(openId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Users>(mView, false) {
                    @Override
                    public void onNext(Users users) {
                        mView.LoginSuccess(users);
                        super.onNext(users);
                    }
                }));
    }

    @Override
    public void loginWithWeixin(Context context) {
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(context, wx.WEIXIN_APP_ID, true);
        }
        // When WeChat is not installed the method returns without sending anything and without any
        // view callback.
        if(mWeixinAPI.isWXAppInstalled()) {
            // The app is registered with the same app id before each request is sent.
            mWeixinAPI.registerApp(wx.WEIXIN_APP_ID);
            SendAuth.Req req = new SendAuth.Req();
            // Asks for the user-info scope; the WeChat SDK returns the state string unchanged with
            // the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            mWeixinAPI.sendReq(req);
        }
    }

    @Override
    public void loginWithBoundWX(String phone, String code, String openId) {
        // Passes phone, code and openId in that order to loginWithBoundWx; the result reaches the
        // view through the same LoginSuccess callback.
        mCompositeDisposable.add(mRetrofit.create(Apis.LoginService.class).loginWithBoundWx(phone, code, openId)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<Users>(mView, false) {
                    @Override
                    public void onNext(Users loginList) {
                        mView.LoginSuccess(loginList);
                        super.onNext(loginList);
                    }
                }));
    }
}
