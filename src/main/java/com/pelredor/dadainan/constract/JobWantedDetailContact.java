/*
 * Loads job-wanted detail by a String id. The view receives the JobWantedDetail through
 * onJobWantedDetailGot.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.JobWantedDetail;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class JobWantedDetailContact {
    public interface Presenter extends RxPresenter<View> {
        void getDetail(String id);
    }

    public interface View extends BaseView {
        void onJobWantedDetailGot(JobWantedDetail data);
    }
}
