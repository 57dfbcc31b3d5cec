/*
 * Looks up a list of strings by key and uploads a file tagged with a type string. The results
 * return as a List of String and as a String.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.io.File;
import java.util.List;

public class MainMarriageLoveMusicActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getMusicList(String key);

        void updateImages(File file, String type);
    }

    public interface View extends BaseView {
        void getMusicListSuccess(List<String> mImage);

        void uploadImageSuccess(String data);
    }
}
