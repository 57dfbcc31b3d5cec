/*
 * Shows a merchant's detail page: a header (image, profile, hours, address), a two-column paged
 * list, a follow/unfollow toolbar item, and actions to dial the merchant or open CheckActivity.
 * onCreate reads the merchant id and name from the intent. initViews sets up the list and
 * presenter, then triggers a refresh. Refresh and load-more events go to loadDatas, which asks the
 * presenter for page start. Results arrive in getMerchantListSuccess, which fills the header,
 * stores the follow state and replaces or appends list items. The error callbacks step the page
 * back after a failed load-more.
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
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.adapter.RestaurantDetailsAdapter;
import com.pelredor.dadainan.constract.MainRestaurantDetailsActivityContract;
import com.pelredor.dadainan.constract.MyFollowActivityContract;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.dadainan.presenter.MainRestaurantDetailsActivityPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * Both contract views route results here. Callbacks this screen has no use for are left empty.
 */
public class BeautyDetailsActivity extends BaseActivity  implements MainRestaurantDetailsActivityContract.View,MyFollowActivityContract.View {
	@BindView(R.id.mTitle)
	AppCompatTextView mTitle;
	@BindView(R.id.mToolBar)
	Toolbar mToolBar;
	@BindView(R.id.mAppBarLayout)
	AppBarLayout mAppBarLayout;
	@BindView(R.id.release_goods)
	RelativeLayout releaseGoods;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	@BindView(R.id.easylayout)
	EasyRefreshLayout easylayout;
	@BindView(R.id.lijimaidan)
	TextView lijimaidan;
	@BindView(R.id.Image_restaurant)
	ImageView Imageresaturant;
	@BindView(R.id.text_show)
	TextView textshow;
	@BindView(R.id.time)
	TextView time;
	@BindView(R.id.call_phone_number)
	ImageView callphonenumber;
	@BindView(R.id.phone)
	TextView phone;
	
	private RecyclerView.LayoutManager layoutManager;
	private RestaurantDetailsAdapter myAdapter;
	/**
	 * This stays null until the first successful load, which is why the dial click checks it
	 * first.
	 */
	private RestaurantDetails mDatas;
	/**
	 * loadDatas sets this to true for a refresh and false for a load-more, and the success
	 * callback reads it.
	 */
	private boolean needClean = false;
	/**
	 * start is a 1-based page number and limit is the page size. For example, a refresh followed
	 * by two load-mores requests pages 1, 2 and 3; if the third fails, onError returns start to 2.
	 */
	private int start = 1;
	private int limit = 10;
	private MenuItem item;
	
