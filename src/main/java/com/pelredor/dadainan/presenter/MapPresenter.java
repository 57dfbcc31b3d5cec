/*
 * Drives the map screen: it turns an icon into a pop-out menu of four shop categories, loads map
 * points from the server, and draws each point as a marker whose icon is a rendered label view.
 * The network calls (getPoints, queryByKeyWord, isRider) create a Retrofit service, move work from
 * the IO thread to the main thread, unwrap the reply with RxScheduler.handleResult, and pass the
 * data to mView. Each of those subscriptions is stored in mCompositeDisposable. addMarkers builds
 * one label per point through getInfoView, whose text depends on the point type and, for some
 * types, on the distance computed by Distance. getViewBitmap then turns that label into a bitmap.
 * The remaining methods open the dialer or the app's permission settings.
 */
package com.pelredor.dadainan.presenter;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.pelredor.dadainan.Apis;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.MapContract;
import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.MapPoint;
import com.pelredor.dadainan.utils.Arith;
import com.pelredor.dadainan.utils.BrandUtils;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BasePresenter;
import com.pelredor.fastlibrary.compose.RxScheduler;
import com.pelredor.fastlibrary.subscriber.CustomSubscriber;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MapPresenter extends BasePresenter<MapContract.View> implements MapContract.Presenter {
    /**
     * Turns icon into the trigger of a four-item fan menu. Each item reports its category number,
     * 1 to 4, to the view and then closes the menu. The icon turns to 45 degrees while the menu is
     * open and back to 0 when it closes. The context is cast to Activity for both builders, so it
     * must be one.
     */
    @Override
    public void initCirularFloating(Context context, ImageView icon) {
        icon.setImageResource(R.mipmap.icon_shop_types);
        // Measures the icon with unspecified specs to get its natural width before layout.
        // Sub-buttons are eight ninths of that width, using integer division: 90 px gives 80, and
        // 100 px gives 800 / 9 = 88. If the measured width is 0, they fall back to 110 px.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        icon.measure(w, h);
        int measuredWidth = icon.getMeasuredWidth();
        int itemSize;
        if (measuredWidth == 0) {
            itemSize = 110;
        } else {
            itemSize = measuredWidth * 8 / 9;
        }
        // One builder is reused for all four buttons. Each chain sets a fresh content view and
        // fresh layout params before build, so every button gets its own image and size object.
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder((Activity) context);
        //子类MenuItem，类型使用ImageView
        final ImageView ivSteel = new ImageView(context);
        ImageView ivCosmetology = new ImageView(context);
        ImageView ivClothing = new ImageView(context);
        ImageView ivRestaurant = new ImageView(context);
        //子类MenuItem图片赋值
        ivSteel.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_steel_with_word));
        ivCosmetology.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_cosmetology_with_word));
        ivClothing.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_clothing_with_word));
        ivRestaurant.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_restaurant_with_word));

        //子类MenuItem样式和大小
        SubActionButton button1 = itemBuilder.setContentView(ivSteel).setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize)).build();
        SubActionButton button2 = itemBuilder.setContentView(ivCosmetology).setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize)).build();
        SubActionButton button3 = itemBuilder.setContentView(ivClothing).setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize)).build();
        SubActionButton button4 = itemBuilder.setContentView(ivRestaurant).setLayoutParams(new FrameLayout.LayoutParams(itemSize, itemSize)).build();

        // The four sub-buttons are spread over the arc from -35 to -145 degrees in the order they
        // are added, and attachTo binds the menu to icon.
        final FloatingActionMenu actionMenu = new FloatingActionMenu.Builder((Activity) context)
                .addSubActionView(button1)
                .addSubActionView(button2)
                .addSubActionView(button3)
                .addSubActionView(button4)
                .attachTo(icon)
                .setStartAngle(-35)
                .setEndAngle(-145)
                .build();

        // The numbers passed to onFloatingClicked match the order in which the buttons were added
        // to the menu. close(true) animates the items back after the view has been told.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onFloatingClicked(1);
                actionMenu.close(true);
            }
        });

        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onFloatingClicked(2);
                actionMenu.close(true);
            }
        });

        button3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onFloatingClicked(3);
                actionMenu.close(true);
            }
        });
        button4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mView.onFloatingClicked(4);
                actionMenu.close(true);
            }
        });
        //中心按钮动画
        actionMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu floatingActionMenu) {
                // Resets the rotation to 0 before animating to 45, so each opening starts from a
                // known angle even if an earlier animation was cut short.
                icon.setRotation(0);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(icon, pvhR);
                animation.start();
            }

            @Override
            public void onMenuClosed(FloatingActionMenu floatingActionMenu) {
                // The mirror of the opening animation: the icon jumps to 45 and then animates back
                // to 0.
                icon.setRotation(45);
                PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
                ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(icon, pvhR);
                animation.start();
            }
        });
    }

    /**
     * Fetches the points of the given type using the supplied token. The list reaches mView.points
     * after CustomSubscriber's own onNext has run.
     */
    @Override
    public void getPoints(String type, String token) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MapServices.class).getMapPoints(type, token)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<MapPoint>>(mView, true) {
                    @Override
                    public void onNext(List<MapPoint> listModels) {
                        super.onNext(listModels);
                        mView.points(listModels);
                    }
                }));
    }

    /**
     * Centres the map on the last point in the list, then adds one marker per point in a single
     * addOverlays call. With an empty list the camera does not move and no marker is added.
     * currentLocation may be null; the distance labels then keep the layout's default text.
     */
    @Override
    public void addMarkers(Context context, BaiduMap mBaiduMap, List<MapPoint> points, BDLocation currentLocation, boolean isSearched) {
        if (points.size() != 0) {
            // LatLng takes latitude first, so pointy is used as latitude and pointx as longitude.
            // Distance receives the same pairing inside getInfoView.
            final LatLng ll = new LatLng(points.get(points.size() - 1).getPointy(), points.get(points.size() - 1).getPointx());
            MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(ll);
            mBaiduMap.animateMapStatus(u2);
        }
        List<OverlayOptions> options = new ArrayList<>();
        LatLng point;
        BitmapDescriptor bitmap = null;
        for (MapPoint mapPoint : points) {
            point = new LatLng(mapPoint.getPointy(), mapPoint.getPointx());
            // The marker icon is the point's label view rendered to a bitmap, so the title and
            // detail line appear directly on the map.
            Bitmap bitmapView = getViewBitmap(getInfoView(context, mapPoint, currentLocation));
            bitmap = BitmapDescriptorFactory.fromBitmap(bitmapView);
            //构建MarkerOption，用于在地图上添加Marker
            Bundle bundle = new Bundle();
            //info必须实现序列化接口
            bundle.putSerializable("info", mapPoint);
            // The MapPoint is attached to the marker's extra info under the key info, so code that
            // handles marker events can read it back from the bundle.
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .extraInfo(bundle)
                    .draggable(true)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .icon(bitmap);
            options.add(option);
        }
        mBaiduMap.addOverlays(options);
    }

    /**
     * Searches points by keyword. The resulting list is handed to mView.queryByKeyWordSuccess,
     * which the view can then draw with addMarkers.
     */
    @Override
    public void queryByKeyWord(String keyWord) {
        mCompositeDisposable.add(mRetrofit.create(Apis.MapServices.class).queryByKeyWord(keyWord)
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<List<MapPoint>>(mView, true) {
                    @Override
                    public void onNext(List<MapPoint> points) {
                        super.onNext(points);
                        mView.queryByKeyWordSuccess(points);
                    }
                }));
    }

    /**
     * Asks the server whether the user identified by FastApp's token is a rider. The view receives
     * the IsRiderJudge before CustomSubscriber's own onNext runs.
     */
    @Override
    public void isRider() {
        mCompositeDisposable.add(mRetrofit.create(Apis.ListService.class).isRider(FastApp.getToken())
                .compose(RxScheduler.flowableTransformerIoToMain())
                .compose(RxScheduler.handleResult())
                .subscribeWith(new CustomSubscriber<IsRiderJudge>(mView, true) {
                    @Override
                    public void onNext(IsRiderJudge listModels) {
                        mView.isRider(listModels);
                        super.onNext(listModels);
                    }
                }));
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
     * involved. FLAG_ACTIVITY_NEW_TASK allows starting it from a context that is not an Activity.
     */
    @Override
    public void call(Context context, String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * On MIUI, first tries the vendor permission editor for this package, but only when some
     * activity can handle that intent. Otherwise, and on every other system, it opens the standard
     * app details settings screen. In both cases the result comes back to activity under
     * requestCode.
     */
    @Override
    public void settingPermissionActivity(Activity activity, int requestCode) {
        if (TextUtils.equals(BrandUtils.getSystemInfo().getOs(), "sys_miui")) {
            Intent miuiIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            miuiIntent.putExtra("extra_pkgname", activity.getPackageName());
            // 判断是否有可以打开的页面
            List<ResolveInfo> resolveInfos = activity.getPackageManager().queryIntentActivities(miuiIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfos.size() > 0) {
                activity.startActivityForResult(miuiIntent, requestCode);
                return;
            }
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 将View转换为Bitmap
     */
    private Bitmap getViewBitmap(View addViewContent) {
        // The view is never attached to a window, so it is measured with unspecified specs and
        // laid out at its own measured size before the drawing cache is built. Without that layout
        // its size would be 0 and the cache would have nothing to draw.
        addViewContent.setDrawingCacheEnabled(true);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        addViewContent.measure(w, h);
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(),
                addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }

    /**
     * Great-circle (haversine) distance in metres between two points given in degrees, longitude
     * before latitude, on a sphere of radius 6378137 m. Latitudes and the longitude difference are
     * converted to radians, then d = 2R·asin(√(sin²(Δlat/2) + cos lat1·cos lat2·sin²(Δlon/2))).
     * Two identical points give 0.
     */
    private double Distance(double long1, double lat1, double long2,
                            double lat2) {
        double a, b, R;
        R = 6378137; // 地球半径
        lat1 = lat1 * Math.PI / 180.0;
        lat2 = lat2 * Math.PI / 180.0;
        a = lat1 - lat2;
        b = (long1 - long2) * Math.PI / 180.0;
        double sa2, sb2;
        sa2 = Math.sin(a / 2.0);
        sb2 = Math.sin(b / 2.0);
        double d;
        d = 2 * R
                * Math.asin(Math.sqrt(sa2 * sa2 + Math.cos(lat1) * Math.cos(lat2)
                * sb2 * sb2));
        return d;
    }

    /**
     * Builds a marker label: the title is always set, and the second line depends on the point
     * type. Type 7 shows the full-reduce text in red and hides it when the full-minus amount is 0.
     * Type 8 shows the address, or hides the line if the address is empty. Types 6, 5 and 2 show
     * the distance from currentLocation. Any other type shows the discount in bold.
     */
    private View getInfoView(Context context, final MapPoint point, BDLocation currentLocation) {
        // Inflated without a parent because the view is only drawn into a bitmap and never added
        // to a hierarchy.
        View view = LayoutInflater.from(context).inflate(R.layout.map_window_info, null);
        TextView mTitle = view.findViewById(R.id.tv_title);
        TextView mContent = view.findViewById(R.id.tv_content);
        mTitle.setText(point.getTitle());
        int discount_;
        Double discount = point.getDiscount();
        String type = point.getType();
        if ("7".equals(type)) {
            mContent.setText(TextUtils.isEmpty(point.getFullReduce()) ? "" : point.getFullReduce());
            mContent.setTextColor(Color.RED);
            if (point.getFullMinusAmount() == 0) {
                mContent.setVisibility(View.GONE);
            }
        } else if ("8".equals(type)) {
            if (TextUtils.isEmpty(point.getAddress())) {
                mContent.setVisibility(View.GONE);
            } else {
                mContent.setText(point.getAddress());
            }
        } else if ("6".equals(type) || "5".equals(type) || "2".equals(type)) {
            if (currentLocation != null) {
                double distance = Distance(point.getPointx(), point.getPointy(), currentLocation.getLongitude(), currentLocation.getLatitude());
                // Below 1000 m the distance is cut to whole metres, so 850.7 shows 850米. Otherwise
                // Arith.div(distance, 1000.0) is formatted with one decimal, so 1234.5 shows
                // 1.2千米.
                if (distance < 1000) {
                    mContent.setText((int) distance + "米");
                } else {
                    DecimalFormat df = new DecimalFormat("0.0");
                    mContent.setText(df.format(Arith.div(distance, 1000.0)) + "千米");
                }
            }
        } else {
            // Discount is a fraction of the full price, rounded to whole percent (0.29 * 100 is
            // 28.999...). 1.0 gives 100 and shows 无折扣. 0.8 gives 80 and shows 8折. 0.75 gives
            // 75 and shows 75折.
            discount_ = (int) Math.round(discount * 100);

            String discountStr;
            if (discount_ == 100) {
                discountStr = "无折扣";
            } else if (discount_ % 10 == 0) {
                discountStr = (discount_ / 10) + "折";
            } else {
                discountStr = discount_ + "折";
            }
            mContent.setText(discountStr);
            mContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        return view;
    }
}
