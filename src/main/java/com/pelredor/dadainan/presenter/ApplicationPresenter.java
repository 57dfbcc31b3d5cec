/*
 * Presenter for app-wide actions: it resolves a share password on the server, copies to and pastes
 * from the clipboard, and reads the login token from MyApplication.user. takeView must be called
 * before the response to analyticSharePassword arrives, because the response handler calls mView
 * directly.
 */
package com.pelredor.dadainan.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.constract.ApplicationContract;
import com.pelredor.dadainan.enetity.MapPoint;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.Result;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApplicationPresenter implements ApplicationContract.Presenter {

    ApplicationContract.View mView = null;

    @Override
    public void takeView(ApplicationContract.View view) {
        this.mView = view;
    }

    @Override
    public void analyticSharePassword(String text, String token) {
        // A new client is built for each call. The request is a form POST with the field pw, and
        // the token goes in the Shop-Token header.
        OkHttpClient client = new OkHttpClient();
        RequestBody formBody = new FormBody.Builder()
                .add("pw",text)
                .build();

        Request request = new Request.Builder()
                .url(FastApp.getBaseUrl() + "merchant/analyticSharePassword")
                .header("Shop-Token", token)
                .post(formBody)
                .build();

        // enqueue runs the request asynchronously, and OkHttp invokes these callbacks on a
        // background thread, not the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged; the view receives no callback.
                e.printStackTrace();
                Log.i("Application err ", e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.i("Application success ", result);
                Gson gson = new Gson();
                // The TypeToken keeps the generic MapPoint parameter so Gson builds a
                // Result<MapPoint> rather than a raw Result.
                Type jsonType = new TypeToken<Result<MapPoint>>() {
                }.getType();
                Result<MapPoint> pointResult = gson.fromJson(result, jsonType);
                // An empty body gives no result; the view ignores a null point.
                mView.analyticSharePasswordSuccess(pointResult == null ? null : pointResult.getData());

            }
        });
    }

    @Override
    public void copyToClipboard(Context context, String content){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    @Override
    public String pasteFromClipboard(Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when the clipboard service or its text is unavailable; otherwise
        // returns the text with surrounding whitespace trimmed.
        if(cmb != null) {
            if(cmb.getText() != null){
                return cmb.getText().toString().trim();
            }
        }

        return "";
    }

    @Override
    public String getToken() {
        // An empty string stands for no logged-in user.
        Users users = MyApplication.user;
        if (users != null) {
            return users.getToken();
        }

        return "";
    }
}
