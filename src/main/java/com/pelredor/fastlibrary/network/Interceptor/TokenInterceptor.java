/*
 * OkHttp interceptor that adds a Shop-Token header when FastApp holds a non-empty token. If the
 * URL also has query parameters, it appends a sign parameter: the lowercase hex SHA-1 of the
 * sorted non-empty name=value pairs joined by &. With no token, the request goes through unchanged
 * and unsigned. The signature is computed and added per request, just before proceeding down the
 * chain.
 */
package com.pelredor.fastlibrary.network.Interceptor;

import android.text.TextUtils;

import com.pelredor.fastlibrary.FastApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;

public class TokenInterceptor implements Interceptor {

    /**
     * 携带token拦截器
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        HttpUrl httpUrl = request.url();
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();

        Response response;

        if (TextUtils.isEmpty(FastApp.getToken())) {
            response = chain.proceed(request);
        } else {
            request = request.newBuilder()
                    .addHeader("Shop-Token", FastApp.getToken())
                    .build();

            // Example: ?b=2&a=1&c= keeps b=2 and a=1 because c is empty. Sorting gives the text
            // a=1&b=2, which is hashed and added as sign after the existing parameters. A URL
            // without parameters gets only the header.
            if (!httpUrl.queryParameterNames().isEmpty()) {
                List<String> list = new ArrayList<String>();
                for (int i = 0; i < httpUrl.queryParameterNames().size(); i++) {
                    String name = httpUrl.queryParameterName(i);
                    // queryParameter(name) returns the first decoded value for that name, so the
                    // signed text uses decoded values, not their percent-encoded forms.
                    if (!TextUtils.isEmpty(httpUrl.queryParameter(name))) {
                        list.add(name + "=" + httpUrl.queryParameter(name));
                    }
                }
                Collections.sort(list);
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    if (i == list.size() - 1) {
                        sb.append(list.get(i));
                    } else {
                        sb.append(list.get(i)).append("&");
                    }
                }
                String keySign = new String(Hex.encodeHex(DigestUtils.sha1(sb.toString())));
                urlBuilder.addQueryParameter("sign", keySign);
                // The builder starts from the request that already carries the header, so the sent
                // request has both the header and the signed URL.
                request = request.newBuilder()
                        .url(urlBuilder.build())
                        .build();
            }

            response = chain.proceed(request);
        }
        return response;
    }
}
