/*
 * Same signatures as MainNewThingsFragmentContract, but declared as separate types, so presenters
 * and views of the two are not interchangeable.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MainNewThingsHelpFragmentContract {
    public interface Presenter extends RxPresenter<View> {
        void getNewThingsList(String type, Integer page, Integer pageSize);

    }

    public interface View extends BaseView {
        void getListSuccess(List<NewThings> data);
    }
}
