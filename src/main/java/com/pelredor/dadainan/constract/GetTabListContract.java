/*
 * A paged request takes page number, page size and a type string. The page comes back to the view
 * as a list of MainActivityFragmentModel.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class GetTabListContract {
    public interface Presenter extends RxPresenter<View> {
        void getTabList(Integer pageNum, Integer pageSize, String type);
    }

    public interface View extends BaseView {
        void getTabListSuccess(List<MainActivityFragmentModel> list);
    }
}
