/*
 * Two independent requests, getMoney and isRider, are answered on the view with a MoneyAndLevel
 * and an IsRiderJudge respectively.
 */
package com.pelredor.dadainan.constract;

import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.MoneyAndLevel;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

public class DiscountMoneyContract {
    public interface View extends BaseView {
        void getMoneySuccess(MoneyAndLevel data);

        void isRider(IsRiderJudge rider);
    }

    public interface Presenter extends RxPresenter<View> {
        void getMoney();

        void isRider();
    }
}
