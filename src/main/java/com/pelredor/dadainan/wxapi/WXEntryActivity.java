/*
 * Receives WeChat's reply after a share or login and, for a login, runs a two-step exchange
 * through the presenter. The login code becomes an access token and openid, and those in turn
 * fetch the user's profile. onCreate hands the launching intent to the SDK, which calls back onReq
 * or onResp on this activity. Each callback from the presenter ends the activity, so the screen
 * lives only as long as one response takes to handle. mPresenter is created in initDatas and must
 * exist before onResp uses it.
 */
package com.pelredor.dadainan.wxapi;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.constract.WXEntryContract;
import com.pelredor.dadainan.enetity.WXBaseInfo;
import com.pelredor.dadainan.enetity.WXUserEvent;
import com.pelredor.dadainan.enetity.WXUserInfo;
import com.pelredor.dadainan.presenter.WXEntryPresenter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, WXEntryContract.View {

    WXEntryContract.Presenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The final true asks the SDK to check WeChat's signature. handleIntent then parses the
        // launching intent and dispatches it to this handler.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mPresenter = new WXEntryPresenter();
        // Registers this activity as the target of the presenter's success and failure callbacks.
        mPresenter.takeView(this);

    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK continues the flow; cancel, denial and every other code close the activity
        // at once.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                Log.i("WXTest", "onResp OK");
                // No break follows, so a share response still goes on to the SendAuth check
                // below.
                if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                    Toast.makeText(this.getApplicationContext(), "分享成功", Toast.LENGTH_SHORT).show();
                    this.finish();
                }
                // Only a login response carries the code to exchange for an access token. Other OK
                // responses that are not shares don't finish here.
                if (resp instanceof SendAuth.Resp) {
                    SendAuth.Resp newResp = (SendAuth.Resp) resp;
                    String code = newResp.code;
                    Log.i("WXTest", "onResp code received");
                    try {
                        // The token arrives later through getAccessTokenSuccess or
                        // getAccessTokenFailed. Only an exception thrown while starting the
                        // request is handled here.
                        mPresenter.getAccessToken(code);
                    } catch (Exception e) {
                        e.printStackTrace();
                        this.finish();
                    }
                }
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.i("WXTest", "onResp ERR_USER_CANCEL ");
                this.finish();
                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.i("WXTest", "onResp ERR_AUTH_DENIED");
                this.finish();
                break;

            default:
                Log.i("WXTest", "onResp default errCode " + resp.errCode);
                this.finish();
                break;

        }

    }

    @Override
    public void getAccessTokenSuccess(WXBaseInfo wxBaseInfo) {
        // Second step: the token and openid from the first reply are needed to request the
        // profile.
        mPresenter.getUserInfo(wxBaseInfo.getAccess_token(), wxBaseInfo.getOpenid());
    }

    @Override
    public void getAccessTokenFailed(String err) {
        // Runs on the main thread so the toast and finish work whatever thread the presenter
        // reports from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
                WXEntryActivity.this.finish();
            }
        });
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
        // Any error the base class reports also ends the activity, so it never stays on screen
        // empty.
        this.finish();
    }

    @Override
    public void getUserInfoSuccess(WXUserInfo userInfo) {
        // Saves the profile under "wxUserInfo" in the "five" store. It is then posted on the
        // default EventBus so the screen that started the login can react once this activity has
        // closed.
        SharedPreferencesUtils preferencesUtils = new SharedPreferencesUtils(this,"five");
        preferencesUtils.setObject("wxUserInfo", userInfo);
        EventBus.getDefault().post(new WXUserEvent(userInfo));
        this.finish();
    }

    @Override
    public void getUserInfoFailed(String err) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), err, Toast.LENGTH_SHORT).show();
                WXEntryActivity.this.finish();
            }
        });
    }

}
