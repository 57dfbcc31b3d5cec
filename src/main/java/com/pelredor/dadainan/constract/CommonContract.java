/*
 * The View declares no callbacks. The Presenter offers clipboard access, the token, a
 * mobile-number check, and navigation that goes through a login check first.
 */
package com.pelredor.dadainan.constract;

import android.content.Context;
import android.os.Bundle;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class CommonContract {
    public interface View extends BaseView {
    }

    public interface Presenter extends RxPresenter<View> {
        void copyToClipboard(Context context, String content);

        String pasteFromClipboard(Context context);

        String getToken();

        boolean isMobiPhoneNum(String phoneNum);

        void toActivityWithCheckingLogin(Context context, Class targetActivity, Bundle bundle);
    }
}
