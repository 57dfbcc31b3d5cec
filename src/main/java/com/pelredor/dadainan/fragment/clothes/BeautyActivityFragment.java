/*
 * Shows a paged, pull-to-refresh list of MainActivityFragmentModel items requested from
 * GetTabListPresenter with the tab value "3", five items per page. initViews creates the presenter
 * and adapter, registers the refresh and load-more listeners and calls autoRefresh. Each response
 * arrives at getTabListSuccess, which replaces the list while a refresh is running and appends a
 * page otherwise.
 */
package com.pelredor.dadainan.fragment.clothes;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.BeautyActivityFragmentAdapter;
import com.pelredor.dadainan.constract.GetTabListContract;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.dadainan.presenter.GetTabListPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

import java.util.List;

public class BeautyActivityFragment extends BaseFragment implements GetTabListContract.View{
    BeautyActivityFragmentAdapter mAdapter;
    GetTabListContract.Presenter mPresenter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    /**
     * 1-based page number: reset to 1 on refresh and incremented before each load-more request.
     */
    private int start = 1;
    /**
     * Page size; a shorter page ends load more.
     */
    private int limit = 5;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // 这里只设置顶层的Fragment XML Layout
        View view = inflater.inflate(R.layout.fragment_clothes_activity, container, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }
    protected void initViews() {
        mPresenter = new GetTabListPresenter();
        mPresenter.takeView(this);
        mAdapter = new BeautyActivityFragmentAdapter();
        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshing(false);
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.getTabList(start, limit,"3");
        });
        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getTabList(start, limit,"3");
        });
        // Loading layout shown until the first response arrives.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }
    @Override
    public void onDestroyView(){
        super.onDestroyView();
    }
    @Override
    public void getTabListSuccess(List<MainActivityFragmentModel> data){
        // A running refresh means the response holds page 1, so it replaces the list. Otherwise it
        // is the next page and is appended.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            // For example, with limit 5, a page of 3 items calls loadMoreEnd, so no further page
            // is requested.
            if (data.size() < limit) {
                mAdapter.loadMoreEnd();
            }
        }
    }
}
