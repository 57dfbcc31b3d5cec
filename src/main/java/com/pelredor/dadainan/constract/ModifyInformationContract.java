package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.io.File;

public class ModifyInformationContract {
    public interface Presenter extends RxPresenter<View> {
        /**
         * Every profile field, the birthday and portrait included, is a string. The seven arguments
         * are positional, so call sites must keep this order.
         */
        void getModifyList(String autograph, String name, String portrait, String sex, String birthday, String address,
                           String phone);
        void updateImages(File file);
    }

    public interface View extends BaseView {
        void getModifySuccess(String result);
        void uploadImageSuccess(String pic);
    }
}
