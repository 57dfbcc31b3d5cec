/*
 * Shows a food page made of three parts: a swiping image banner, four fixed ad images and a paged
 * list of entries. onCreateView inflates and binds the layout, sets up the list and ad click
 * handlers, then initData creates the presenter and fires three requests. Each request answers
 * through one of the callback methods, which fill the banner, the ad slots or the adapter. The
 * list pages through the shared start and limit fields, and onDestroyView detaches the presenter
 * before releasing the bound views.
 */
package com.pelredor.dadainan.fragment.fond;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.adapter.MainMouthAdapter;
import com.pelredor.dadainan.constract.MainMouthFragmentContract;
import com.pelredor.dadainan.enetity.GuessBanner;
import com.pelredor.dadainan.enetity.MerchantAdv;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.dadainan.presenter.MainMouthFragmentPresenter;
import com.pelredor.dadainan.utils.GlideImageLoader;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

/*
 *   美食首页-》美味（图文列表）
 * */
public class MainMouthFragment extends BaseFragment implements MainMouthFragmentContract.View {


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.banner)
    Banner banner;
    Unbinder unbinder;
    MainMouthFragmentContract.Presenter mPresenter;
    MainMouthAdapter myAdapter;
    List<GuessBanner.DynamicImageBean> imageBeans = new ArrayList<>();

    /**
     * Four ad slots, filled by index from advs: slot i shows and opens advs.get(i).
     */
    ImageView[] imageView = new ImageView[4];

    List<MerchantAdv> advs=new ArrayList<>();

    /**
     * Page counter for the list, starting at 1; load-more raises it before each request.
     */
    private int start = 1;
    private int limit = 10;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fond_mouth, container, false);
        unbinder = ButterKnife.bind(this, view);

        myAdapter = new MainMouthAdapter();

        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(myAdapter);

        imageView[0] = view.findViewById(R.id.img_0);
        imageView[1] = view.findViewById(R.id.img_1);
        imageView[2] = view.findViewById(R.id.img_2);
        imageView[3] = view.findViewById(R.id.img_3);

        for (int i = 0; i < imageView.length; i++) {
            final int finalI = i;
            // The bound check matters because the ad list may hold fewer than four entries; with
            // two ads, tapping slot 3 does nothing.
            imageView[i].setOnClickListener(listener->{
                if (advs != null && finalI<advs.size()){

                    Intent intent = new Intent(getContext(), RestaurantDetailsActivity.class);
                    intent.putExtra("userId", Integer.valueOf(advs.get(finalI).getId()));
                    intent.putExtra("name", advs.get(finalI).getName());
                    intent.putExtra("type666", advs.get(finalI).getMerchantType());
                    startActivity(intent);
                }
            });
        }

        initData();

        return view;
    }

    private void initData() {
        mPresenter = new MainMouthFragmentPresenter();
        mPresenter.takeView(this);
        mPresenter.getloadRecommendedMerchantList(0);
        // Asks for page 1 explicitly, matching the initial start, so the success callback treats
        // it as a fresh list.
        mPresenter.getloadRecommendStoreList(1, limit);
        mPresenter.queryRecommendMerchantAdv();
        // Each load-more first advances start, e.g. from 1 to 2, then requests that page with the
        // same page size.
        myAdapter.setOnLoadMoreListener(() -> {
            start++;
            mPresenter.getloadRecommendStoreList(start, limit);
        }, recyclerview);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the presenter before the views are released, so later answers are not delivered
        // to a torn-down view.
        mPresenter.dropView();
        unbinder.unbind();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        myAdapter.setEmptyView(R.layout.error_view);
        super.onError(msg);
        myAdapter.loadMoreFail();
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Routes through this class's onError, so the adapter shows the error view, before the
        // base class handles the code.
        onError(msg);
        super.onErrorInfo(msg, code);

    }

    @Override
    public void getloadRecommendStoreListSuccess(List<Mouth> data) {
        myAdapter.setEmptyView(R.layout.empty_view);
        // Page 1 replaces the list; later pages append. A later page shorter than limit, e.g. 7 of
        // 10 items, means no more pages, so load-more is switched off.
        if (start == 1) {
            myAdapter.setNewData(data);
        } else {
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            if (data.size() < limit) {
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void getloadRecommendedMerchantListSuccess(GuessBanner guessBanner) {
        List<String> list = new ArrayList<>();
        if (guessBanner!=null && guessBanner.getDynamicImage()!=null){
            imageBeans=guessBanner.getDynamicImage();
            for (GuessBanner.DynamicImageBean bean : guessBanner.getDynamicImage()) {
                list.add(bean.getImageShowDynamics());
            }
        }

        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader());
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        //设置点击监听
        banner.setOnBannerListener(position -> {
            // The position matches imageBeans order because list was built from it in the same
            // order.
            GuessBanner.DynamicImageBean bean=imageBeans.get(position);
            Intent intent2 = new Intent(getContext(), RestaurantDetailsActivity.class);
            intent2.putExtra("userId", Integer.valueOf(bean.getMerchantId()));
            intent2.putExtra("name", bean.getName());
            intent2.putExtra("type666", bean.getMerchantType());
            startActivity(intent2);
        });

        //设置图片集合
        banner.setImages(list);
        //banner设置方法全部调用完毕时最后调用
        banner.start();

    }

    @Override
    public void queryRecommendMerchantAdvSuccess(List<MerchantAdv> advs) {
        // Stored first so the ad click handlers read this list; a null list makes every tap do
        // nothing.
        this.advs=advs;
        if (advs!=null){
            for (int i = 0; i < advs.size(); i++) {
                MerchantAdv adv=advs.get(i);
                // Only the first four ads have a slot; the loop stops at the fifth.
                if (i<4){
                    GlideApp.with(getContext()).load(adv.getPicAdvertisement()).into(imageView[i]);
                }else {
                    break;
                }
            }
        }
    }
}
