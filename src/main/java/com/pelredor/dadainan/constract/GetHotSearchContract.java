/*
 * One argument-free request fetches the hot search words. They return to the view as a list of
 * HotSearch through getHotWordListSuccess.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.HotSearch;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class GetHotSearchContract {
    public interface Presenter extends RxPresenter<View> {
        void getHotWordList();
    }

    public interface View extends BaseView {
        void getHotWordListSuccess(List<HotSearch> data);
    }
}
