/*
 * Pairs a Presenter whose getMemberList takes no arguments with a View whose getListSuccess
 * receives a boxed Integer, which can be null.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class MemberCenterActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getMemberList();

    }

    public interface View extends BaseView {
        void getListSuccess(Integer result);
    }
}
