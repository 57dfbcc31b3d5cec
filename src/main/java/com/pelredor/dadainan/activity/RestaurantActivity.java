/*
 * Shows a restaurant screen with a paged merchant list inside a refresh layout, a static image and
 * an image carousel. The presenter is created in initDatas and answers through the contract
 * callbacks. getListSuccess and onError move the list paging, which is kept in start and limit.
 * getloadRecommendedMerchantListSuccess fills the static image and the carousel images. The
 * refresh and load-more listeners call mPresenter, so it must be set by the time they fire.
 */
package com.pelredor.dadainan.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.RestaurantAdapter;
import com.pelredor.dadainan.constract.MainRestaurantActivityContract;
import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.dadainan.presenter.MainRestaurantActivityPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RestaurantActivity extends BaseActivity implements MainRestaurantActivityContract.View {


    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    @BindView(R.id.image_food1)
    ImageView imageFood1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.cainixihuan)
    RelativeLayout cainixihuan;
    @BindView(R.id.Image)
    ImageView Image;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.banner1)
    RelativeLayout banner1;


    private RestaurantAdapter myAdapter;

    /**
     * The page number sent to getMerchantList, starting at 1. A refresh resets it, a load-more
     * raises it, and a failed load-more lowers it again.
     */
    private int start = 1;

    /**
     * The page size. A page shorter than this marks the end of the list.
     */
    private int limit = 10;

    private List<Restaurant> mDatas = new ArrayList<>();
    private List<String> networkImages = new ArrayList<>();

    MainRestaurantActivityContract.Presenter mPresenter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views are bound before super.onCreate, so the fields are
        // already filled when the base class runs.
        setContentView(R.layout.activity_restaurant);
        ButterKnife.bind(this);
        initToolBar("餐饮",true);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initDatas() {
        mPresenter = new MainRestaurantActivityPresenter();
        // The activity registers itself as the presenter's view, so results come back through the
        // callbacks below.
        mPresenter.takeView(this);
        // 初始化数据
        mPresenter.getloadRecommendedMerchantList(1);
        // Shows the fallback image until the recommendation result replaces it.
        GlideApp.with(this)
                .load(R.mipmap.img_food_no)
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);


    }

    @Override
    protected void initViews() {
        myAdapter = new RestaurantAdapter();
        refreshLayout.setAdapter(myAdapter);
         refreshLayout.setRefreshListener(() -> {
             // A refresh goes back to page 1; its result replaces the list in getListSuccess.
             start = 1;
             mPresenter.getMerchantList(1, start, limit);
         });
         refreshLayout.setLoadMoreListener(() -> {
                     // The page is raised before the request; if the request fails, onError takes
                     // it back.
                     start++;
                     mPresenter.getMerchantList(1, start, limit);
         });

        // The loading layout stays in place until the first answer. It then becomes empty_view,
        // lunbotu_view or error_view.
        refreshLayout.setEmptyView(R.layout.loading_view);
        // Starts the first page load through the refresh listener.
        refreshLayout.autoRefresh();
    }

    void  initLoopImage() {
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        banner.setImages(networkImages);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }

    /**
     * Loads each carousel entry, a URL string from networkImages, with Glide. The ad fallback
     * image is shown while loading and on error.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            //Glide 加载图片简单用法
            GlideApp.with(context)
                    .load(path)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);


        }
    }

    @Override
    public void getListSuccess(List<Restaurant> data) {

        // After any success, an empty list shows the empty layout instead of the loading one.
        refreshLayout.setEmptyView(R.layout.empty_view);
        // The refresh state picks replace or append. For example, with limit 10, a load-more that
        // returns 7 rows appends them and then calls loadMoreEnd.
        if (refreshLayout.isRefreshing()) {
            myAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            if (data.size() < limit) {
                myAdapter.loadMoreEnd();
            }
        }
    }


    @Override
    public void getloadRecommendedMerchantListSuccess(GuessBanner data) {
        refreshLayout.setEmptyView(R.layout.lunbotu_view);
        // The list is cleared first, so a repeated result does not add its images twice.
        networkImages.clear();
        GlideApp.with(this)
                .load(data.getStaticImage().getImageShowStatic())
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);


        for (int i = 0; i < data.getDynamicImage().size(); i++) {
            // 轮播图

            networkImages.add(data.getDynamicImage().get(i).getImageShowDynamics());
        }
        // With no dynamic images, the carousel is hidden and the ImageView field view is shown in
        // its place.
        if (networkImages.isEmpty()) {
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

            initLoopImage();
        }
    }




    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed refresh shows the error layout and hides the carousel. A failed load-more only
        // undoes the page step and marks the failure on the adapter.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);

            super.onError(msg);
        } else {
            // For example, if the request for page 3 fails, start goes back to 2, and the next
            // load-more asks for page 3 again.
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int errorCode) {
        // The error goes through onError first so the paging and refresh state are restored, and
        // then the base class handles the code.
        onError(msg);
        super.onErrorInfo(msg, errorCode);

    }

    //开始轮播
    @Override
    public void onStart() {
        super.onStart();
        banner.startAutoPlay();
    }

    //结束轮播
    @Override
    public void onStop() {
        super.onStop();
        // Paired with startAutoPlay in onStart, so the carousel turns only between onStart and
        // onStop.
        banner.stopAutoPlay();
    }

}
