/*
 * Lists recommended stores of one merchant type in a pull-to-refresh view with paging. newInstance
 * stores the type in the arguments, and onCreate reads it back into type before any view exists.
 * onCreateView binds the layout and hands the adapter to the refresh view. initData wires refresh
 * and load-more handlers to a query by type, page and limit, then triggers a refresh. The
 * callbacks use the refresh state to replace or append, and roll the page back when a load-more
 * fails.
 */
package com.pelredor.dadainan.fragment.fond;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.MainMouthAdapter;
import com.pelredor.dadainan.constract.RecommendStoreFragmentContract;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.dadainan.presenter.RecommendStoreFragmentPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

import java.util.List;

/*
 *   推荐商户
 * */
public class RecommendSotreFragment extends BaseFragment implements RecommendStoreFragmentContract.View {


    /**
     * Argument key shared by newInstance and onCreate.
     */
    private static final String ARG_PARAM = "param";
    Unbinder unbinder;
    RecommendStoreFragmentContract.Presenter mPresenter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    MainMouthAdapter myAdapter;
    private int start = 1;
    private int limit = 10;
    // merchant type passed to the store query
    private int type = 1;

    public RecommendSotreFragment() {
    }

    /**
     * putInt unboxes param, so passing null throws a NullPointerException here.
     */
    public static RecommendSotreFragment newInstance(Integer param) {
        RecommendSotreFragment fragment = new RecommendSotreFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type keeps its default of 1.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend_sotre, container, false);
        unbinder = ButterKnife.bind(this, view);
        myAdapter = new MainMouthAdapter();
        refreshLayout.setAdapter(myAdapter);
        initData();
        return view;
    }

    private void initData() {
        mPresenter = new RecommendStoreFragmentPresenter();
        mPresenter.takeView(this);
        // A refresh resets start to 1 and queries the first page for the current type.
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.queryRecommendStoreByMerchantType(type, start, limit);
        });

        // Load-more advances start, e.g. from 1 to 2, before querying that page.
        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.queryRecommendStoreByMerchantType(type, start, limit);
        });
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
    public void onError(String msg) {
        super.onError(msg);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            // Rolls back the failed page so the next load-more retries the same page number.
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        onError(msg);
        super.onErrorInfo(msg, code);

    }

    @Override
    public void queryRecommendStoreByMerchantTypeSuccess(List<Mouth> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        // While refreshing, the answer is page 1 and replaces the list; otherwise it is appended.
        if (refreshLayout.isRefreshing()) {
            myAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            // A page shorter than limit, e.g. 4 of 10, is the last one, so load-more is switched
            // off.
            if (data.size() < limit) {
                myAdapter.loadMoreEnd();
            }
        }
    }
}
