/*
 * Shows a pageable list of MarriageLove entries in a SixRefreshLayout and lets the user open a
 * release screen from the fabu button. A pull to refresh resets start to page 1, and a load-more
 * increments it; both ask MainMarriageLoveActivityPresenter.getRecList for limit items. Replies
 * come back through getListSuccess or onError, which use refreshLayout.isRefreshing() to tell a
 * refresh reply from a load-more reply. Any RxBus MessageEvent triggers a new refresh, and the
 * activity stays registered from onCreate to onDestroy.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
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

public class MarriageLoveActivity extends BaseActivity implements MainMarriageLoveActivityContract.View {

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.fabu)
    TextView fabu;
    private MarriageLoveAdapter myAdapter;
    MainMarriageLoveActivityPresenter mPresenter;
    /**
     * Passed unchanged to ReleaseActivity as the "type" extra.
     */
    private String type = "1";
    /**
     * 1-based page number; it is advanced before each load-more request and rolled back when that
     * request fails.
     */
    private int start = 1;
    private int limit = 10;
    private List<MarriageLove> mDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_marriage_love);
        // Views must be bound before initViews uses refreshLayout.
        ButterKnife.bind(this);
        initToolBar("婚恋", true);
        super.onCreate(savedInstanceState);
        RxBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        myAdapter = new MarriageLoveAdapter();
        refreshLayout.setAdapter(myAdapter);
        mPresenter = new MainMarriageLoveActivityPresenter();
        mPresenter.takeView(this);
        refreshLayout.setRefreshListener(() ->{
            start = 1;
            mPresenter.getRecList(1, start,limit);
        });
        refreshLayout.setLoadMoreListener(() -> {
            // start is incremented before the request, e.g. from 1 to 2 for the second page of 10;
            // onError undoes this if the call fails.
            start++;
            mPresenter.getRecList(1, start,limit);
        });
        // The loading view shows while the first autoRefresh is in flight; getListSuccess swaps in
        // the empty view, so an empty result reads as empty, and a failed refresh swaps in the
        // error view.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();

    }

    @Override
    public void getListSuccess(List<MarriageLove> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);
        // A refreshing state means this reply answers the refresh listener, so the list is
        // replaced; otherwise it answers load-more and is appended.
        if (refreshLayout.isRefreshing()){
            myAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        }else{//加载更多
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            // A short page ends paging: with limit 10, a page of 7 items calls loadMoreEnd right
            // after loadMoreComplete.
            if (data.size() < limit) {
                myAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        }else{//加载更多
            // Undoes the increment from the load-more listener, so a retry asks for the same page
            // again.
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Runs the refresh or load-more rollback from onError before the base handling of the
        // code.
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Override
    protected void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent){
        // Any MessageEvent reloads from page 1; the event's contents are not read.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.fabu)
    public void onViewClicked() {
        // With no logged-in user, the login screen opens instead of the release screen.
        if (MyApplication.user==null){
            startActivity(new Intent(this,CodeLoginActivity.class));
        }else{
            Intent intent = new Intent(this, ReleaseActivity.class);
            intent.putExtra("type",type);
            startActivity(intent);
        }
    }
}
