/*
 * Lists Order entries in a refreshable list loaded by the presenter, which reports back through
 * getListSuccess or onError. Here pull-to-refresh requests the list again. An empty result or an
 * error replaces the content with a separate layout.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.MyOrderAdapter;
import com.pelredor.dadainan.constract.MyOrderActivityContract;
import com.pelredor.dadainan.enetity.Order;
import com.pelredor.dadainan.presenter.MyOrderPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyOrderActivity extends BaseActivity  implements MyOrderActivityContract.View{

    MyOrderActivityContract.Presenter mPresenter;
    MyOrderAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    String userId;

    private List<Order> mDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initToolBar("我的订单", true);
        // setContentView and ButterKnife.bind run before super.onCreate, so refreshLayout is bound
        // before the base class's onCreate executes.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {

        mPresenter = new MyOrderPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {

        mAdapter = new MyOrderAdapter();
        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshing(false);

        mPresenter.getList();

        // The spinner is stopped at once rather than when data arrives, and getList is then
        // requested again.
        refreshLayout.setRefreshListener(() -> {

            refreshLayout.setRefreshing(false);
            mPresenter.getList();
        });
    }

    @Override
    public void getListSuccess(List<Order> data) {

        // A non-empty result replaces the adapter's data. An empty one swaps in empty_view2 and
        // sets the toolbar up again on it.
        if(data.size() >0){
            mAdapter.setNewData(data);
        }
        else {
            setContentView(R.layout.empty_view2);
            initToolBar("我的订单", true);
        }


    }


    @Override
    public void onError(String msg) {
        super.onError(msg);
        // The content is swapped for error_view2 after the base class handles the error, so the
        // toolbar is rebuilt.
        setContentView(R.layout.error_view2);
        initToolBar("我的订单", true);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter taken in initDatas.
        mPresenter.dropView();
    }
}
