/*
 * Fetches one invitation by a boxed Integer id and returns a ClothesDetails object to the view
 * through getInvitationInfoSuccess.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.ClothesDetails;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class GetInvitationInfoContract {
    public interface Presenter extends RxPresenter<View> {
        void getInvitationInfo(Integer invitationId);
    }

    public interface View extends BaseView {
        void getInvitationInfoSuccess(ClothesDetails data);
    }
}
