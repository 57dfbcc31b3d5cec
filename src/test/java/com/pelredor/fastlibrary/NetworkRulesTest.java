/*
 * Tests the shared network rules without the app. A reply envelope parsed by Gson goes through
 * RxScheduler.handleResult into a CustomSubscriber, and its code decides between onNext and the
 * view's onErrorInfo. TokenInterceptor adds a Shop-Token header and a sign query parameter only
 * when FastApp holds a token.
 */
package com.pelredor.fastlibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.Result;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.network.Interceptor.TokenInterceptor;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The reply envelope through RxScheduler and CustomSubscriber, and TokenInterceptor's header and sign. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the library's own rules, without the app
public class NetworkRulesTest {

    /**
     * The token is static state in FastApp, so it is cleared after each test to keep the anonymous
     * case first in the next one.
     */
    @After
    public void clearToken() {
        FastApp.setToken(null);
    }

    /**
     * Every callback is appended here in order, so one string assertion checks both which
     * callbacks ran and their order.
     */
    private final List<String> seen = new ArrayList<>();

    private final BaseView view = new BaseView() {
        public void showProgress() { }
        public void hideProgress() { }
        public void onError(String msg) { seen.add("error " + msg); }
        public void onErrorInfo(String msg, int code) { seen.add("info " + code + " " + msg); }
    };

    private void deliver(String json) {
        // The TypeToken keeps the generic element type, so data comes back as a list of strings.
        Result<List<String>> result = new Gson().fromJson(json, new TypeToken<Result<List<String>>>() { }.getType());
        Flowable.just(result).compose(RxScheduler.<List<String>>handleResult())
                .subscribeWith(new CustomSubscriber<List<String>>(view, false) {
                    @Override
                    public void onNext(List<String> data) {
                        seen.add("next " + data);
                    }
                });
    }

    @Test
    public void envelopeCodeDecidesBetweenDataAndErrorInfo() {
        deliver("{\"code\":200,\"msg\":\"ok\",\"data\":[\"a\",\"b\"]}");
        deliver("{\"code\":1011,\"msg\":\"登录已过期\",\"data\":null}");
        // Code 200 hands data to onNext. Code 1011 goes to onErrorInfo with its code and message,
        // and onNext is not called.
        assertEquals("[next [a, b], info 1011 登录已过期]", seen.toString());
    }

    private Request send(String url) throws Exception {
        List<Request> sent = new ArrayList<>();
        // Interceptors run in the order they are added. The capture lambda therefore sees the
        // request after TokenInterceptor has rewritten it, and it answers with a made-up 200 so no
        // network call is made.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
        client.newCall(new Request.Builder().url(url).build()).execute();
        return sent.get(0);
    }

    @Test
    public void tokenInterceptorSignsSortedNonEmptyPairsOnlyWithToken() throws Exception {
        // With no token set, neither the header nor the sign is added.
        Request anonymous = send("http://127.0.0.1/a?b=2&a=1");
        assertNull(anonymous.header("Shop-Token"));
        assertNull(anonymous.url().queryParameter("sign"));

        FastApp.setToken("t0k");
        Request signed = send("http://127.0.0.1/a?b=2&empty=&a=%E4%B8%AD");
        assertEquals("t0k", signed.header("Shop-Token"));
        // The empty pair is left out, the keys are sorted with a before b, and the percent-encoded
        // value is hashed as the decoded character.
        assertEquals(DigestUtils.sha1Hex("a=中&b=2"), signed.url().queryParameter("sign"));

        Request noQuery = send("http://127.0.0.1/a");
        assertEquals("t0k", noQuery.header("Shop-Token"));
        // With no query the header is still sent, but no sign is added.
        assertFalse(noQuery.url().toString().contains("sign"));
    }
}
