/*
 * Shows a steel merchant page: a header image, a banner carousel of recommended images and a paged
 * list of merchants whose entries open a details screen. initViews sets up the adapter, presenter,
 * refresh and load-more listeners and child clicks. initDatas then links a new presenter, asks for
 * the recommended images of type 2 and sets a default header picture.
 * getloadRecommendedMerchantListSuccess fills the banner, getListSuccess fills the list and
 * onError handles failures of both, while onStart and onStop run and halt the carousel.
 */
package com.pelredor.dadainan.fragment.steel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.BaseFragment;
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

public class SteelFragment extends BaseFragment implements MainRestaurantActivityContract.View {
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

    private int start = 1;
    /**
     * Page size for merchant requests; a shorter page ends load-more.
     */
    private int limit = 10;
    private StainlessSteelAdapter myAdapter;
    private List<Restaurant> mDatas = new ArrayList<>();
    /**
     * Banner image addresses from the latest recommendation result; cleared before each refill so
     * repeated results do not pile up.
     */
    private List<String> networkImages = new ArrayList<>();

    MainRestaurantActivityContract.Presenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_stainless_steel_copy, container, false);
        ButterKnife.bind(this, view);
        initViews();
        initDatas();
        return view;
    }

    private void initDatas() {
        mPresenter = new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        // Requests the recommendation images; the header gets the default picture at once and is
        // replaced when the result arrives.
        mPresenter.getloadRecommendedMerchantList(2);
        GlideApp.with(this)
                .load(R.mipmap.img_food_no)
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
    }

    protected void initViews() {
        myAdapter = new StainlessSteelAdapter();
        refreshLayout.setAdapter(myAdapter);
        //model层的接口请求数据方法
        mPresenter = new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        //下拉刷新加载更多
        refreshLayout.setRefreshListener(() -> {
            // Refresh asks for merchant page 1 of type 2; load-more raises start first, so the
            // first load-more asks for page 2.
            start = 1;
            mPresenter.getMerchantList(2, start, limit);


        });
        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getMerchantList(2, start, limit);

        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
        //条目点击事件
        myAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, so the entry matches the tapped row
                // after refreshes and appended pages; its id goes under the key userId with its
                // name and address.
                Restaurant res = (Restaurant) adapter.getData().get(position);
                Intent intent = new Intent(mContext, StainlessSteelDetailsActivity.class);
                intent.putExtra("userId", res.getId());
                intent.putExtra("name", res.getName());
                intent.putExtra("address", res.getAddress());
                startActivity(intent);
            }
        });
    }

    /**
     * 轮播图
     */
    void initLoopImage() {
        //网络图片
        banner.setImageLoader(new GlideImageLoader());//glide加载
        // Each address is drawn through GlideImageLoader; start runs the carousel with the current
        // list, which may be empty.
        banner.setImages(networkImages);//填充图片路径
        banner.start();//开始轮播
    }

    @Override
    public void getListSuccess(List<Restaurant> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);

        // Refreshing marks a full reload that replaces the list; otherwise the page is appended,
        // and e.g. 4 items with limit 10 ends load-more.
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
        networkImages.clear();
        // The static image replaces the header picture, with the no-advert picture shown while
        // loading or on failure.
        GlideApp.with(this)
                .load(data.getStaticImage().getImageShowStatic())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(Image);
        for (int i = 0; i < data.getDynamicImage().size(); i++) {
            networkImages.add(data.getDynamicImage().get(i).getImageShowDynamics());
        }
        // With no dynamic images the banner is hidden and the plain image view shown instead; e.g.
        // a result with 3 dynamic images shows the banner.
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
        // A failed refresh restarts the banner with the images it holds, shows the error layout
        // and shows the image view in place of the banner; a failed page load steps start back so
        // the next load-more asks for the same page.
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
        // Goes through onError first for the list handling, then passes the message and code to
        // the base class.
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 网络图片加载实现
     */
    public class GlideImageLoader extends ImageLoader {
        /**
         * Called by the banner for each image, with path being one of the strings from
         * networkImages.
         */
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

    /**
     * The carousel auto-plays only while the fragment is started and is halted in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        //结束轮播
        banner.stopAutoPlay();
    }

}
