/*
 * Declares a Presenter bound to its nested View. The invite code goes in as a String, and the View
 * receives a string result.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class WriteInvitationCodeContract {
    public interface Presenter extends RxPresenter<View> {
        void WriteInvitationCode(String inviteCode);
    }

    public interface View extends BaseView {
        void WriteInviteCodeSuccess(String result);
    }
}
