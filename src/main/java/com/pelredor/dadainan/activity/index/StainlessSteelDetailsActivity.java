/*
 * Shows one merchant's detail page: profile text, image, phone, address and a two-column paged
 * grid, plus a follow/unfollow menu action and a dial prompt. onCreate reads the merchant id and
 * name from the launching Intent. initViews builds the grid, the presenter and the pull-to-refresh
 * layout, whose refresh and load-more events both go through loadDatas to getMerchant with the
 * page counter start. The presenter answers through getMerchantListSuccess or the error callbacks,
 * which fill the header views, replace or append grid data, and roll start back after a failed
 * load-more. The follow state from the last response picks the menu, and the menu item captured on
 * selection is retitled when a follow request succeeds.
 */
package com.pelredor.dadainan.activity.index;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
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
import com.pelredor.dadainan.adapter.RestaurantDetailsAdapter;
import com.pelredor.dadainan.constract.MainRestaurantDetailsActivityContract;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.dadainan.presenter.MainRestaurantDetailsActivityPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

import java.util.List;

public class StainlessSteelDetailsActivity extends BaseActivity implements MainRestaurantDetailsActivityContract.View {

    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.Image_stainlesssteel)
    ImageView ImageStainlesssteel;
    @BindView(R.id.layout_one)
    RelativeLayout layoutOne;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.release_goods)
    RelativeLayout releaseGoods;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.qwer)
    RelativeLayout qwer;
    @BindView(R.id.text_show)
    TextView textShow;
    @BindView(R.id.hehe)
    RelativeLayout hehe;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;
    private RecyclerView.LayoutManager layoutManager;
    private RestaurantDetailsAdapter myAdapter;
    @BindView(R.id.call_phone_number)
    ImageView callPhoneNumber;
    private RestaurantDetails mDatas;


    MainRestaurantDetailsActivityContract.Presenter mPresenter;
    /**
     * Set by loadDatas and read in getMerchantListSuccess; true means the response belongs to a
     * refresh, so the grid is emptied first.
     */
    private boolean needClean = false;
    /**
     * Page number sent to getMerchant; it starts at 1 and goes back to 1 on every refresh.
     */
    private int start = 1;
    private int limit = 10;
    private int uId;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and bindings are set before super.onCreate, so the bound fields are already
        // non-null while the base class's onCreate runs.
        setContentView(R.layout.activity_stainlesssteel_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Launchers using type 2 pass the id as a String under userId1, which is parsed here: "42"
        // becomes 42, and a missing or non-numeric value throws NumberFormatException. Any other
        // launch passes an int under userId, which defaults to 0 when absent.
        if (intent.getIntExtra("type", 0) == 2) {
            uId = Integer.parseInt(intent.getStringExtra("userId1"));
            name = intent.getStringExtra("name1");
        } else {
            uId = intent.getIntExtra("userId", 0);
            name = intent.getStringExtra("name");
        }

        initToolBar(name, true);

    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        myAdapter = new RestaurantDetailsAdapter();
        recyclerview.setLayoutManager(layoutManager);
        // This two-column grid is the layout manager in effect, since it replaces whatever the
        // previous call set.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerview.setAdapter(myAdapter);
        mPresenter = new MainRestaurantDetailsActivityPresenter();
        mPresenter.takeView(this);
        // Both gestures share loadDatas; the boolean chooses between resetting to the first page
        // and fetching the next page.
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
        // Starts a refresh at once, so the first page is requested without any user action.
        easylayout.autoRefresh();
    }

    public void autoRefresh() {
        easylayout.post(() -> easylayout.setRefreshing(true));
    }


    /**
     * Keeps start in step with the request. A refresh resets it to 1 and sets needClean; a
     * load-more increments it first, so from 2 it becomes 3 and page 3 is fetched with limit 10.
     */
    void loadDatas(boolean isClean) {
        if (isClean) {
            easylayout.refreshComplete();
            start = 1;
            needClean = true;
            if (MyApplication.user == null) {
                mPresenter.getMerchant(uId, start, limit);
            } else {
                mPresenter.getMerchant(uId, start, limit);
            }
        } else {
            start++;
            needClean = false;
            if (MyApplication.user == null) {
                mPresenter.getMerchant(uId, start, limit);
            } else {
                mPresenter.getMerchant(uId, start, limit);
            }
        }
    }


    @Override
    public void getMerchantListSuccess(RestaurantDetails data) {
        // Stored so the dial dialog can read the phone number later.
        mDatas = data;
        textShow.setText(data.getProfile());
        GlideApp.with(this).load(data.getDishesImage()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(ImageStainlesssteel);
        type.setText(data.getPhone());
        addr = data.getAddress();
        address.setText(addr);
        // Read only by onCreateOptionsMenu, where 1 selects the alternate menu resource.
        UserAttentState = data.getUserAttentState();
        initToolBar(name, true);

        if (needClean) {
            myAdapter.getData().clear();
            myAdapter.notifyDataSetChanged();
        }
        // While refreshing, the grid ends up holding exactly data.getList(). In load-more, a
        // non-empty page is appended, while an empty page shows a toast that there is no more
        // data; both paths close the load view.
        if (easylayout.isRefreshing()) {
            myAdapter.getData().clear();
            myAdapter.setNewData(data.getList());
            easylayout.setRefreshing(false);

        } else {
            if (data.getList().size() > 0) {
                myAdapter.addData(data.getList());
                easylayout.closeLoadView();
            } else {
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
                easylayout.closeLoadView();
            }
        }

    }

    private int UserAttentState;
    private String addr;
    /**
     * Captured in onOptionsItemSelected before a follow or unfollow request is sent, so the
     * success callbacks retitle that same item.
     */
    private MenuItem item;

    @Override
    public void toAttentionMerchantSuccess(String data) {
        Toast.makeText(this, "关注成功", Toast.LENGTH_SHORT).show();
        // The new title makes the next tap send the opposite request, because
        // onOptionsItemSelected decides by comparing the current title text.
        item.setTitle("取消关注");
    }

    @Override
    public void closeAttentionMerchantSuccess(String data) {
        Toast.makeText(this, "取消关注", Toast.LENGTH_SHORT).show();
        item.setTitle("关注");
    }

    @Override
    public void querySharePasswordSuccess(String data) {

    }

    @Override
    public void getActivitiesSuccess(List<MainActivityFragmentModel> model) {

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (easylayout.isRefreshing()) {
            easylayout.setRefreshing(false);
            super.onError(msg);
        } else {
            // A failed load-more undoes the increment from loadDatas, so the next attempt asks for
            // the same page. For example, a failure at 3 sets start back to 2, and the next
            // load-more requests 3 again.
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Uses the same split as onError: a refresh failure stops the spinner and reports the
        // message, while a load-more failure restores start and marks the adapter's load as
        // failed.
        if (easylayout.isRefreshing()) {
            easylayout.setRefreshing(false);
            super.onError(msg);
        } else {
            start--;
            myAdapter.loadMoreFail();
        }
        super.onErrorInfo(msg, code);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is chosen from the last response's state; before any response UserAttentState
        // is 0, so the default menu is used.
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
                // Without a logged-in user, the tap opens CodeLoginActivity instead of sending a
                // request.
                if (MyApplication.user == null) {
                    Intent intent = new Intent(StainlessSteelDetailsActivity.this, CodeLoginActivity.class);
                    startActivity(intent);
                } else {
                    if (item.getTitle().equals("关注")) {
                        mPresenter.toAttentionMerchant(uId);
                    } else if (item.getTitle().equals("取消关注")) {
                        mPresenter.closeAttentionMerchant(uId);
                    }
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * Both bound views route here, but only call_phone_number has a case; a tap on type falls into
     * default and does nothing.
     */
    @OnClick({R.id.type, R.id.call_phone_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_phone_number:
                // The phone number comes from mDatas, which is set by the first successful
                // response; until then the tap does nothing.
                if (mDatas == null) break;

                // The dialog cannot be dismissed by tapping outside it or pressing back, so the
                // user must choose cancel or dial.
                new CircleDialog.Builder(this).setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setText(mDatas.getPhone())
                        .setWidth(0.6f)
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(StainlessSteelDetailsActivity.this, R.color.gray);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(StainlessSteelDetailsActivity.this, R.color.reminder_color);
                            }
                        })
                        .setPositive("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // ACTION_DIAL opens the dialer with the number filled in rather
                                // than placing the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + mDatas.getPhone());
                                intent.setData(data);
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }
}
