/*
 * Shows a paged list in a SixRefreshLayout and fetches its pages through GetTabListPresenter,
 * always passing "4" as the last argument. onCreateView inflates the layout and binds the views,
 * then initViews creates the presenter, wires the adapter and listeners and calls autoRefresh. A
 * pull to refresh resets start to 1, and a load-more raises it by one. The presenter answers
 * through getTabListSuccess, which replaces the list while a refresh is running and appends to it
 * otherwise.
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

public class ClothesActivityFragment  extends BaseFragment implements GetTabListContract.View {


    public ClothesActivityFragment() {
        //Required empty public constructor
    }

    GetTabListContract.Presenter mPresenter;
    /**
     * Page number sent to the presenter, where 1 is the first page.
     */
    private int start = 1;
    /**
     * Page size; a load-more page with fewer items than this ends loading.
     */
    private int limit = 5;

    BeautyActivityFragmentAdapter mAdapter;

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_clothes_activity, container, false);
        // Binding must come before initViews, which uses refreshLayout.
        ButterKnife.bind(this, v);
        initViews();
        return v;
    }

    protected void initViews() {
        mPresenter = new GetTabListPresenter();
        mPresenter.takeView(this);

        mAdapter = new BeautyActivityFragmentAdapter();
        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshing(false);
        refreshLayout.setRefreshListener(()->{
            start = 1;
            mPresenter.getTabList(start, limit, "4");
        });
        refreshLayout.setLoadMoreListener(()->{
            start += 1;
            mPresenter.getTabList(start, limit, "4");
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
        // isRefreshing tells a refresh reply from a load-more reply. With limit 5, a load-more
        // that returns 3 items appends them and calls loadMoreEnd. One that returns 5 leaves
        // loading open for page start + 1.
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
