/*
 * Shows a paged pull-to-refresh list of tab entries inside a SixRefreshLayout. onCreateView
 * inflates and binds the layout, then initViews connects a GetTabListPresenter and a
 * BeautyActivityFragmentAdapter and starts the first refresh. Refresh and load-more share the
 * start page counter and both call getTabList with limit 5 and the fixed "1". Results come back
 * through getTabListSuccess, which replaces the data on a refresh and appends it otherwise.
 */
package com.pelredor.dadainan.fragment.meal;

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

public class MealActivityFragment extends BaseFragment implements GetTabListContract.View{

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    /**
     * start is the 1-based page number: refresh sets it back to 1 and each load-more moves it up
     * by one.
     */
    private int start=1;
    private  int limit=5;
    GetTabListContract.Presenter mPresenter;

    BeautyActivityFragmentAdapter mAdapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_clothes_activity, container, false);
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    protected void initViews() {
        mPresenter=new GetTabListPresenter();
        mPresenter.takeView(this);
        mAdapter=new BeautyActivityFragmentAdapter();
        refreshLayout.setAdapter(mAdapter);


        refreshLayout.setRefreshing(false);

        refreshLayout.setRefreshListener(()->{
            start=1;
            mPresenter.getTabList(start,limit,"1");
        });
        refreshLayout.setLoadMoreListener(()->{

            start++;
            mPresenter.getTabList(start,limit,"1");
        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        // This comes after the presenter, adapter, listeners and loading view are all set, so the
        // first load starts with everything in place.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();



    }

    @Override
    public void getTabListSuccess(List<MainActivityFragmentModel> data) {
        // isRefreshing tells the two kinds of response apart: a refresh replaces the list and
        // stops the spinner, and a load-more appends to it.
        if( refreshLayout.isRefreshing()){
            mAdapter.setNewData(data);
            refreshLayout .setRefreshing(false);
        }else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            // A page shorter than limit ends paging, so with limit 5 a page of 3 items calls
            // loadMoreEnd.
            if(data.size()<limit){
                mAdapter.loadMoreEnd();
            }
        }
    }
}
