/*
 * Declares a Presenter bound to its nested View. Loading is paged by an int page and pageSize, and
 * the View receives lists of EmergencyCall.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.EmergencyCall;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class PhoneHelpContract {
    public interface Presenter extends RxPresenter<View> {
        void LoadEmergencyCall(int page, int pageSize);
    }
    public interface View extends BaseView {
        void LoadEmergencyCallSuccess(List<EmergencyCall> result);
    }
}
