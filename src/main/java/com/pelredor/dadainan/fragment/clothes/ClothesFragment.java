/*
 * Shows a screen with a top image, a banner carousel and a paged merchant list, all fed by
 * MainRestaurantActivityPresenter. onCreateView binds the views and runs initViews, which sets up
 * the list with its refresh and load-more listeners and calls autoRefresh. It then runs initDatas,
 * which creates the presenter and asks for the banner data. List replies arrive in getListSuccess
 * and failures in onError, and both tell a refresh from a load-more with isRefreshing. Banner
 * replies arrive in getloadRecommendedMerchantListSuccess. The listeners and onError share the
 * start field.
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
import com.pelredor.dadainan.adapter.ClothesFragmentAdapter;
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

public class ClothesFragment extends BaseFragment implements MainRestaurantActivityContract.View {

    public ClothesFragment() {
        //Required empty public constructor
    }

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

    MainRestaurantActivityContract.Presenter mPresenter;
    /**
     * Current page: set to 1 by a refresh and raised by one on each load-more.
     */
    private int start = 1;
    /**
     * Page size; a load-more page with fewer items marks the end of the list.
     */
    private int limit = 10;

    ClothesFragmentAdapter mAdapter;

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    private List<Restaurant> mDatas = new ArrayList<>();
    /**
     * Banner image URLs, rebuilt on each banner reply and handed to the Banner.
     */
    private List<String> networkImages = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_clothes, container, false);
        ButterKnife.bind(this, v);
        initViews();
        initDatas();
        return v;
    }

    private void initDatas() {
        mPresenter = new MainRestaurantActivityPresenter();
        mPresenter.takeView(this);
        mPresenter.getloadRecommendedMerchantList(4);
        // Shows the local placeholder in Image until the banner reply loads the real picture.
        GlideApp.with(this).load(R.mipmap.img_food_no)
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
    }

    protected void initViews() {
        mAdapter = new ClothesFragmentAdapter();
        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.getMerchantList(4, start, limit);
        });
        refreshLayout.setLoadMoreListener(() -> {
            start += 1;
            mPresenter.getMerchantList(4, start, limit);
        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    /**
     * Runs after networkImages has been filled and starts the banner over with that list.
     */
    void initLoopImage() {
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(networkImages);
        banner.start();
    }


    /**
     * Lets the Banner load each entry of networkImages through Glide, showing img_adv_no while
     * loading or on failure.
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


    @Override
    public void getListSuccess(List<Restaurant> data) {
        // Once a list reply has arrived, the empty state shows empty_view instead of the loading
        // view.
        refreshLayout.setEmptyView(R.layout.empty_view);
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            if (data.size() < limit) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed refresh shows error_view. A failed load-more undoes its start increment so the
        // next load-more asks for the same page again: if start reaches 3 and fails, it drops back
        // to 2 and the retry asks for 3.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            start--;
            mAdapter.loadMoreFail();
        }
    }


    @Override
    public void onErrorInfo(String msg, int code) {
        // The code is ignored and the message is handled like any other error.
        onError(msg);
    }

    @Override
    public void onDestroyView() {
        // Detaches this fragment from the presenter before the view is destroyed.
        mPresenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void getloadRecommendedMerchantListSuccess(GuessBanner data) {
        refreshLayout.setEmptyView(R.layout.lunbotu_view);
        networkImages.clear();
        GlideApp.with(this).load(data.getStaticImage().getImageShowStatic())
                .error(R.mipmap.img_food_no)
                .placeholder(R.mipmap.img_food_no)
                .into(Image);
        // Collects one URL per dynamic image; the static image goes to Image instead.
        for (int i = 0; i < data.getDynamicImage().size(); i++) {
            networkImages.add(data.getDynamicImage().get(i).getImageShowDynamics());
        }
        // With no dynamic images the banner is hidden and view is shown in its place.
        if (networkImages.isEmpty()) {
            banner.setVisibility(View.GONE);
            view.setVisibility(View.VISIBLE);

        } else {
            banner.setVisibility(View.VISIBLE);
            view.setVisibility(View.GONE);
        }
        // Runs even when the list is empty, so the hidden banner is started with no images.
        initLoopImage();
    }
}
