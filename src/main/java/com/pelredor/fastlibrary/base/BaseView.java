/*
 * Callbacks a screen offers for loading progress and error reporting.
 */
package com.pelredor.fastlibrary.base;

public interface BaseView {
    void showProgress();
    void hideProgress();
    void onError(String msg);
    void onErrorInfo(String msg,int code);
}
