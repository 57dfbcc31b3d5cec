/*
 * Reusable compose() steps for Flowables: one moves subscription to the io scheduler and delivery
 * to the main thread, and the other unwraps the Result envelope.
 */
package com.pelredor.fastlibrary.compose;

import com.pelredor.fastlibrary.base.Result;
import com.pelredor.fastlibrary.exception.ApiException;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxScheduler {

    /**
     * 网络请求在 io 线程，结果回到主线程
     */
    public static <T> FlowableTransformer<T, T> flowableTransformerIoToMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 拆开 Result：code 为 200 时发出 data，否则发出 ApiException(msg, code)
     */
    public static <T> FlowableTransformer<Result<T>, T> handleResult() {
        // On success, data must be non-null, because RxJava 2 rejects null items. On failure the
        // ApiException keeps both msg and code for the subscriber's onError.
        return upstream -> upstream.flatMap(result -> result.getCode() == Result.SUCCESS
                ? Flowable.just(result.getData())
                : Flowable.<T>error(new ApiException(result.getMsg(), result.getCode())));
    }
}
