/*
 * A paged request filtered by an int type. The page comes back as a list of MarriageLove through
 * getListSuccess.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.MarriageLove;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainMarriageLoveActivityContract {
    public interface Presenter extends RxPresenter<View> {
        void getRecList(int type, int pageNum, int pageSize);

    }

    public interface View extends BaseView {
        void getListSuccess(List<MarriageLove> data);
    }
}
