/*
 * Runs a map home screen that asks for coarse-location permission; only after the grant does it
 * turn on the location layer, start one-second location updates and request all points. Menu
 * items, floating buttons and the search box set type and call the presenter's getPoints or
 * queryByKeyWord. Replies arrive in points and queryByKeyWordSuccess, which clear the map and let
 * the presenter add markers. A marker tap opens a screen chosen by the point's type. The location
 * listener and the orientation sensor each rebuild MyLocationData from shared latitude, longitude,
 * accuracy and direction fields, so each keeps the other's latest values.
 */
package com.pelredor.dadainan.activity.index;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lilei.springactionmenu.ActionMenu;
import com.lilei.springactionmenu.OnActionItemClickListener;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.DishViewActivity;
import com.pelredor.dadainan.activity.FoundActivity;
import com.pelredor.dadainan.activity.HouseDetailActivity;
import com.pelredor.dadainan.activity.JobWantedDetailActivity;
import com.pelredor.dadainan.activity.ReleaseHouseInfoActivity;
import com.pelredor.dadainan.activity.ReleaseJobInfoActivity;
import com.pelredor.dadainan.activity.TakeOutOrderActivity;
import com.pelredor.dadainan.constract.CommonContract;
import com.pelredor.dadainan.constract.MapContract;
import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.MapPoint;
import com.pelredor.dadainan.presenter.CommonPresenter;
import com.pelredor.dadainan.presenter.MapPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * Acts as the view for both presenters, as the heading sensor's listener and as the map's load and
 * marker-click callback, so all of those events arrive on this one object.
 */
