/*
 * Builds a restaurant screen that has a static image, a banner carousel and a paged restaurant
 * list in a SixRefreshLayout. onCreateView binds the views, initViews sets up the adapter, the
 * refresh and load-more listeners and the first refresh, and initDatas creates the presenter and
 * requests the banner data. The presenter answers through getListSuccess for list pages,
 * getloadRecommendedMerchantListSuccess for the images, and onError. The carousel starts in
 * initLoopImage and plays only between onStart and onStop.
 */
package com.pelredor.dadainan.fragment.meal;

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

public class MealFragment extends BaseFragment implements MainRestaurantActivityContract.View {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.view)
    ImageView view;
    @BindView(R.id.banner1)
    RelativeLayout banner1;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    @BindView(R.id.Image)
    ImageView Image;
    @BindView(R.id.cainixihuan)
    RelativeLayout cainixihuan;
    /**
     * start is the 1-based page shared by both listeners, and limit is the page size that is also
     * used to detect the last page.
     */
    private int start=1;
    private int limit=10;


    MainRestaurantActivityContract.Presenter mPresenter;
    private List<Restaurant> mDatas=new ArrayList<>();
    private  RestaurantAdapter myAdapter;

    @BindView(R.id.image_food1)
    ImageView imageFood1;
    /**
     * networkImages holds the carousel URLs taken from the latest banner response. The Banner is
     * given this same list.
     */
    private List<String> networkImages=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_restaurant_copy, container, false);
        ButterKnife.bind(this,view);
        initViews();
        initDatas();
        return view;
    }

    private void initDatas() {
        mPresenter=new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        mPresenter.getloadRecommendedMerchantList(1);
        // The static Image shows img_food_no until the banner response loads its real picture.
        GlideApp.with(this).load(R.mipmap.img_food_no)
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
    }

    protected void initViews() {
         myAdapter= new RestaurantAdapter();
        refreshLayout.setAdapter(myAdapter);

        refreshLayout.setRefreshListener(()->{
            // A refresh asks again from page 1. The leading 1 is passed unchanged to every
            // getMerchantList call.
            start=1;
            mPresenter.getMerchantList(1,start,limit);

        });
        refreshLayout.setLoadMoreListener(()->{

            start++;
            mPresenter.getMerchantList(1,start,limit);
        });

        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();

    }
    /**
     * This sets the Glide loader and the current URL list and then starts the carousel. It runs
     * after each banner response.
     */
    void initLoopImage(){
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(networkImages);
        banner.start();
    }

    @Override
    public void getListSuccess(List<Restaurant> data) {
        // Once a list response arrives, the loading placeholder is replaced, so an empty result
        // shows empty_view and not a spinner.
        refreshLayout.setEmptyView(R.layout.empty_view);
        if( refreshLayout.isRefreshing()){
            myAdapter.setNewData(data);
            refreshLayout .setRefreshing(false);
        }else {
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            // With limit 10, a page of 7 restaurants means there are no more pages, so load-more
            // is closed.
            if(data.size()<limit){
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getloadRecommendedMerchantListSuccess(GuessBanner data) {
        refreshLayout.setEmptyView(R.layout.lunbotu_view);
        // The list is cleared before it is refilled, so a repeated banner response replaces the
        // URLs instead of adding them twice.
        networkImages.clear();
        GlideApp.with(this).load(data.getStaticImage().getImageShowStatic())
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
        for (int i = 0; i < data.getDynamicImage().size(); i++) {
            networkImages.add(data.getDynamicImage().get(i).getImageShowDynamics());
        }
        // With no dynamic images the carousel is hidden and the plain view is shown in its place,
        // and the reverse when there are images.
        if(networkImages.isEmpty()){
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);

        }else{
            banner.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }

        initLoopImage();
    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed refresh stops the spinner, shows error_view and hides the carousel. A failed
        // load-more instead undoes the page step: if page 3 fails, start goes back to 2, so the
        // next load-more asks for page 3 again.
        if( refreshLayout.isRefreshing()){
            refreshLayout .setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);

            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);

            super.onError(msg);
        }else {
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // The code goes through onError first, so the refresh or load-more state is handled before
        // the base class gets the message and code.
        onError(msg);
        super.onErrorInfo(msg, code);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();



    }

    @Override
    public void onStart() {
        super.onStart();
        // Autoplay is tied to onStart and onStop, so the carousel turns only while the fragment is
        // visible.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }
    /**
     * Banner's image loader loads each carousel path with Glide and uses img_adv_no as both the
     * placeholder and the error image.
     */
    public class GlideImageLoader extends ImageLoader {


        @Override

        public void displayImage(Context context, Object path, ImageView imageView) {

            GlideApp.with(context).load(path)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);
        }
    }
}
