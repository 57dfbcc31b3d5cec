/*
 * Lists category 2 entries page by page and offers a button that opens the job-publishing screen.
 * Page requests go to the presenter with the current start and limit. Its replies land in
 * getListSuccess or onError, which use the layout's refreshing state to choose between replacing
 * the list and appending to it, and between showing the error view and rolling back start. RxBus
 * MessageEvents trigger a fresh load.
 */
package com.pelredor.dadainan.fragment.indexconvenience;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.ReleaseJobInfoActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.MainRecruitAdapter;
import com.pelredor.dadainan.constract.MainMarriageLoveActivityContract;
import com.pelredor.dadainan.enetity.MarriageLove;
import com.pelredor.dadainan.presenter.MainMarriageLoveActivityPresenter;
import com.pelredor.dadainan.utils.MessageEvent;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘
 */

public class MainRecruitFragment extends BaseFragment implements MainMarriageLoveActivityContract.View {
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    private List<MarriageLove> mDatas =new ArrayList<>();
    MainMarriageLoveActivityPresenter mPresenter;
    private MainRecruitAdapter myAdapter;
    /**
     * Current page, starting at 1. Reset on refresh, advanced on load-more, and stepped back when
     * a load-more fails.
     */
    private int start=1;
    private int limit=10;
    /**
     * Sent as the type extra to ReleaseJobInfoActivity, while the fetches pass the number 2.
     */
    private String type="2";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_recruit, container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.getDefault().register(this);
        // The adapter is attached before initDate requests the first page, because getListSuccess
        // and onError write to it.
        myAdapter=new MainRecruitAdapter();
        refreshLayout.setAdapter(myAdapter);
        initDate();
        return view;
    }
    /**
     * 初始化数据
     */
    private void initDate() {
        mPresenter = new MainMarriageLoveActivityPresenter();
        mPresenter.takeView(this);
        refreshLayout.setRefreshListener(() -> {
            start=1;
            mPresenter.getRecList(2,start,limit);
        });

        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getRecList(2,start,limit);
        });
        // The loading placeholder stays until getListSuccess replaces it with empty_view, or a
        // failed refresh shows error_view.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }


    @OnClick(R.id.fabu)
    public void onViewClicked() {
        if (MyApplication.user == null) {
            Intent intent = new Intent(mContext, CodeLoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ReleaseJobInfoActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // This order keeps RxBus events and presenter callbacks from reaching refreshLayout once
        // unbind has cleared it.
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getListSuccess(List<MarriageLove> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        if (refreshLayout.isRefreshing()) {
            myAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();

            // Fewer items than limit means no further page. With limit 10, 4 results stop
            // load-more, while 10 results keep it available.
            if (data.size()<limit){
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            // Rolls start back so the failed page is asked for again. If page 4 fails, start
            // returns to 3, and the next load-more requests 4 again.
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent){
        refreshLayout.autoRefresh();
    }
}
