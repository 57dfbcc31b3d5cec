/*
 * Lists help phone numbers one page at a time in a pull-to-refresh list: refreshing reloads page
 * 1, scrolling to the end asks the presenter for the next page, and LoadEmergencyCallSuccess
 * replaces or appends data depending on whether a refresh is running. onError mirrors that split,
 * showing an error view after a failed refresh or rolling the page counter back after a failed
 * load-more.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.PhoneHelpAdapter;
import com.pelredor.dadainan.constract.PhoneHelpContract;
import com.pelredor.dadainan.enetity.EmergencyCall;
import com.pelredor.dadainan.presenter.PhoneHelpPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

import java.util.List;

public class PhoneHelpActivity extends BaseActivity implements PhoneHelpContract.View {
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    PhoneHelpPresenter mPresenter;
    PhoneHelpAdapter myAdapter;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * start is the 1-based page number and limit the page size sent to the presenter; start moves
     * up on load-more and resets on refresh.
     */
    private int start = 1, limit = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_phone_help);
        ButterKnife.bind(this);
        initToolBar("求助电话", true);
        super.onCreate(savedInstanceState);
        // The presenter is created after super.onCreate and after binding, and receives this view
        // before any load is requested.
        mPresenter = new PhoneHelpPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initDatas() {
    }


    @Override
    protected void initViews() {
        myAdapter = new PhoneHelpAdapter();
        refreshLayout.setAdapter(myAdapter);
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            mPresenter.LoadEmergencyCall(start, limit);
        });
        refreshLayout.setLoadMoreListener(() -> {
            // Advanced before the request, so a failure must step it back, as done in onError.
            start += 1;
            mPresenter.LoadEmergencyCall(start, limit);
        });
        // A loading layout fills the list until the first page arrives.
        refreshLayout.setEmptyView(R.layout.loading_view);
        // Triggers the refresh listener, which requests page 1.
        refreshLayout.autoRefresh();

    }


    @Override
    public void LoadEmergencyCallSuccess(List<EmergencyCall> data) {
        // The refreshing flag tells whether this page answers a refresh (replace the list) or a
        // load-more (append to it).
        if(refreshLayout.isRefreshing()){
            myAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);
        }else{
            myAdapter.addData(data);
            myAdapter.loadMoreComplete();
            // A short page marks the end; e.g. 7 entries with limit 10 stops further load-more,
            // while exactly 10 allows another request.
            if (data.size() < limit) {
                myAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            // Shown only for a failed refresh; a failed load-more keeps the rows already listed.
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        }else{
            // Undoes the increment from the load-more listener, so a retry asks again for the page
            // that failed; e.g. page 3 fails, start goes back to 2, and the next load-more
            // requests 3.
            start--;
            myAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int errorCode) {
        // Coded errors go through the same refresh or load-more handling before the base class
        // sees the error code.
        onError(msg);
        super.onErrorInfo(msg, errorCode);
    }
}
