/*
 * Shows merchant category 3 as a refreshable, paged Restaurant list below a static image and an
 * image carousel, both filled from one recommended-merchant response. onCreateView binds the
 * views, then initViews attaches the adapter and listeners and calls autoRefresh, then initDatas
 * creates the presenter and requests the recommendations. getListSuccess and onError share start
 * and the refresh state to replace, append or roll back a page.
 * getloadRecommendedMerchantListSuccess loads the static image and collects the carousel URLs.
 */
package com.pelredor.dadainan.fragment.clothes;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.BeautyFragmentAdapter;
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

public class BeautyFragment extends BaseFragment implements MainRestaurantActivityContract.View {
    BeautyFragmentAdapter mAdapter;
    MainRestaurantActivityContract.Presenter mPresenter;
    @BindView(R.id.Image)
    ImageView Image;
    @BindView(R.id.image_food1)
    ImageView imageFood1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.banner1)
    RelativeLayout banner1;
    @BindView(R.id.cainixihuan)
    RelativeLayout cainixihuan;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    /**
     * 1-based page number: reset on refresh, incremented on load more, and decremented again when
     * a load-more request fails.
     */
    private int start = 1;
    /**
     * Page size; a shorter page ends load more.
     */
    private int limit = 10;
    private List<Restaurant> mDatas = new ArrayList<>();
    /**
     * Carousel URLs, rebuilt from each recommended-merchant response.
     */
    private List<String> networkImages = new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // 这里只设置顶层的Fragment XML Layout
        View view = inflater.inflate(R.layout.fragment_clothes, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initDatas();
        return view;
    }
    private void initDatas() {
        mPresenter = new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        // Requests the static image and carousel pictures for category 3.
        mPresenter.getloadRecommendedMerchantList(3);
        // Shows img_food_no in Image until the recommended response loads the real static image.
        GlideApp.with(this).load(R.mipmap.img_food_no).error(R.mipmap.img_food_no).placeholder(R.mipmap.img_food_no)
                .into(Image);
    }
    protected void initViews(){
        mAdapter = new BeautyFragmentAdapter();
        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            // Page requests use the same category 3 as the recommendations.
            mPresenter.getMerchantList(3, start,limit);
        });
        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getMerchantList(3, start,limit);
        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }
    void initLoopImage() {
        /**
         * 轮播图
         */
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(networkImages);
        banner.start();
    }
    @Override
    public void getListSuccess(List<Restaurant> data){
        // From the first list response on, an empty list shows empty_view.
        refreshLayout.setEmptyView(R.layout.empty_view);
        // During a refresh the response is page 1 and replaces the list. Otherwise it is appended.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            // For example, with limit 10, a page of 4 restaurants calls loadMoreEnd.
            if (data.size() < limit) {
                mAdapter.loadMoreEnd();
            }
        }
    }
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failure while refreshing stops the spinner and shows error_view. Any other failure is
        // handled as a failed load-more page.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            // Reverts the load-more increment so the same page is requested again. For example, a
            // failed page 4 sets start back to 3.
            start--;
            mAdapter.loadMoreFail();
        }
    }
    @Override
    public void onErrorInfo(String msg, int code) {
        // Coded failures get the same handling as onError.
        onError(msg);
    }
    @Override
    public void onDestroyView(){
        // Detaches the fragment from the presenter before the base class tears down the view.
        mPresenter.dropView();
        super.onDestroyView();
    }
    @Override
    public void getloadRecommendedMerchantListSuccess(GuessBanner data){
        // lunbotu_view becomes the empty layout once recommendations have arrived.
        refreshLayout.setEmptyView(R.layout.lunbotu_view);
        networkImages.clear();
        GlideApp.with(this).load(data.getStaticImage().getImageShowStatic()).error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
        // Collects the dynamic image URLs in response order; the carousel shows them in that
        // order.
        for (int i = 0; i < data.getDynamicImage().size(); i++) {
            networkImages.add(data.getDynamicImage().get(i).getImageShowDynamics());
        }
        // With no dynamic images the carousel is hidden and the placeholder view is shown.
        // Otherwise the reverse.
        if (networkImages.isEmpty()) {
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);
        } else {
            banner.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);

        }
        initLoopImage();
    }
    /**
     * Carousel image loader that shows img_adv_no while loading and on failure.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
//Glide 加载图片简单用法
            GlideApp.with(context).load(path)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);
        }
    }
}
