/*
 * Shows the home screen: a refreshable, paged list of MainItem entries under a header. The header
 * holds a search button, an image carousel fed by IndexBanner records and five shortcuts that open
 * other screens. onCreateView binds the layout and inflates the header, then initHeaderView builds
 * the adapter, initRecyclerView attaches it and initDate wires the presenter and starts loading. A
 * refresh resets start to 1 and requests both the first list page and the carousel pictures, while
 * load more requests the next page. The presenter answers through getListSuccess,
 * getloadActivityPicturesSuccess and onError, which share start, limit and the refresh state to
 * replace, append or roll back a page.
 */
package com.pelredor.dadainan.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.ConvenienceInforActivity;
import com.pelredor.dadainan.activity.SearchActivity;
import com.pelredor.dadainan.activity.index.BeautyPurchasingActivity;
import com.pelredor.dadainan.activity.index.ClothesActivity;
import com.pelredor.dadainan.activity.index.MainIndexBannerActivity;
import com.pelredor.dadainan.activity.index.MealActivity;
import com.pelredor.dadainan.activity.index.SteelActivity;
import com.pelredor.dadainan.adapter.MainAdapter;
import com.pelredor.dadainan.constract.MainIndexFragmentContract;
import com.pelredor.dadainan.enetity.IndexBanner;
import com.pelredor.dadainan.enetity.MainItem;
import com.pelredor.dadainan.presenter.MainIndexFragmentPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MainIndexFragment extends BaseFragment implements MainIndexFragmentContract.View, View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Created and attached in initDate and detached in onDestroyView.
     */
    MainIndexFragmentContract.Presenter mPresenter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    /**
     * 1-based page number passed to getList: reset to 1 on refresh, incremented on load more, and
     * decremented when a load-more request fails.
     */
    private int start = 1;
    /**
     * Page size; a returned page shorter than this ends load more.
     */
    private int limit = 10;
    /**
     * Image URLs copied from datas in the same order, so a carousel position indexes both lists.
     */
    private List<String> networkImages = new ArrayList<>();
    private List<MainItem> mDatas = new ArrayList<>();
    /**
     * Carousel records, replaced by each successful picture response and read by the banner click
     * listener.
     */
    private List<IndexBanner> datas = new ArrayList<>();
    private MainAdapter myAdapter;
    ImageView search;
    Unbinder unbinder;

    public MainIndexFragment() {
        // Required empty public constructor
    }

    public static MainIndexFragment newInstance(String param1, String param2) {
        MainIndexFragment fragment = new MainIndexFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 这里只设置顶层的Fragment XML Layout
        View view = inflater.inflate(R.layout.activity_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        // refreshLayout is passed only for layout parameters (attach is false); initRecyclerView
        // later adds this view to the adapter as its header.
        headerView = LayoutInflater.from(mContext).inflate(R.layout.activity_main_head, refreshLayout, false);
        // initHeaderView has to run before initRecyclerView, because it creates myAdapter, which
        // initRecyclerView uses.
        initHeaderView();
        initRecyclerView();
        initDate();
        return view;
    }


    private void initRecyclerView() {
        myAdapter.addHeaderView(headerView);
        // Keeps the header shown together with the empty view, so search, carousel and shortcuts
        // stay usable when the list has no items.
        myAdapter.setHeaderFooterEmpty(true, false);
        refreshLayout.setAdapter(myAdapter);
    }

    View headerView;
    View viewById;

    private void initHeaderView() {
        // Placeholder shown in place of the carousel when there are no pictures or a refresh
        // fails.
        viewById = headerView.findViewById(R.id.view);
        //头部广告栏
        search = headerView.findViewById(R.id.search);
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        banner = headerView.findViewById(R.id.banner);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(mContext, MainIndexBannerActivity.class);
                // The position indexes datas. datas is in the same order as networkImages, so the
                // opened screen receives the id of the clicked picture.
                intent.putExtra("id", datas.get(position).getId());
                mContext.startActivity(intent);

            }
        });
        View canyin = headerView.findViewById(R.id.canyin);
        View buxiugang = headerView.findViewById(R.id.buxiugang);
        View myclothes = headerView.findViewById(R.id.my_clothes);
        View mybeauty = headerView.findViewById(R.id.my_beauty);
        View myfollow = headerView.findViewById(R.id.my_follow);
        // Replaces the anonymous listener set above, so search clicks reach onClick.
        search.setOnClickListener(this);
        canyin.setOnClickListener(this);
        buxiugang.setOnClickListener(this);
        myclothes.setOnClickListener(this);
        mybeauty.setOnClickListener(this);
        myfollow.setOnClickListener(this);
        // The adapter is built over mDatas.
        myAdapter = new MainAdapter(mContext, mDatas);


    }

    Banner banner;

    private void initDate() {
        mPresenter = new MainIndexFragmentPresenter();
        mPresenter.takeView(this);
        // A refresh always restarts at page 1 and also reloads the carousel pictures.
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.getList(start, limit);
            mPresenter.getloadActivityPictures();
        });
        refreshLayout.setLoadMoreListener(() -> {
            // Advances to the next page before requesting it; onError undoes this if the request
            // fails.
            start++;
            mPresenter.getList(start, limit);
        });
        //先显示空布局
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(List<MainItem> data) {
        // From the first list response on, an empty list shows empty_view1 instead of the loading
        // layout.
        refreshLayout.setEmptyView(R.layout.empty_view1);
        // Page 1 replaces the list (a failed banner may already have ended the refresh); a later
        // page is appended.
        if (refreshLayout.isRefreshing() || start == 1) {
            myAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            // For example, with limit 10, a page of 7 items means no further page exists, so load
            // more is ended.
            if (data.size() < limit) {
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getloadActivityPicturesSuccess(List<IndexBanner> data) {
        // Kept for the click listener, so positions match the URLs built below.
        datas = data;
        refreshLayout.setEmptyView(R.layout.empty_view1);
        networkImages.clear();
        for (IndexBanner ls : data) {
            networkImages.add(ls.getImage());
        }
        // With no pictures, the placeholder view is shown and the carousel is hidden. Otherwise
        // the reverse.
        if (networkImages.isEmpty()) {
            viewById.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
        } else {
            viewById.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        }
        // Restarts the carousel with the new URL list.
        initLoopImage();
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
    public void onError(String msg) {
        super.onError(msg);
        // A failure while refreshing (list or pictures) stops the spinner, shows index_error_view
        // and hides the carousel behind the placeholder. Any other failure is handled as a failed
        // load-more page.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            initLoopImage();
            refreshLayout.setEmptyView(R.layout.index_error_view);
            viewById.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);

            super.onError(msg);
        } else {
            // Reverts the load-more increment so the next attempt asks for the same page again.
            // For example, if page 3 fails, start goes back to 2 and the next load more requests
            // 3.
            start--;
            myAdapter.loadMoreFail();

        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Coded failures take the same refresh/load-more handling as onError.
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the fragment from the presenter before the views are unbound.
        mPresenter.dropView();
        unbinder.unbind();
    }


    @Override
    public void onClick(View view) {

        // Each header shortcut opens its own screen, and search opens SearchActivity.
        switch (view.getId()) {
            case R.id.buxiugang:
                startActivity(new Intent(mContext, SteelActivity.class));

                break;
            case R.id.canyin:
                startActivity(new Intent(mContext, MealActivity.class));
                break;
            case R.id.my_beauty:
                startActivity(new Intent(mContext, BeautyPurchasingActivity.class));

                break;
            case R.id.my_clothes:

                startActivity(new Intent(mContext, ClothesActivity.class));
                break;
            case R.id.my_follow:
                startActivity(new Intent(mContext, ConvenienceInforActivity.class));

                break;
            case R.id.search:
                startActivity(new Intent(mContext, SearchActivity.class));

            default:
                break;

        }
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

    @Override
    public void onStart() {
        // Carousel auto-play runs only between onStart and onStop.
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