public class MapActivity extends BaseActivity implements CommonContract.View, MapContract.View, SensorEventListener,
        BaiduMap.OnMapLoadedCallback,BaiduMap.OnMarkerClickListener {

    @BindView(R.id.map)
    MapView mMapView;
    @BindView(R.id.search_map)
    SearchView searchMap;
    @BindView(R.id.am_buy)
    ActionMenu amBuy;
    @BindView(R.id.am_cooperate)
    ActionMenu amCooperate;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.iv_person)
    ImageView ivPerson;
    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Taken from mMapView in initDatas; every map call below depends on that having run.
     */
    BaiduMap mBaiduMap;

    /**
     * initViews calls this presenter, so initDatas, which creates it, must run before initViews.
     */
    MapContract.Presenter mPresenter;
    CommonContract.Presenter mCommPresenter;

    /**
     * 当前定位的模式
     */
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Request code for the settings round trip; onActivityResult asks for location permission
     * again when it comes back, whatever the result code.
     */
    final int REQUEST_LOCATION_PERMISSION = 111;
    /**
     * 定位相关
     */
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationData locData;
    /**
     * Latest accuracy radius from the location listener; onSensorChanged reuses it when it
     * rebuilds the location data for a new heading.
     */
    private float mCurrentAccracy;
    static final int PERMISSION_LOCATION = 11;
    static final int PERMISSION_CALL = 12;
    static final String TYPE_ALL = "";
    /**
     * Category codes passed to getPoints and compared with String.valueOf(point.getType()) in
     * onMarkerClick, so they must equal the point type's decimal text for a marker tap to open
     * anything.
     */
    public static final String TYPE_RESTAURANT = "1";
    public static final String TYPE_STEEL = "2";
    public static final String TYPE_COSMETOLOGY = "3";
    public static final String TYPE_CLOTHING = "4";
    public static final String TYPE_HOUSE = "5";
    public static final String TYPE_JOB = "6";
    public static final String TYPE_BUY = "7";
    public static final String TYPE_SEND = "8";

    /**
     * Set only on the first location fix; later fixes update mCurrentLat and mCurrentLon but not
     * this field.
     */
    private BDLocation currentLocation;
    /**
     * Last category the user picked; each request still passes its own type argument.
     */
    String type = TYPE_ALL;
    /**
     * Support number from the last non-rider reply; requestCallSuccess dials it once CALL_PHONE is
     * granted.
     */
    String phone="";

    boolean isFirstLoc = true; // 是否首次定位
    /**
     * Set just before the buy menu's send lookup, so the next points reply is read as a check for
     * pending entries instead of being drawn as markers; points clears it on every reply.
     */
    boolean isSendChecked = false;
    /**
     * True after a send lookup found entries; while it is true, the buy menu's first item does not
     * add the sell item back.
     */
    boolean hasSendLeft = false;
    /**
     * Set by onMapLoaded; addMarkersAfterMapLoad keeps checking it before drawing.
     */
    boolean isMapLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the bound fields already exist when
        // anything in the superclass setup uses them.
        setContentView(R.layout.activity_map);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only after location permission is granted; it sets up the map's location layer and
     * starts the LocationClient, whose listener then receives every fix.
     */
    private  void initMapLocation(){
        //普通地图
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap.setMyLocationEnabled(true);
        // 开启指南针
        mBaiduMap.setCompassEnable(true);
        mBaiduMap.setCompassPosition(new Point(60, 600));
        // 隐藏地图上的标注
        mBaiduMap.showMapPoi(false);
        // Zoom is limited to levels 19 through 21; the first fix zooms to 19, the lowest level
        // allowed.
        mBaiduMap.setMaxAndMinZoomLevel(21.0f,19.0f);
        // 隐藏百度地图缩放控件
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        //定位初始化

        mLocClient = new LocationClient(this);
        // The listener is registered before start so that no fix arrives without a receiver.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // A 1000 ms span between fixes; each fix calls MyLocationListenner.onReceiveLocation.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // 开启定位
        mLocClient.start();
        mBaiduMap.setOnMarkerClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PERMISSION_LOCATION)
    public void requestLocationSuccess() {
        // Location setup and the first point load both wait for this grant, so if permission is
        // denied the map stays empty.
        this.initMapLocation();
        mPresenter.getPoints(TYPE_ALL, mCommPresenter.getToken());
    }

    @PermissionFail(requestCode = PERMISSION_LOCATION)
    public void requestLocationFailed() {
        // The dialog cannot be cancelled, so the user must either open settings or leave this
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("应用需要获取位置权限，才能正常使用地图，前往设置");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setCancelable(false);
        builder.setPositiveButton("前往", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Hands REQUEST_LOCATION_PERMISSION to the presenter; when the result returns,
                // onActivityResult matches that code and asks for the permission again.
                mPresenter.settingPermissionActivity(MapActivity.this, REQUEST_LOCATION_PERMISSION);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.create();
        builder.show();


    }

    @PermissionSuccess(requestCode = PERMISSION_CALL)
    public void requestCallSuccess() {
        mPresenter.call(this,phone);
    }

    @PermissionFail(requestCode = PERMISSION_CALL)
    public void requestCallFailed() {
        // Asks again only while the system still shows the question (not after "don't ask again").
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            PermissionGen.with(this).addRequestCode(PERMISSION_CALL).permissions(Manifest.permission.CALL_PHONE).request();
        }

    }

    @Override
    protected void initDatas() {
        // Both presenters are created and given this view before any call that can reply to it.
        mPresenter = new MapPresenter();
        mCommPresenter = new CommonPresenter();
        mPresenter.takeView(this);
        mCommPresenter.takeView(this);
        mBaiduMap = mMapView.getMap();
        // Markers are drawn only after this callback sets isMapLoad.
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on open map collapses the search bar, undoing what onClick's iv_search
                // branch opened.
                llSearchLayout.setVisibility(View.GONE);
                llSearch.setClickable(true);
                ivSearch.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
        // 权限
        PermissionGen.with(this).addRequestCode(PERMISSION_LOCATION).permissions(
                Manifest.permission.ACCESS_COARSE_LOCATION).request();
        searchMap.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Results come back through queryByKeyWordSuccess, which replaces every marker on
                // the map.
                mPresenter.queryByKeyWord(query);
                searchMap.clearFocus();
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves typing to the SearchView; nothing is searched until the
                // query is submitted.
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings round trip is handled here; every other request code passes through
        // untouched.
        switch (requestCode) {
            case REQUEST_LOCATION_PERMISSION:
                PermissionGen.with(this).addRequestCode(PERMISSION_LOCATION).permissions(
                        Manifest.permission.ACCESS_COARSE_LOCATION).request();
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }


    private void showDialog() {
            String[] items = new String[]{"发布求职招聘信息", "发布房屋信息"};
            new CircleDialog.Builder(this)
                    .configDialog(new ConfigDialog() {
                        @Override
                        public void onConfig(DialogParams params) {
                            params.animStyle = R.style.dialogWindowAnim;
                        }
                    })
                    .setTitle("提示")
                    .setTitleColor(Color.BLACK)
                    .setItems(items, new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Bundle bundle = new Bundle();
                            // The position is added only once a first fix exists, as longitude
                            // then latitude, e.g. "120.1,32.5"; without a fix the form opens with
                            // no position.
                            if (currentLocation != null) {
                                bundle.putString("position", currentLocation.getLongitude() + "," + currentLocation.getLatitude());
                            }
                            // Item 0 opens the job form and item 1 the house form; both go through
                            // the presenter's login check first.
                            if (position == 0) {
                                mCommPresenter.toActivityWithCheckingLogin(MapActivity.this, ReleaseJobInfoActivity.class, bundle);
                            } else if (position == 1) {
                                mCommPresenter.toActivityWithCheckingLogin(MapActivity.this, ReleaseHouseInfoActivity.class, bundle);
                            }
                        }
                    })
                    .setNegative("取消", null)
                    .configNegative(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textColor = ContextCompat.getColor(getApplicationContext(), R.color.deepskyblue);
                        }
                    })
                    .show();

    }

    @Override
    protected void initViews() {
        // Clicks on this floating menu come back through onFloatingClicked.
        mPresenter.initCirularFloating(this, ivAdd);
        // The listener below maps i values 1, 2 and 3 to job, house and release, in the order
        // these views are added.
        amCooperate.addView(R.mipmap.text_job_wanted, Color.WHITE, ContextCompat.getColor(this, R.color.turquoise));
        amCooperate.addView(R.mipmap.text_house, Color.WHITE, ContextCompat.getColor(this, R.color.turquoise));
        amCooperate.addView(R.mipmap.text_release, Color.WHITE, ContextCompat.getColor(this, R.color.turquoise));
        amCooperate.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                searchMap.clearFocus();
                // Job and house both record the type and reload points for it; replies are drawn
                // as markers because isSendChecked stays false.
                if (i == 1) {
                    type = TYPE_JOB;
                    mPresenter.getPoints(TYPE_JOB, mCommPresenter.getToken());
                    Toast.makeText(getApplicationContext(),"如有信息不全面，请参考戴南在线",Toast.LENGTH_SHORT).show();
                } else if (i == 2) {
                    type = TYPE_HOUSE;
                    Toast.makeText(getApplicationContext(),"如有信息不全面，请参考戴南在线",Toast.LENGTH_SHORT).show();
                    mPresenter.getPoints(type, mCommPresenter.getToken());
                } else if (i == 3) {
                    showDialog();
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
        amBuy.addView(R.mipmap.text_buy, Color.WHITE, ContextCompat.getColor(this, R.color.turquoise));
        amBuy.addView(R.mipmap.text_sell, Color.WHITE, ContextCompat.getColor(this, R.color.turquoise));

        // The buy menu's listener lives in its own method so it can be installed again after items
        // are added.
        setBuyButtonListener();
    }

    /**
     * Called again right after each addView on amBuy in this class, so the current listener always
     * covers the menu's current items.
     */
    private void setBuyButtonListener() {
        amBuy.setItemClickListener(new OnActionItemClickListener() {
            @Override
            public void onItemClick(int i) {
                searchMap.clearFocus();
                if (i == 0) {
                    // Trace: the first tap with the menu closed and no lookup pending sets
                    // isSendChecked and requests send points, and points then adds the red-dot
                    // send item. A tap while the menu is open or a lookup is pending adds the sell
                    // item back at index 2, unless send entries remain.
                    if (amBuy.isOpen() || isSendChecked) {
                        if (!hasSendLeft) { //如果没有送餐了，加入卖吧
                            amBuy.addView(R.mipmap.text_sell, 2, Color.WHITE, ContextCompat.getColor(MapActivity.this, R.color.turquoise));
                            setBuyButtonListener();
                        }
                    } else {
                        isSendChecked = true;
                        type = TYPE_SEND;
                        mPresenter.getPoints(TYPE_SEND, mCommPresenter.getToken());
                    }
                } else if (i == 1) { //卖吧
                    type = TYPE_BUY;
                    mPresenter.getPoints(TYPE_BUY, mCommPresenter.getToken());
                } else if (i == 2) { //跑腿
                    // Without a signed-in user this opens the code-login screen; otherwise the
                    // rider check replies through isRider(IsRiderJudge).
                    if (MyApplication.user == null) {
                        Intent intent = new Intent(MapActivity.this, CodeLoginActivity.class);
                        startActivity(intent);
                    } else {
                        mPresenter.isRider();
                    }
                }
            }

            @Override
            public void onAnimationEnd(boolean b) {

            }
        });
    }

    /**
     * Receives every fix from mLocClient. It refreshes the shared position fields and the location
     * layer, and only the first fix moves the camera.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // Stored so onSensorChanged can rebuild the location data with a new heading without
            // waiting for the next fix.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();

            locData = new MyLocationData.Builder().accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            // isFirstLoc limits the zoom-to-19 animation and the currentLocation snapshot to the
            // first fix, so later fixes never pull the camera back.
            if (isFirstLoc) {
                isFirstLoc = false;
                currentLocation = location;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(ll).zoom(19.0f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            }
        }

        public void onPoiLocation(BDLocation poiLocation) {
        }
    }

    /**
     * 方向传感器上一次的x值
     */
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * 最新一次的经纬度
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    @Override
    public void onSensorChanged(SensorEvent event) {
        double x = event.values[0];
        // Updates only when the heading moves more than one degree between events: 90.4 to 91.2 is
        // skipped, while 90.4 to 91.6 updates. Because lastX is stored on every event, a drift of
        // under a degree per event never triggers an update.
        if (Math.abs(x - lastX) > 1.0) {
            // The cast truncates, so 91.6 becomes 91.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder().accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    @Override
    protected void onPause() {
        super.onPause();
        // The sensor listener is removed on pause and added again in onResume, so heading updates
        // run only while the screen is in the foreground.
        mMapView.onPause();
        ((SensorManager) getSystemService(SENSOR_SERVICE)).unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // SENSOR_DELAY_UI sets how often onSensorChanged is called; the avatar reload below picks
        // up a login or logout made on another screen.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        if (MyApplication.user != null) {
            // A signed-in user sees the getAutograph image, with the default image used while it
            // loads and when loading fails.
            GlideApp.with(this).load(MyApplication.user.getAutograph()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(ivPerson);
        }else {
            GlideApp.with(this).load(R.mipmap.img_adv_no).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(ivPerson);
        }
    }

    @OnClick({R.id.iv_person, R.id.iv_search, R.id.iv_view_nearby, R.id.iv_location})
    public void onClick(View view) {
        // Focus is cleared first so the search keyboard closes whichever button was tapped.
        searchMap.clearFocus();
        switch (view.getId()) {
            case R.id.iv_search:
                llSearchLayout.setVisibility(View.VISIBLE);
                llSearch.setClickable(false);
                ivSearch.setVisibility(View.GONE);
                break;
            case R.id.iv_person:
                Intent intent = new Intent(this, MineActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_view_nearby:
                Intent intentFound = new Intent(this, FoundActivity.class);
                startActivity(intentFound);
                break;
            case R.id.iv_location:
                // Does nothing before the first fix; it recentres on the first fix's position, not
                // on the latest one.
                if (currentLocation != null) {
                    LatLng ll = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
                }
                break;
        }
    }

    @Override
    public void points(List<MapPoint> points) {
        if (points != null) {
            if (isSendChecked) {
                if (points.size() != 0) {
                    if (amBuy.isOpen()) {
                        amBuy.closeMenu();
                    }
                    amBuy.addView(R.mipmap.text_send_with_red_point, 2, Color.WHITE, ContextCompat.getColor(this, R.color.turquoise));
                    setBuyButtonListener();
                    amBuy.openMenu();
                    hasSendLeft = true;
                } else {
                    hasSendLeft = false;
                }

            } else {
                hasSendLeft = false;
                mBaiduMap.clear();
                addMarkersAfterMapLoad(points);
            }
        }else{
            hasSendLeft = false;
        }
        isSendChecked = false;
    }

    /**
     * Retries every 500 ms until onMapLoaded sets isMapLoad, with no limit on retries. E.g. a
     * reply 1.2 s before the map loads fails at 0, 0.5 and 1.0 s and draws at 1.5 s.
     */
    void addMarkersAfterMapLoad(List<MapPoint> points) {
        if (isMapLoad) {
            mPresenter.addMarkers(getApplicationContext(), mBaiduMap, points, currentLocation,false);
        } else {
            // 地图未加载完成时延迟重试
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    addMarkersAfterMapLoad(points);
                }
            }, 500);
        }
    }

    @Override
    public void queryByKeyWordSuccess(List<MapPoint> points) {
        if (points != null) {
            mBaiduMap.clear();
            // Search results also clear the map first; the last argument is true here and false
            // for category points.
            mPresenter.addMarkers(getApplicationContext(), mBaiduMap, points, currentLocation,true);
        }
    }



    @Override
    public void onFloatingClicked(int index) {
        searchMap.clearFocus();
        if (index == 1) {   //钢筋网
            type = TYPE_STEEL;
            mPresenter.getPoints(TYPE_STEEL, mCommPresenter.getToken());
        } else if (index == 2) {//美容院
            type = TYPE_COSMETOLOGY;
            mPresenter.getPoints(TYPE_COSMETOLOGY, mCommPresenter.getToken());
        } else if (index == 3) { //服装
            type = TYPE_CLOTHING;
            mPresenter.getPoints(TYPE_CLOTHING, mCommPresenter.getToken());
        } else if (index == 4) {  //美食
            type = TYPE_RESTAURANT;
            mPresenter.getPoints(TYPE_RESTAURANT, mCommPresenter.getToken());
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
        Log.d("rider ::","msg:"+msg+",code:"+code);
    }

    @Override
    public void isRider(IsRiderJudge judge) {
        // Riders get send points drawn straight as markers, because this path does not set
        // isSendChecked.
        if(judge.isIsRider())
        {
            mPresenter.getPoints(TYPE_SEND, mCommPresenter.getToken());
        }else {
            // The number is kept in a field because the call happens later, in requestCallSuccess,
            // after the permission result arrives.
            phone=judge.getKefuPhone();
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("您还不是骑手，请联系" + phone+"成为骑手")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Calling needs CALL_PHONE; a grant leads to requestCallSuccess, and a
                            // refusal to requestCallFailed.
                            PermissionGen.with(MapActivity.this).addRequestCode(PERMISSION_CALL).permissions(Manifest.permission.CALL_PHONE).request();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient is null when location permission was never granted, because only
        // initMapLocation creates it.
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mMapView.onDestroy();

    }

    @Override
    public void onMapLoaded() {
        isMapLoad = true;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Each marker carries its MapPoint under the key "info" in its extra info; its type picks
        // the screen to open.
        MapPoint point = (MapPoint) marker.getExtraInfo().get("info");
        String tmpType = String.valueOf(point.getType());
        Bundle bundle = new Bundle();
        bundle.putString("id", point.getId());
        Intent intent;
        Intent i;
        // Types 1 to 4 open the merchant detail with the id parsed as an integer, 5 and 6 pass the
        // id in a bundle, and 7 passes it as a string extra. Type 8 goes through the login check
        // to the order screen with type 2. Any other type opens nothing but still returns true.
        switch (tmpType) {
            case MapActivity.TYPE_RESTAURANT:
            case MapActivity.TYPE_STEEL:
            case MapActivity.TYPE_COSMETOLOGY:
            case MapActivity.TYPE_CLOTHING:
                intent = new Intent(this, RestaurantDetailsActivity.class);
                intent.putExtra("userId", Integer.valueOf(point.getId()));
                intent.putExtra("name",point.getTitle());
                intent.putExtra("money1",point.getDiscount());
                intent.putExtra("vipmoney1",point.getVipDiscount());
                intent.putExtra("type666",point.getMerchantType());
                startActivity(intent);
                break;
            case MapActivity.TYPE_HOUSE:
                Intent intent1 = new Intent(this, HouseDetailActivity.class);
                intent1.putExtras(bundle);
                startActivity(intent1);
                break;
            case MapActivity.TYPE_JOB:
                Intent intent2 = new Intent(this, JobWantedDetailActivity.class);
                intent2.putExtras(bundle);
                startActivity(intent2);
                break;
            case MapActivity.TYPE_BUY:
                i = new Intent(this, DishViewActivity.class);
                i.putExtra("id", point.getId());
                startActivity(i);
                break;
            case MapActivity.TYPE_SEND:
                bundle.putInt("type", 2);
                mCommPresenter.toActivityWithCheckingLogin(this, TakeOutOrderActivity.class, bundle);
                break;
        }
        return true;
    }
}
