/*
 * Two independent loads: a paged list of MainItem and the activity pictures as IndexBanner
 * entries. Each has its own success callback.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.IndexBanner;
import com.pelredor.dadainan.enetity.MainItem;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainIndexFragmentContract {
    public interface Presenter extends RxPresenter<View> {
        void getList(int page, int pageSize);

        void getloadActivityPictures();
    }

    public interface View extends BaseView {
        void getListSuccess(List<MainItem> mainItem);

        void getloadActivityPicturesSuccess(List<IndexBanner> data);
    }
}
