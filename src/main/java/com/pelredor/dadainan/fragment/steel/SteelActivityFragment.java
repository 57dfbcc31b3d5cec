/*
 * Shows a paged, pull-to-refresh list of activity entries for type "2", five per page, through a
 * tab-list presenter. initViews links the presenter, attaches the adapter and the refresh and
 * load-more listeners, then starts an automatic refresh. getTabListSuccess replaces the list after
 * a refresh or appends a page after a load-more.
 */
package com.pelredor.dadainan.fragment.steel;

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

public class SteelActivityFragment extends BaseFragment implements GetTabListContract.View {


    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    BeautyActivityFragmentAdapter mAdapter;

    GetTabListContract.Presenter mPresenter;
    private int start = 1;
    /**
     * Page size of five; a returned page shorter than this ends load-more.
     */
    private int limit = 5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
            // Refresh restarts at page 1; load-more raises start first, so it asks for the next
            // page.
            start = 1;
            mPresenter.getTabList(start, limit, "2");


        });
        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getTabList(start, limit, "2");

        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void getTabListSuccess(List<MainActivityFragmentModel> data) {
        // Refreshing state marks a pull-to-refresh answer, which replaces the adapter data;
        // otherwise the page is appended, and e.g. a page of 3 with limit 5 calls loadMoreEnd.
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
}
