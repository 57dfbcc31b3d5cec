/*
 * Shows a paged pull-to-refresh list for category 1 and a publish button. The presenter fetches
 * pages through getRecList and answers through getListSuccess or onError. The layout's refreshing
 * flag decides whether a result replaces the list or is appended as the next page, and start
 * tracks the page number across these calls. A MessageEvent on RxBus reloads the list, and
 * onDestroyView takes the wiring down before the views are unbound.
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
import com.pelredor.dadainan.activity.ReleaseActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.MarriageLoveAdapter;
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
 * 婚恋
 */

public class MainMarriageLoveFragment extends BaseFragment implements MainMarriageLoveActivityContract.View {
    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    private List<MarriageLove> mDatas =new ArrayList<>();
    MainMarriageLoveActivityContract.Presenter mPresenter;
    private MarriageLoveAdapter myAdapter;
    /**
     * Passed to the publish screen as its type extra; the fetch calls use the matching number 1.
     */
    private String type="1";
    /**
     * One-based page index. A refresh resets it, load-more increments it, and a failed load-more
     * steps it back.
     */
    private int start=1;
    private int limit=10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_marriage_love, container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.getDefault().register(this);
        initDate();
        return view;
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        myAdapter = new MarriageLoveAdapter();
        refreshLayout.setAdapter(myAdapter);
        mPresenter = new MainMarriageLoveActivityPresenter();
        mPresenter.takeView(this);
        refreshLayout.setRefreshListener(() -> {
            start=1;
            mPresenter.getRecList(1,start,limit);
        });

        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getRecList(1,start,limit);
        });
        // loading_view shows until the first answer. Success swaps it for empty_view, and a failed
        // refresh swaps it for error_view.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.fabu)
    public void onViewClicked() {
        if (MyApplication.user == null) {
            startActivity(new Intent(mContext, CodeLoginActivity.class));
        } else {
            Intent intent = new Intent(mContext, ReleaseActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing and dropping the view come before unbinding, so neither an event nor a
        // late presenter reply touches refreshLayout after unbind sets it to null.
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

            // A short page ends paging. With limit 10, a page of 7 items calls loadMoreEnd. A full
            // page of 10 leaves paging open, and a following empty page ends it.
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
            // Undoes the increment made in the load-more listener, so the next attempt asks for
            // the same page. For example, start goes from 2 to 3, the request fails, start returns
            // to 2, and the retry asks for 3 again.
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
