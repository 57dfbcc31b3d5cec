/*
 * Runs the two HTTP GET steps of a WeChat OAuth login. getAccessToken exchanges an authorization
 * code for a WXBaseInfo, and getUserInfo then uses that token and openid to fetch a WXUserInfo.
 * Both build their query with OkHttp's HttpUrl builder and hand the URL to request, which sorts
 * each reply into success or failure and passes it to post, so every Reply callback runs on the
 * main looper. The view set by takeView is checked for null only at delivery time, so replies that
 * arrive after dropView are discarded.
 */
package com.pelredor.dadainan.presenter;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constant.wx;
import com.pelredor.dadainan.constract.WXEntryContract;
import com.pelredor.dadainan.enetity.WXBaseInfo;
import com.pelredor.dadainan.enetity.WXUserInfo;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 微信登录: 用 code 换 access_token, 再取用户信息。接口地址取自字符串资源 wx_api_base_url。
 * 回调都在主线程; 应答带非 0 的 errcode 时走失败回调, 内容为 errmsg。
 */
public class WXEntryPresenter implements WXEntryContract.Presenter {

    private WXEntryContract.View mView;
    private final OkHttpClient client = new OkHttpClient();
    /**
     * Bound to the main looper, so post can hand results from OkHttp's background threads to code
     * that touches the UI.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void takeView(WXEntryContract.View view) {
        this.mView = view;
    }

    @Override
    public void dropView() {
        this.mView = null;
    }

    @Override
    public void getAccessToken(String code) {
        // The resource value and the path are joined by plain concatenation, so the base needs its
        // trailing slash; a malformed result makes HttpUrl.get throw on the caller's thread before
        // any request is sent.
        HttpUrl url = HttpUrl.get(baseUrl() + "sns/oauth2/access_token").newBuilder()
                .addQueryParameter("appid", wx.WEIXIN_APP_ID)
                .addQueryParameter("secret", wx.WEIXIN_APP_SECRET)
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        request(url, new Reply() {
            @Override
            public void success(String body) {
                // Runs on the main thread. Gson maps the raw body onto WXBaseInfo, and request has
                // already made sure that the body carries no nonzero errcode.
                WXBaseInfo info = new Gson().fromJson(body, WXBaseInfo.class);
                if (mView != null) {
                    mView.getAccessTokenSuccess(info);
                }
            }

            @Override
            public void failed(String msg) {
                if (mView != null) {
                    mView.getAccessTokenFailed(msg);
                }
            }
        });
    }

    @Override
    public void getUserInfo(String accessToken, String openId) {
        HttpUrl url = HttpUrl.get(baseUrl() + "sns/userinfo").newBuilder()
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openId)
                .build();
        request(url, new Reply() {
            @Override
            public void success(String body) {
                WXUserInfo info = new Gson().fromJson(body, WXUserInfo.class);
                if (mView != null) {
                    mView.getUserInfoSuccess(info);
                }
            }

            @Override
            public void failed(String msg) {
                if (mView != null) {
                    mView.getUserInfoFailed(msg);
                }
            }
        });
    }

    /**
     * Read again on every call from the application instance, so MyApplication must exist before
     * either request starts.
     */
    private String baseUrl() {
        return MyApplication.getInstance().getString(R.string.wx_api_base_url);
    }

    private interface Reply {
        void success(String body);

        void failed(String msg);
    }

    /**
     * GET url; 网络错误、非 2xx、errcode 非 0 都交给 failed。
     */
    private void request(HttpUrl url, final Reply reply) {
        // enqueue runs the call on OkHttp's dispatcher threads, and exactly one of onFailure or
        // onResponse fires; every branch below posts at most once.
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(reply, false, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A missing body becomes an empty string, which JsonParser turns into JsonNull;
                // getAsJsonObject then throws, and the catch reports that as a failure.
                String body = response.body() == null ? "" : response.body().string();
                // Non-2xx statuses fail with the status alone and the body is ignored: for
                // example, a 404 reply yields "HTTP 404".
                if (!response.isSuccessful()) {
                    post(reply, false, "HTTP " + response.code());
                    return;
                }
                // Catches Gson's unchecked errors, such as a body that is an array rather than an
                // object or an errcode that is not a number, and turns them into failures on the
                // main thread.
                try {
                    JsonObject json = new JsonParser().parse(body).getAsJsonObject();
                    // Errors can come inside a 2xx reply. A missing errcode, or errcode 0, counts
                    // as success; {"errcode":5} with no errmsg fails with "errcode 5".
                    if (json.has("errcode") && json.get("errcode").getAsInt() != 0) {
                        post(reply, false, json.has("errmsg") ? json.get("errmsg").getAsString() : "errcode " + json.get("errcode").getAsInt());
                    } else {
                        // The original body text is passed on, not the parsed tree, so each
                        // success callback can bind it to its own type.
                        post(reply, true, body);
                    }
                } catch (RuntimeException e) {
                    post(reply, false, e.toString());
                }
            }
        });
    }

    private void post(final Reply reply, final boolean ok, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    reply.success(text);
                } else {
                    reply.failed(text);
                }
            }
        });
    }
}
