package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.io.File;

public class ModifyInformationContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Every profile field, the birthday and image included, is a string. The seven arguments
         * are positional, so call sites must keep this order.
         */
        void getModifyList(String name, String sex, String birthDayTime, String jobCompany, String addressInfo, String signature,
                           String image);
        void updateImages(File file);
    }

    public interface View extends BaseView {
        void getModifySuccess(String result);
        void uploadImageSuccess(String pic);
    }
}
