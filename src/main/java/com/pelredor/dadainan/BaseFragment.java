/*
 * Forwards the BaseView progress and error callbacks to the hosting BaseActivity, so fragments
 * share its progress dialog and login-expired handling.
 */
package com.pelredor.dadainan;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.pelredor.fastlibrary.base.BaseView;
import com.trello.rxlifecycle2.components.support.RxFragment;

public class BaseFragment extends RxFragment implements BaseView {
    protected BaseActivity mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            mContext = (BaseActivity) getActivity();
        } else {
            // Attaching to any other activity fails at once; otherwise the delegating callbacks
            // would dereference a null mContext.
            throw new NullPointerException("BaseFragment的Activity容器必须是BaseActivity");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showProgress() {
        mContext.showProgress();
    }

    @Override
    public void hideProgress() {
        mContext.hideProgress();
    }

    @Override
    public void onError(String msg) {
        mContext.onError(msg);
    }

    @Override
    public void onErrorInfo(String msg, int statusCode) {
        mContext.onErrorInfo(msg, statusCode);
    }
}
