/*
 * Holds the attached view, a CompositeDisposable for subscriptions and the Retrofit instance from
 * NetworkManager; dropView clears subscriptions but leaves mView set.
 */
package com.pelredor.fastlibrary.base;

import com.pelredor.fastlibrary.network.NetworkManager;

import io.reactivex.disposables.CompositeDisposable;

import retrofit2.Retrofit;

public abstract class BasePresenter<T extends BaseView> implements RxPresenter<T> {

    protected T mView;
    protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    protected Retrofit mRetrofit = NetworkManager.getInstance().getRetrofit();

    @Override
    public void takeView(T mView) {
        this.mView = mView;
    }

    @Override
    public void dropView() {
        mCompositeDisposable.clear();
    }
}
