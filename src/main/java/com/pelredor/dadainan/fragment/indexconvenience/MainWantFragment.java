/*
 * Presents category 3 items in a paged pull-to-refresh list with a publish button that opens the
 * house-info screen. initData wires refresh and load-more to the presenter's getRecList. The
 * presenter's replies go to getListSuccess or onError, where the refreshing flag separates a full
 * reload from an appended page. A MessageEvent on RxBus restarts the load, and onDestroyView
 * releases the bus, the presenter and the bindings in that order.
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
import com.pelredor.dadainan.activity.ReleaseHouseInfoActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.MainWantAdapter;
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

public class MainWantFragment extends BaseFragment implements MainMarriageLoveActivityContract.View {

    Unbinder unbinder;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    MainWantAdapter mAdapter;
    /**
     * One-based page number shared by the refresh and load-more listeners and the error handler.
     */
    private int start = 1;
    private int limit = 10;
    private List<MarriageLove> mDatas =new ArrayList<>();
    MainMarriageLoveActivityPresenter mPresenter;
    /**
     * Becomes the type extra for ReleaseHouseInfoActivity; the list requests use the number 3.
     */
    private String type="3";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_index_want, container, false);
        unbinder = ButterKnife.bind(this, view);
        RxBus.getDefault().register(this);
        mAdapter = new MainWantAdapter();
        refreshLayout.setAdapter(mAdapter);
        initData();
        return view;
    }

     private void initData() {
        mPresenter = new MainMarriageLoveActivityPresenter();
        mPresenter.takeView(this);
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.getRecList(3, start, limit);
        });

        refreshLayout.setLoadMoreListener(() -> {
            start++;
            mPresenter.getRecList(3, start, limit);
        });
        // Shown while the first page loads. Later it is replaced by empty_view on success or by
        // error_view on a failed refresh.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.fabu)
    public void onViewClicked() {
        // A user who is not logged in is sent to the login screen instead of the publish screen.
        if (MyApplication.user == null) {
            Intent intent = new Intent(mContext, CodeLoginActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, ReleaseHouseInfoActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        // The bus and presenter are released before unbinding, so no event or reply can call into
        // refreshLayout after it becomes null.
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getListSuccess(List<MarriageLove> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();

            // A page shorter than limit is treated as the last one. With limit 10, 9 items end
            // load-more, but exactly 10 items allow one more request.
            if (data.size()<limit){
                mAdapter.loadMoreEnd();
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
            // Reverses the load-more increment so the retry fetches the same page. For example,
            // start 5 to 6 fails, goes back to 5, and the next load-more asks for 6 again.
            start--;
            mAdapter.loadMoreFail();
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
