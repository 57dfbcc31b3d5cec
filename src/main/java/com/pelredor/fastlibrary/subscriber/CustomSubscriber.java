/*
 * RxJava subscriber that ties a request to a BaseView. When isShow is true, it shows progress at
 * subscription and hides it on each item or on an error. onNext does nothing else, so emitted
 * values are used only if onNext is overridden. ApiException passes its message and code straight
 * to onErrorInfo. HTTP, timeout, connection and other failures are turned into a user-facing
 * message for onError.
 */
package com.pelredor.fastlibrary.subscriber;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.exception.ApiException;
import com.orhanobut.logger.Logger;

import io.reactivex.subscribers.ResourceSubscriber;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class CustomSubscriber<T> extends ResourceSubscriber<T> {

    private BaseView view;
    private boolean isShow;

    public CustomSubscriber(BaseView view, boolean isShow) {
        this.view = view;
        this.isShow = isShow;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isShow) {
            view.showProgress();
        }
    }

    @Override
    public void onNext(T t) {
        // Runs for every item, not only the first.
        if (isShow) {
            view.hideProgress();
        }
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        if (isShow) {
            view.hideProgress();
        }
        String msg;
        if (t instanceof ApiException) {
            ApiException apiException = (ApiException) t;
            view.onErrorInfo(apiException.getMessage(), apiException.getCode());
        } else {
            if (t instanceof HttpException) {
                HttpException httpException = (HttpException) t;
                try {
                    // Logs the raw error body before the status is mapped; an IOException while
                    // reading it is only printed.
                    Logger.e(httpException.response().errorBody().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // A 504 maps to a weak-network message, and 502, 404 and 500 map to a server-error
                // message. Any other status, such as 401 or 403, keeps HttpException's own
                // message.
                int code = httpException.code();
                msg = httpException.getMessage();
                if (code == 504) {
                    msg = "网络不给力";
                } else if (code == 502 || code == 404 || code == 500) {
                    msg = "服务器异常，请稍后再试";
                }
            } else if (t instanceof SocketTimeoutException) {
                msg = "连接超时，请检查您的网络状态";
            } else if (t instanceof ConnectException) {
                msg = "网络中断，请检查您的网络状态";
            } else {
                // Any other throwable is reported with its own message, which can be null.
                try {
                    throw t;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    msg = t.getMessage();
                }
            }
            view.onError(msg);
        }
    }

    @Override
    public void onComplete() {
    }

}