	MainRestaurantDetailsActivityContract.Presenter mPresenter;
	private String name;
	/**
	 * This is first read from the intent, then overwritten by the merchant's discount on every
	 * successful load. It is passed to CheckActivity as "money2".
	 */
	private double money1;
	private double vipmoney;
	private int uId;
	/**
	 * This comes from the loaded data; the value 1 selects the alternate menu layout in
	 * onCreateOptionsMenu.
	 */
	private int UserAttentState;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_restaurant_details_copy);
		ButterKnife.bind(this);
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// With type 1 the id arrives as a String extra and is parsed, so a missing or non-numeric
		// "userId1" throws NumberFormatException. vipmoney is only read in the other branch, so
		// for type 1 it stays 0.
		int type = intent.getIntExtra("type",0);
		if(type==1){
			uId=Integer.parseInt( intent.getStringExtra("userId1"));
			name = intent.getStringExtra("name1");
		}else{
			uId = intent.getIntExtra("userId", 0);
			money1 = intent.getDoubleExtra("money1",0);
			vipmoney = intent.getDoubleExtra("vipmoney1",0);
			name = intent.getStringExtra("name");
		}

		initToolBar(name,true);
	}
	
	@Override
	protected void initDatas() {
	
	}
	
	@Override
	protected void initViews() {
		myAdapter = new RestaurantDetailsAdapter();
		recyclerview.setLayoutManager(layoutManager);
		// This replaces the layoutManager set on the line above with a two-column grid.
		recyclerview.setLayoutManager(new GridLayoutManager(this, 2));
		recyclerview.setAdapter(myAdapter);
		mPresenter = new MainRestaurantDetailsActivityPresenter();
		mPresenter.takeView(this);
		//刷新加载更多监听
		easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
			@Override
			public void onLoadMore() {
				loadDatas(false);
			}
			
			@Override
			public void onRefreshing() {
				loadDatas(true);
			}		});
		// autoRefresh fires onRefreshing, so the first page is requested through loadDatas(true)
		// without a separate initial load call.
		easylayout.autoRefresh();
	}
	
	public void autoRefresh() {
		easylayout.post(() -> easylayout.setRefreshing(true));
	}	void loadDatas(boolean isClean) {
		if(isClean){
			easylayout.refreshComplete();
			start=1;
			needClean=true;
			if(MyApplication.user==null){
				mPresenter.getMerchant(uId, start,limit);
			}else{
				mPresenter.getMerchant(uId,start,limit);
			}
			
		}else{
			start++;
			needClean=false;
			if(MyApplication.user==null){
				mPresenter.getMerchant(uId, start,limit);
			}else{
				mPresenter.getMerchant(uId,start,limit);
			}
			
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Logger.e("onCreateOptionsMenu");
		// A value of 1 inflates activity_restaurant_details1; any other value, including the
		// default 0 before data arrives, inflates activity_restaurant_details.
		if(UserAttentState==1){
			getMenuInflater().inflate(R.menu.activity_restaurant_details1,menu);
		}else {
			getMenuInflater().inflate(R.menu.activity_restaurant_details,menu);
		}

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.guans:
				// The item is kept so the follow success callbacks can flip its title after the
				// presenter answers.
				this.item=item;
				if(MyApplication.user==null){
				    Intent intent=new Intent(BeautyDetailsActivity.this, CodeLoginActivity.class);
				    BeautyDetailsActivity.this.startActivity(intent);
				}else {
					// The item's current title decides the action, and each success callback sets
					// the opposite title. So taps alternate between follow and unfollow, and any
					// other title does nothing.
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
		mDatas = data;
		GlideApp.with(this)
				.load(data.getDishesImage())
				.error(R.mipmap.img_adv_no)
				.placeholder(R.mipmap.img_adv_no)
				.into(Imageresaturant);
				textshow.setText(data.getProfile());
				time.setText(data.getBusinessHours());
				phone.setText(data.getAddress());
				// Every successful load replaces money1 with the merchant's discount, so
				// CheckActivity receives this value rather than the intent's.
				money1 = data.getDiscount();
				Logger.e("OnGetSuccess");
				UserAttentState = data.getUserAttentState();
				initToolBar(name,true);
				
				// A refresh clears the list here before the branch below decides whether to
				// replace or append.
				if (needClean){
					myAdapter.getData().clear();
					myAdapter.notifyDataSetChanged();
				}
				// When still refreshing, the list is replaced with the new page. Otherwise the
				// page is appended, or, if it is empty, the "沒有更多数据" toast is shown and start
				// stays at the page that came back empty.
				if (easylayout.isRefreshing()) {
					myAdapter.getData().clear();
					myAdapter.setNewData(data.getList());
					easylayout.setRefreshing(false);
				} else {
					if (data.getList().size()>0){
						myAdapter.addData(data.getList());
						easylayout.closeLoadView();
					}else {
						Toast.makeText(this, "沒有更多数据", Toast.LENGTH_SHORT).show();
						easylayout.closeLoadView();
					}
				}
			}
	
	@Override
	public void toAttentionMerchantSuccess(String data) {
		Toast.makeText(this,"关注成功",Toast.LENGTH_SHORT).show();
		// item is set in onOptionsItemSelected before the presenter call that leads here, so it is
		// non-null on this path.
		item.setTitle("取消关注");
	}
	
	@Override
	public void closeAttentionMerchantSuccess(String data) {
		Toast.makeText(this,"取消关注",Toast.LENGTH_SHORT).show();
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
		// A failed refresh just stops the spinner. A failed load-more undoes loadDatas' start++ so
		// the same page is requested again on the next attempt.
		if (easylayout.isRefreshing()) {
			easylayout.setRefreshing(false);
			super.onError(msg);
		} else {
			start--;
			myAdapter.loadMoreFail();
		}
	}
	
	@Override
	public void onErrorInfo(String msg, int code) {
		if (easylayout.isRefreshing()) {
			easylayout.setRefreshing(false);
			super.onError(msg);
		} else {
			start--;
			myAdapter.loadMoreFail();
		}
		// This mirrors onError, then passes the message and code on to BaseActivity's handler.
		super.onErrorInfo(msg,code);
	}
	
	@Override
	public void getListSuccess(List<Favourite> data) {
	
	}
	
	/**
	 * Three views are bound to this handler, but only call_phone_number and lijimaidan have cases,
	 * so a click on phone does nothing.
	 */
	@OnClick({R.id.phone, R.id.lijimaidan, R.id.call_phone_number})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.call_phone_number:
				// The number comes from the loaded merchant data, so the dialog is not shown until
				// a load has succeeded.
				if (mDatas == null) break; // 商家信息还没到
				new CircleDialog.Builder(this)

						.setCanceledOnTouchOutside(false)  //触摸外部是否隐藏
						.setCancelable(false)       //限制返回键
						.setText(mDatas.getPhone())
						.setWidth(0.6f)    //宽度比例
						.setNegative("取消",null)
						.configNegative(new ConfigButton() {
							@Override
							public void onConfig(ButtonParams params) {
								//取消按钮
								params.textColor = ContextCompat.getColor(BeautyDetailsActivity.this,R.color.gray);
							}
						})
						.configPositive(new ConfigButton() {
							@Override
							public void onConfig(ButtonParams params) {
								//确定按钮
								params.textColor = ContextCompat.getColor(BeautyDetailsActivity.this,R.color.reminder_color);
							}
						})
						.setPositive("拨打", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// ACTION_DIAL opens the dialer with the number filled in and
								// leaves placing the call to the user.
								Intent intent = new Intent(Intent.ACTION_DIAL);
								intent.setData(Uri.parse("tel:"+mDatas.getPhone()));
								startActivity(intent);
							}
						})
						.show();
				break;
			case R.id.lijimaidan:
				// Paying requires a logged-in user, so a user who is not logged in is sent to
				// CodeLoginActivity first.
				if(MyApplication.user==null){
					startActivity(new Intent(BeautyDetailsActivity.this,CodeLoginActivity.class));
				}else {
					Intent intent = new Intent(BeautyDetailsActivity.this, CheckActivity.class);
					// CheckActivity receives the discount, the vip amount, the merchant id and
					// type 2 under these keys.
					intent.putExtra("money2", money1);
					intent.putExtra("vipmoney2", vipmoney);
					intent.putExtra("merchantIdDetails", uId);
					intent.putExtra("type", 2);
					startActivity(intent);
				}
				break;
		}
	}
}
