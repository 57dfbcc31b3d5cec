/*
 * Attach and detach contract pairing a presenter with its BaseView.
 */
package com.pelredor.fastlibrary.base;

public interface  RxPresenter<T extends  BaseView>{
    void takeView(T view);
    void dropView();
}
