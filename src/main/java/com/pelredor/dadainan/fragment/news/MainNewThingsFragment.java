/*
 * Shows a paged feed of new-thing posts in a SixRefreshLayout, with a button that opens the
 * posting screen or the login screen. onCreateView binds the views and keeps the unbinder,
 * registers on RxBus, sets up the list and starts the first refresh, and then creates the
 * presenter. Refresh and load-more share the start page with limit 10. getListSuccess and onError
 * update the list, the placeholder and the page counter. onDestroyView undoes the bus
 * registration, the presenter link and the view binding.
 */
package com.pelredor.dadainan.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.ReleaseNewThingsActivity;
import com.pelredor.dadainan.adapter.MainNewThingsAdapter;
import com.pelredor.dadainan.constract.MainNewThingsFragmentContract;
import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.dadainan.presenter.MainNewThingsPresenter;
import com.pelredor.dadainan.utils.MessageEvent;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MainNewThingsFragment extends BaseFragment implements MainNewThingsFragmentContract.View{

    @BindView(R.id.button_news)
    ImageView buttonNews;


    MainNewThingsFragmentContract.Presenter mPresenter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    MainNewThingsAdapter mAdapter;
    /**
     * The unbinder from ButterKnife.bind is kept so that onDestroyView can release the view
     * fields.
     */
    Unbinder unbinder;


    private int start=1;
    private  int limit=10;
    private List<NewThings> mDatas=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_something_new, container, false);
        unbinder = ButterKnife.bind(this,view);
        // This registration is paired with the unregister call in onDestroyView, so a destroyed
        // view does not get further bus events.
        RxBus.getDefault().register(this);
        initViews();
        initDatas();


        return view;
    }

    private void initDatas() {

        mPresenter=new MainNewThingsPresenter();
        mPresenter.takeView(this);
    }

    protected void initViews() {
        mAdapter=new MainNewThingsAdapter();
        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshListener(()->{
            start=1;
            mPresenter.getNewThingsList("1",start,limit);

        });
        refreshLayout.setLoadMoreListener(()->{

            start++;
            mPresenter.getNewThingsList("1",start,limit);
        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    @Override
    public void getListSuccess(List<NewThings> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        // A refresh replaces the list and stops the spinner, and a load-more appends. With limit
        // 10, a page of 4 posts calls loadMoreEnd.
        if( refreshLayout.isRefreshing()){
            mAdapter.setNewData(data);
            refreshLayout .setRefreshing(false);
        }else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            if(data.size()<limit){
                mAdapter.loadMoreEnd();
            }
        }
    }
    @Override
    public void onError(String msg) {
        super.onError(msg);
        if( refreshLayout.isRefreshing()){
            refreshLayout .setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        }else {
            // start is moved back to undo the increment from the failed load-more, so a retry asks
            // for the same page.
            start--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // The error code is ignored, and only the message goes through onError.
        onError(msg);
    }

    @Override
    public void onDestroyView() {
        // The bus and the presenter are detached before unbinding, so no later event or callback
        // reaches refreshLayout after unbind has nulled it.
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.button_news)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_news:
                // With no signed-in user a tap opens CodeLoginActivity; otherwise it opens
                // ReleaseNewThingsActivity.
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, ReleaseNewThingsActivity.class));
                }

                break;
        }
    }
    /**
     * Any MessageEvent reloads the list through autoRefresh. The main thread is used because the
     * handler works on the view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        refreshLayout.autoRefresh();
    }
}
