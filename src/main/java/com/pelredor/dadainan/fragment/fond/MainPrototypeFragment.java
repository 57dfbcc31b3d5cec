/*
 * Lists items in a pull-to-refresh view with paging. onCreateView binds the layout and hands the
 * adapter to the refresh view, and initData wires refresh and load-more handlers to the
 * presenter's paged query before triggering a refresh. Refreshes reset start to 1, load-more
 * raises it, and the success and error callbacks use the refresh state to choose between replacing
 * and appending.
 */
package com.pelredor.dadainan.fragment.fond;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.MainPrototypeAdapter;
import com.pelredor.dadainan.constract.MainPrototypeFragmentContract;
import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.dadainan.presenter.MainPrototypeFragmentPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

import java.util.List;

public class MainPrototypeFragment extends BaseFragment implements MainPrototypeFragmentContract.View {


    Unbinder unbinder;
    MainPrototypeFragmentContract.Presenter mPresenter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    MainPrototypeAdapter mAdapter;
    private int start = 1;
    private int limit = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fond_prototype, container, false);
        unbinder = ButterKnife.bind(this, view);
        mAdapter = new MainPrototypeAdapter();
        refreshLayout.setAdapter(mAdapter);
        initData();
        return view;
    }

    private void initData() {
        mPresenter = new MainPrototypeFragmentPresenter();
        mPresenter.takeView(this);
        // Refresh always restarts from page 1.
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.getloadAllActivity(start, limit);
        });

        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getloadAllActivity(start, limit);
        });
        // The loading layout fills the list until the first answer swaps in the empty layout.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.dropView();
        unbinder.unbind();
    }

    @Override
    public void getListSuccess(List<Prototype> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        // A result that arrives while refreshing replaces the list; any other result is a further
        // page appended below.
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
    public void getListSuccessDetails(Prototype data) {

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            // Undoes the increment from the failed load-more, e.g. start 3 falls back to 2, so the
            // next attempt asks for page 3 again.
            start--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        onError(msg);
        super.onErrorInfo(msg, code);
    }
}
