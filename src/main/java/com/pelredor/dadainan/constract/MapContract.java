/*
 * Groups the map screen's two interfaces: a Presenter bound to the nested View through the
 * RxPresenter type argument, and that View. The Presenter takes Baidu map and location types plus
 * Android contexts and activities, and the View receives lists of MapPoint and an IsRiderJudge.
 */
package com.pelredor.dadainan.constract;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.MapPoint;
import com.pelredor.fastlibrary.base.BaseView;
import com.pelredor.fastlibrary.base.RxPresenter;

import java.util.List;

public class MapContract {
    public interface Presenter extends RxPresenter<View> {
        void isRider();

        /**
         * The type comes before the token and both are strings, so swapping them at a call site
         * still compiles.
         */
        void getPoints(String type, String token);

        void queryByKeyWord(String keyWord);

        void call(Context context, String phone);

        void initCirularFloating(Context context, ImageView imageView);

        void settingPermissionActivity(Activity activity, int requestCode);

        /**
         * The map, the point list and the location arrive as separate arguments, so nothing in the
         * signature ties the points to that map; isSelfView is a bare flag.
         */
        void addMarkers(Context context, BaiduMap map, List<MapPoint> lists, BDLocation bdLocation, boolean isSelfView);
    }

    public interface View extends BaseView {
        void onFloatingClicked(int type);

        void points(List<MapPoint> mapPoints);

        /**
         * Shares its name with Presenter.isRider but takes an IsRiderJudge, so the two are
         * separate methods on separate interfaces.
         */
        void isRider(IsRiderJudge isRider);

        void queryByKeyWordSuccess(List<MapPoint> mapPoints);
    }
}
