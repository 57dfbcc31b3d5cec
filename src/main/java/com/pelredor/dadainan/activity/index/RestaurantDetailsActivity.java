/*
 * Shows one merchant's details and a paged list of its activities, starting from a merchant id and
 * name taken from the launching Intent. The presenter is asked for the merchant details and pages
 * of activities, and its success and error callbacks fill the views and the adapter. The start and
 * needClean fields are shared between loadDatas and those callbacks to track the current page. The
 * follow state coming from the details sets the text of tvRight, and that text later decides
 * whether a tap follows or unfollows the merchant. Other buttons open the dialer, checkout, the
 * dish view, a share password, and a WeChat timeline image share.
 */
package com.pelredor.dadainan.activity.index;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.EasyRefreshLayout;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.DishViewActivity;
import com.pelredor.dadainan.adapter.BeautyActivityFragmentAdapter;
import com.pelredor.dadainan.constract.CommonContract;
import com.pelredor.dadainan.constract.MainRestaurantDetailsActivityContract;
import com.pelredor.dadainan.constract.MyFollowActivityContract;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.dadainan.presenter.CommonPresenter;
import com.pelredor.dadainan.presenter.MainRestaurantDetailsActivityPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * 餐厅详情页
 */

public class RestaurantDetailsActivity extends  BaseActivity implements MainRestaurantDetailsActivityContract.View,MyFollowActivityContract.View {
    /**
     * The generated binder fills these fields, and each ID must exist in
     * activity_restaurant_details or binding fails.
     */
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.release_goods)
    RelativeLayout releaseGoods;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    @BindView(R.id.lijimaidan)
    TextView lijimaidan;
    @BindView(R.id.image_restaurant)
    ImageView Imageresaturant;
    @BindView(R.id.text_show)
    TextView textshow;
    @BindView(R.id.call_phone_number)
    ImageView callphonenumber;
    @BindView(R.id.tv_dish)
    TextView tvDish;
    @BindView(R.id.tv_copy_password)
    TextView tvCopyPwd;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * loadDatas sets this flag, and getActivitiesSuccess reads it to decide whether to clear the
     * adapter before showing the new page.
     */
    private boolean needClean = false;
    /**
     * A 1-based page index: a refresh resets it to 1, load-more adds one, and an error while
     * loading more takes one back off.
     */
    private int start = 1;
    private int limit = 10;
    private MenuItem item;
    /**
     * A value of 1 means the user already follows the merchant; the menu and the tvRight text are
     * chosen from it.
     */
    private int UserAttentState;
    private int uId;
    private String name;
    BeautyActivityFragmentAdapter mAdapter;
    private RecyclerView.LayoutManager layoutManager;
    CommonContract.Presenter comPresenter;
    MainRestaurantDetailsActivityContract.Presenter mPresenter;
    private RestaurantDetails mDatas;
    /**
     * These start as Intent extras and are overwritten by the discounts from the merchant details;
     * lijimaidan passes them on to CheckActivity.
     */
    private double money1;
    private double vipmoney;
    private int Merchanttype;
    /**
     * 微信分享缩略图尺寸
     */
    private static final int THUMB_SIZE = 150;

    private IWXAPI mWeixinAPI;
    /**
     * Holds the latest image snapshot taken for sharing; onDestroy recycles it.
     */
    private Bitmap bitmap = null;
    /**
     * Copies the top-left square of bmp, whose side equals the shorter edge, into an RGB_565
     * bitmap and returns it as JPEG bytes at quality 100. For example, a 300x200 source gives the
     * region (0,0)-(200,200). When needRecycle is set the source is recycled after drawing, and
     * the cropped copy is always recycled.
     */
    public static byte[] bmpToByteArray(Bitmap bmp,boolean needRecycle){
        int i;
        int j;
        // Only a strictly taller image uses its width; a square or wider image uses its height, so
        // a 150x150 thumbnail keeps its full 150 side.
        if (bmp.getHeight()> bmp.getWidth()){
            //宽是较短边
            i = bmp.getWidth();
            j = bmp.getWidth();
        }else{
            //高是较短边
            i = bmp.getHeight();
            j = bmp.getHeight();
        }
        Bitmap localBitmap = Bitmap.createBitmap(i, j, Bitmap.Config.RGB_565);
        Canvas localCanvas = new Canvas(localBitmap);
        while (true) {
            // The source and destination rectangles are the same, so pixels are copied without
            // scaling.
            localCanvas.drawBitmap(bmp, new Rect(0, 0, i, j),
                    new Rect(0, 0, i, j), null);
            if (needRecycle && bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
            ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
            localBitmap.compress(Bitmap.CompressFormat.JPEG, 100,
                    localByteArrayOutputStream);
            if (localBitmap != null && !localBitmap.isRecycled()) {
                localBitmap.recycle();
            }
            byte[] arrayOfByte = localByteArrayOutputStream.toByteArray();
            try {
                localByteArrayOutputStream.close();
                return arrayOfByte;
            } catch (Exception e) {
                i = bmp.getHeight();
                j = bmp.getHeight();
            }
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and bound before super.onCreate, so every bound field is already
        // set when the base class's onCreate runs.
        setContentView(R.layout.activity_restaurant_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With type 1 the id comes as the String extra userId1, and parseInt throws
        // NumberFormatException if that extra is missing or not numeric.
        int type = intent.getIntExtra("type", 0);
        if (type ==1){
            uId = Integer.parseInt(intent.getStringExtra("userId1"));
            name = intent.getStringExtra("name1");
        }else {
            // Any other type reads an int id together with the prices and merchant type, and only
            // this path makes the lijimaidan and dish buttons visible.
            uId = intent.getIntExtra("userId", 0);
            money1 = intent.getDoubleExtra("money1",0);
            vipmoney = intent.getDoubleExtra("vipmoney1",0);
            name = intent.getStringExtra("name");
            Merchanttype = intent.getIntExtra("type666",0);
            lijimaidan.setVisibility(View.VISIBLE);
            tvDish.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(name);
        initToolBar(name, true);
        // mPresenter is assigned only in initViews, so this call relies on initViews having run
        // during super.onCreate.
        mPresenter.getMerchant(uId,start,limit);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        // getBackground is cast to GradientDrawable, so these views' backgrounds must be shape
        // drawables.
        GradientDrawable myGradShare = (GradientDrawable) tvShare.getBackground();
        myGradShare.setColor(ContextCompat.getColor(this, android.R.color.holo_green_light));
        GradientDrawable myGradCopy = (GradientDrawable) tvCopyPwd.getBackground();
        myGradCopy.setColor(ContextCompat.getColor(this, android.R.color.holo_orange_light));
        mAdapter = new BeautyActivityFragmentAdapter();
        recyclerview.setLayoutManager(layoutManager);
        // This second call replaces the first, so the LinearLayoutManager is the one in effect.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(mAdapter);
        // takeView attaches this activity as the presenter's view so that its results come back
        // through the callbacks below.
        mPresenter = new MainRestaurantDetailsActivityPresenter();
        mPresenter.takeView(this);
        comPresenter = new CommonPresenter();

        // Pulling down calls loadDatas(true), which reloads page 1, and pulling up calls
        // loadDatas(false), which fetches the next page.
        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                loadDatas(false);
            }

            @Override
            public void onRefreshing() {
                loadDatas(true);
            }
        });

        // Starts a refresh, which loads the first page of activities.
        easylayout.autoRefresh();

    }
    /**
     * 刷新
     */
    public void autoRefresh() {
        // post defers the call until the layout's message queue runs, so the spinner is set after
        // the view is attached.
        easylayout.post(() -> easylayout.setRefreshing(true));
    }
    /**
     * 上拉加载&下拉刷新
     */
    void loadDatas(boolean isClean) {
        // A refresh resets paging: after two load-mores start is 3, and this sets it back to 1 and
        // marks the list for clearing. Both user branches send the same request.
        if (isClean) {
            /**
             * 下拉刷新
             */
            easylayout.refreshComplete();
            start = 1;
            needClean = true;
            if (MyApplication.user == null) {
                mPresenter.getActivities(uId, start, limit, comPresenter.getToken());
            } else {
                mPresenter.getActivities(uId, start, limit, comPresenter.getToken());
            }

        } else {
            // Load-more moves to the next page, for example from 2 to 3; if the request fails,
            // onError and onErrorInfo move it back to 2.
            start += 1;
            needClean = false;
            if (MyApplication.user == null) {
                mPresenter.getActivities(uId, start, limit, comPresenter.getToken());
            } else {
                mPresenter.getActivities(uId, start, limit, comPresenter.getToken());
            }
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource is chosen from the follow state known when the menu is created.
        if (UserAttentState == 1) {
            getMenuInflater().inflate(R.menu.activity_restaurant_details1, menu);
        } else {

            getMenuInflater().inflate(R.menu.activity_restaurant_details, menu);
        }


        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.guans:
                this.item = item;
                if (MyApplication.user == null) {
                    Intent intent = new Intent(this, CodeLoginActivity.class);
                    startActivity(intent);
                } else {

                    // The action is picked by comparing the item's title with the exact follow and
                    // unfollow strings, and the item is kept in this.item.
                    if (item.getTitle().equals("关注")) {
                        mPresenter.toAttentionMerchant(uId);
                    } else if (item.getTitle().equals("取消关注")) {
                        mPresenter.closeAttentionMerchant(uId);
                    }

                }
                break;
        }
        return true;
    }
    @Override
    public void getMerchantListSuccess(RestaurantDetails data) {
        // The details are kept so that the dial dialog can read the phone number later; the view
        // bound as phone shows the address instead.
        mDatas = data;
        GlideApp.with(this).load(data.getDishesImage()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(Imageresaturant);
        textshow.setText(data.getProfile());
        time.setText(data.getBusinessStartTime() + "--" + data.getBusinessEndTime());
        phone.setText(data.getAddress());
        // These discounts replace any values from the Intent and are what lijimaidan sends to
        // CheckActivity.
        money1 = data.getDiscount();
        vipmoney = data.getVipDiscount();
        UserAttentState = data.getUserAttentState();
        initToolBar(name, true);
        tvTitle.setText(name);
        // onViewClicked compares tvRight's text with these exact strings to choose follow or
        // unfollow, so the texts here and there must match.
        if (UserAttentState == 1) {
            tvRight.setText("取消关注");
        }else {
            tvRight.setText("关注");
        }

    }

    @Override
    public void toAttentionMerchantSuccess(String data) {
        Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
        // Changing the text makes the next tap on tvRight send an unfollow.
        tvRight.setText("取消关注");
    }

    @Override
    public void closeAttentionMerchantSuccess(String data) {
        Toast.makeText(this, "取消关注", Toast.LENGTH_SHORT).show();
        tvRight.setText("关注");
    }

    @Override
    public void querySharePasswordSuccess(final String data) {
        // Shows the returned password, and its copy button puts the same string on the clipboard
        // through comPresenter.
        new AlertDialog.Builder(this).setTitle("口令").setMessage(data)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("复制", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        comPresenter.copyToClipboard(RestaurantDetailsActivity.this,data);
                        Toast.makeText(getApplicationContext(), "已保存到剪切板", Toast.LENGTH_SHORT).show();
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void getActivitiesSuccess(List<MainActivityFragmentModel> model) {
        // A refresh empties the list first, and the refreshing branch below replaces the data
        // outright. When loading more, an empty page only shows a toast and closes the load view,
        // and start keeps its increased value.
        if (needClean) {
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }

        if (easylayout.isRefreshing()) {
            mAdapter.getData().clear();
            mAdapter.setNewData(model);
            easylayout.setRefreshing(false);
        } else {
            if (model.size() > 0) {

                mAdapter.addData(model);
                easylayout.closeLoadView();
            } else {
                Toast.makeText(this, "沒有更多数据", Toast.LENGTH_SHORT).show();
                easylayout.closeLoadView();
            }

        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (easylayout.isRefreshing()) {
            easylayout.setRefreshing(false);
            super.onError(msg);
        } else {
            start--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        if (easylayout.isRefreshing()) {
            easylayout.setRefreshing(false);
            super.onError(msg);
        } else {
            start--;
            mAdapter.loadMoreFail();
        }
        super.onErrorInfo(msg, code);
    }

    @Override
    public void getListSuccess(List<Favourite> data) {

    }
    @OnClick({R.id.back, R.id.call_phone_number, R.id.phone, R.id.lijimaidan, R.id.tv_right})
    public void onViewClicked(View view) {
        // Handles the views bound to onViewClicked by their ID; back simply finishes the activity.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.call_phone_number:
                // Until getMerchantListSuccess has stored the details, a tap on the dial icon does
                // nothing.
                if (mDatas == null) break; // 商家信息还没到
                new CircleDialog.Builder(this)

                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setText(mDatas.getPhone())
                        .setWidth(0.6f)
                        .setNegative("取消",null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor= ContextCompat.getColor(RestaurantDetailsActivity.this,R.color.gray); //颜色

                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor=ContextCompat.getColor(RestaurantDetailsActivity.this,R.color.reminder_color); //颜色
                            }
                        })
                        .setPositive("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:"+mDatas.getPhone()));
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
            case R.id.lijimaidan:
                // This screen uses the same check throughout: with no logged-in user, the tap
                // opens CodeLoginActivity instead of the action.
                if (MyApplication.user == null) {
                    startActivity(new Intent(this, CodeLoginActivity.class));
                } else {
                    Intent intent = new Intent(this,CheckActivity.class);
                    intent.putExtra("money2",money1);
                    intent.putExtra("vipmoney2",vipmoney);
                    intent.putExtra("merchantIdDetails",uId);
                    // type 2 and the merchantIdDetails extra identify this screen's merchant to
                    // CheckActivity.
                    intent.putExtra("type",2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_right:
                if (MyApplication.user == null) {
                    Intent intent = new Intent(this, CodeLoginActivity.class);
                    startActivity(intent);
                } else {

                    if (tvRight.getText().toString().equals("关注")) {
                        mPresenter.toAttentionMerchant(uId);
                    } else if (tvRight.getText().toString().equals("取消关注")) {
                        mPresenter.closeAttentionMerchant(uId);
                    }

                }
                break;

            default:
                break;
        }
    }

    @OnClick({R.id.tv_copy_password, R.id.tv_dish, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_copy_password:
                if (MyApplication.user == null) {
                    startActivity(new Intent(this, CodeLoginActivity.class));
                } else {
                    // The result comes back through querySharePasswordSuccess, which shows it in a
                    // dialog.
                    mPresenter.querySharePassword(uId, comPresenter.getToken());
                }

                break;
            case R.id.tv_dish:
                if (MyApplication.user == null) {
                    startActivity(new Intent(this, CodeLoginActivity.class));
                } else {

                    Intent intent = new Intent(this, DishViewActivity.class);
                    // DishViewActivity receives the merchant id as a String extra.
                    intent.putExtra("id", String.valueOf(uId));
                    startActivity(intent);
                }

                break;
            case R.id.tv_share:
               sharePic();
                break;
            default:
                break;
        }
    }

    private String buildTransaction(final String type) {
        // Adds the current time in milliseconds to the type; with "img" at 12345 ms the result is
        // "img12345", and a null type gives the digits alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void sharePic() {
        // The API object is created on the first share and reused for later ones.
        if (mWeixinAPI == null) {
            mWeixinAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        }
        // If WeChat is not installed, nothing is shared and no message is shown.
        if (mWeixinAPI.isWXAppInstalled()) {
            mWeixinAPI.registerApp("YOUR_WECHAT_APP_ID");
            // The drawing cache is enabled only long enough to take the snapshot from the
            // restaurant image.
            Imageresaturant.setDrawingCacheEnabled(true);
            bitmap = Bitmap.createBitmap(Imageresaturant.getDrawingCache());
            Imageresaturant.setDrawingCacheEnabled(false);
            // 初始化一个WXImageObject对象
            try {
                WXImageObject imgObj = new WXImageObject(bitmap);
                // 用WXImageObject对象初始化一个WXMediaMessage对象
                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                if (bitmap != null) {
                    // The 150x150 thumbnail is made before the full bitmap is recycled.
                    // bmpToByteArray then crops it, which keeps the whole square, and recycles it
                    // because needRecycle is true.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE,THUMB_SIZE, true);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    msg.title = "大戴南大戴南";

                    msg.description = "大戴南大戴南大戴南大戴南大戴南大戴南";
                    // 构造一个Req
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
                    req.message = msg;
                    // WXSceneTimeline sends the image to the timeline rather than to a single
                    // chat.
                    req.scene = SendMessageToWX.Req.WXSceneTimeline; // 发送到朋友圈
                    // 调用api接口发送数据到微信
                    mWeixinAPI.sendReq(req);
                    if (thumbBmp != null && !thumbBmp.isRecycled()){
                        thumbBmp.recycle();
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

        //清理内存
        if (bitmap !=null){
            bitmap.recycle();
        }
    }
}
