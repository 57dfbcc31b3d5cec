/*
 * Lists a paged set of merchants for category 2, with a banner or static image above the list.
 * initDatas attaches a presenter and asks for the banner images. initViews creates a second
 * presenter, wires refresh and load-more to getMerchantList(2, start, limit) and starts a refresh.
 * List pages arrive in getListSuccess, banner data in getloadRecommendedMerchantListSuccess, and
 * failures in onError or onErrorInfo, which reset the paging state. The banner auto-plays only
 * between onStart and onStop.
 */
package com.pelredor.dadainan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.StainlessSteelDetailsActivity;
import com.pelredor.dadainan.adapter.StainlessSteelAdapter;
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

public class StainlessSteelActivity extends BaseActivity implements MainRestaurantActivityContract.View {

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    private StainlessSteelAdapter myAdapter;
    /**
     * start is the page index. It is reset to 1 on refresh, incremented before each load-more, and
     * stepped back in onError when a load-more fails, so a retry asks for the same page. limit is
     * the page size.
     */
    private int start = 1, limit = 10;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.cainixihuan)
    RelativeLayout cainixihuan;
    private List<Restaurant> mDatas = new ArrayList<>();
    MainRestaurantActivityContract.Presenter mPresenter;
    private List<String> networkImages = new ArrayList<>();
    /**
     * Lets the banner load its pages through Glide, showing img_adv_no while an image loads and if
     * it fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            GlideApp.with(context)
                    .load(path)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);
        }
    }
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.image_food1)
    ImageView imageFood1;
    @BindView(R.id.Image)
    ImageView Image;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.banner1)
    RelativeLayout banner1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stainless_steel);
        ButterKnife.bind(this);
        initToolBar("不锈钢", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        mPresenter = new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        // The banner images are answered in getloadRecommendedMerchantListSuccess. Until then, the
        // static Image shows the img_food_no placeholder.
        mPresenter.getloadRecommendedMerchantList(2);
        GlideApp.with(this)
                .load(R.mipmap.img_food_no)
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
    }

    @Override
    protected void initViews() {
        myAdapter = new StainlessSteelAdapter();
        refreshLayout.setAdapter(myAdapter);
        // This replaces the presenter from initDatas, so refresh and load-more requests go through
        // this one.
        mPresenter = new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.getMerchantList(2,start, limit);
        });
        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getMerchantList(2,start, limit);
        });

        // loading_view is the empty view while the first page loads. A list result switches it to
        // empty_view, and a failed refresh switches it to error_view.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id, name and address are passed to the details screen as
                // extras userId, name and address.
                Restaurant res = (Restaurant) adapter.getData().get(position);
                Intent intent = new Intent(StainlessSteelActivity.this, StainlessSteelDetailsActivity.class);
                intent.putExtra("userId", res.getId());
                intent.putExtra("name", res.getName());
                intent.putExtra("address", res.getAddress());
                startActivity(intent);
            }
        });

    }

    @Override
    public void getListSuccess(List<Restaurant> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        // A refresh replaces the list and a load-more appends to it. A page shorter than limit,
        // such as 4 items with limit 10, ends load-more.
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


    /**
     * Gives the banner the Glide loader and the current networkImages list, then starts it. It is
     * called after the list is rebuilt and also on a failed refresh.
     */
    void initLoopImage() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(networkImages);// 传入图片路径列表
        banner.start();//开始轮播
    }
    @Override
    public void getloadRecommendedMerchantListSuccess(GuessBanner data) {
        refreshLayout.setEmptyView(R.layout.lunbotu_view);
        // The list is cleared before refilling, so a repeated response does not duplicate images.
        // With no dynamic images, the banner is hidden and the static view shown.
        networkImages.clear();
        GlideApp.with(this)
                .load(data.getStaticImage().getImageShowStatic())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(Image);

        for (int i = 0; i < data.getDynamicImage().size(); i++) {
            networkImages.add(data.getDynamicImage().get(i).getImageShowDynamics());
        }
        // 没有轮播图时显示静态图
        if (networkImages.isEmpty()) {
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

        }
        initLoopImage();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed refresh stops the spinner, shows error_view and falls back to the static view.
        // A failed load-more steps start back one page and marks load-more as failed.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            initLoopImage();
            refreshLayout.setEmptyView(R.layout.error_view);
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
            super.onError(msg);
        } else {
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Goes through this class's onError first, so the refresh or paging state is reset before
        // the base class handles the code.
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Override
    public void onStart() {
        // Auto-play runs only between onStart and onStop, so the banner stops cycling while the
        // activity is hidden.
        super.onStart();
        //开始自动轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止自动轮播
        banner.stopAutoPlay();
    }
}
