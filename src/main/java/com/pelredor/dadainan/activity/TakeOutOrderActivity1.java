/*
 * Shows a paged, pull-to-refresh list of take-out orders whose request, toolbar title and row
 * actions depend on the "type" extra: 0 calls orderList, 1 queryRiderOrder, 2 waitSendOutOrderList
 * with the "id" extra. init reads the extras and attaches a TakeOutOrderPresenter; initViews
 * builds the adapter and wires refresh and load-more to doPost. Results come back through
 * getOrderListSuccess or onError, which share the start counter, and each action success triggers
 * a new refresh.
 */
package com.pelredor.dadainan.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.TakeOutOrderAdapter;
import com.pelredor.dadainan.constract.TakeOutOrderContract;
import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.dadainan.fragment.RefundDialogFragment;
import com.pelredor.dadainan.presenter.TakeOutOrderPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;

import java.util.List;

/**
 *  外卖订单
 */
public class TakeOutOrderActivity1 extends BaseActivity implements TakeOutOrderContract.View ,TakeOutOrderAdapter.OnItemClickListener, RefundDialogFragment.OnOkClickListener{

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    /**
     * Selects the request in doPost, the title in init and the button actions; values outside 0 to
     * 2 load nothing.
     */
    int type = 0;

    TakeOutOrderAdapter mAdapter;
    TakeOutOrderContract.Presenter mPresenter;

    /**
     * start is the 1-based page asked for next; limit is the page size and the short-page test.
     */
    private int start=1,limit=10;

    String id;
    /**
     * Holds the order picked for refund between opening the dialog and its OK; empty means none
     * was picked.
     */
    String refundOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_take_out_order);
        ButterKnife.bind(this);
        // Types outside 0 to 2 get no title from init, so this single-space title stays.
        initToolBar(" ", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        init();
    }

    @Override
    protected void initViews() {

        // type is read once here, so the rows match the extra only if init ran first through
        // initDatas.
        mAdapter = new TakeOutOrderAdapter(type);
        mAdapter.addOnItemCLickListener(this);

        refreshLayout.setAdapter(mAdapter);
        refreshLayout.setRefreshing(false);

        // Listeners are registered once here; onResume in this class adds no reload, so returning
        // to the screen does not refresh the list.
        refreshLayout.setRefreshListener(() -> {
            //刷新
            start=1;
            doPost();
        });
        refreshLayout.setLoadMoreListener(() -> {
            //加载更多
            start+=1;
            doPost();
        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }

    //获取数据
    private void doPost() {
        // Refresh sets start to 1 and load-more adds 1 before this runs, so pages go 1, 2, 3 of 10
        // rows.
        if(type == 0) {
            mPresenter.orderList(start,limit);
        }else if(type == 1) {
            mPresenter.queryRiderOrder(start,limit);
        }else if(type == 2) {
            mPresenter.waitSendOutOrderList(start,limit,id);
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // Sends error info through onError so the refresh state or page counter is reset too.
        onError(msg);
        super.onErrorInfo(msg, code);
    }

    @Override
    protected void onResume(){
        super.onResume();
    }

    private void init() {

        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getStringExtra("id");

        if(type == 0) {
            initToolBar("订单", true);
        } else if(type == 1){
            initToolBar("我的派单", true);
        } else if(type == 2){
            initToolBar("我要送", true);
        }

        mPresenter = new TakeOutOrderPresenter();
        // The presenter calls back into this activity until onDestroy drops it.
        mPresenter.takeView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Failed refresh shows the error view; a failed load-more moves start back, so after page
        // 2 fails start is 1 and the next load-more asks for 2 again.
        if(refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        }else{
            start--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent lets init pick up the new type and id before the adapter is rebuilt
        // for them.
        setIntent(intent);
        init();
        // The rows follow the new type too.
        mAdapter = new TakeOutOrderAdapter(type);
        mAdapter.addOnItemCLickListener(this);
        refreshLayout.setAdapter(mAdapter);

        refreshLayout.setRefreshListener(() -> {
            //刷新
            start=1;
            doPost();
        });
        refreshLayout.setLoadMoreListener(() -> {
            //加载更多
            start+=1;
            doPost();
        });
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
        super.onNewIntent(intent);
    }

    @Override
    public void getOrderListSuccess(List<TakeOutOrder> orders) {
        // Leaves the loading view so an empty result shows the empty layout.
        refreshLayout.setEmptyView(R.layout.empty_view);

        // Refresh results replace the rows; load-more results are appended, and a page under
        // limit, e.g. 4 of 10, ends further loading.
        if(refreshLayout.isRefreshing()) {
            mAdapter.setNewData(orders);
            refreshLayout.setRefreshing(false);
        }else{
            mAdapter.addData(orders);
            mAdapter.loadMoreComplete();
            if(orders.size() < limit) {
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public void riderRobOrderSuccess() {
        refreshLayout.autoRefresh();
    }

    @Override
    public void riderSendFinishSuccess() {
        // Reloads page 1 so the updated order is shown.
        refreshLayout.autoRefresh();
    }

    @Override
    public void updateEvaluateSuccess(String s) {
        Toast.makeText(getApplicationContext(), ""+s, Toast.LENGTH_SHORT).show();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onRefundSuccess(String msg) {
        Toast.makeText(getApplicationContext(), "" + msg, Toast.LENGTH_SHORT).show();
        refreshLayout.autoRefresh();
    }

    @Override
    public void onItemClick(TakeOutOrder item) {

        Intent intent = new Intent(this, OrderDetailActivity.class);
        intent.putExtra("BEAN", item);
        intent.putExtra("isRider", type == 2);
        startActivity(intent);
    }

    @Override
    public void onButtonClick(TakeOutOrder item) {
        // Only the expected state label for the mode triggers anything; other rows ignore the
        // button.
        if(type == 2) {
            if("已接单".equals(item.getOrderTakeOutState())) {
                mPresenter.riderRobOrder(String.valueOf(item.getOrderId()));
            }
        }else if(type == 1) {
            if("配送中".equals(item.getOrderTakeOutState())) {
                mPresenter.riderSendFinish(String.valueOf(item.getOrderId()));
            }
        }else if(type ==0) {
            if("已付款".equals(item.getOrderTakeOutState()) || "已拒单".equals(item.getOrderTakeOutState())) {
                //退款
                refundOrderId = String.valueOf(item.getOrderId());
                RefundDialogFragment dialogFragment = new RefundDialogFragment();
                dialogFragment.addOnOkClickListener(this);
                dialogFragment.show(getSupportFragmentManager(), "dialog");
            }else if("配送完成".equals(item.getOrderTakeOutState())) {
                //评论
                final String[] items = {"好评","中评","差评"};
                AlertDialog dialog = new AlertDialog.Builder(this)
                        .setTitle("评价")
                        .setIcon(R.mipmap.icon_flower)
                        .setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Picks 0, 1, 2 map to "30", "20", "10" for the order, and any
                                // pick closes the dialog.
                                if(which ==0) {
                                    mPresenter.updateEvaluate(String.valueOf(item.getOrderId()), "30");
                                }else if(which == 1){
                                    mPresenter.updateEvaluate(String.valueOf(item.getOrderId()), "20");
                                }else if(which == 2){
                                    mPresenter.updateEvaluate(String.valueOf(item.getOrderId()), "10");
                                }
                                dialog.dismiss();
                            }
                        }).create();
                dialog.show();
            }else if("未付款".equals(item.getOrderTakeOutState())) {

                //进入付款界面
                Intent intent = new Intent(this, CheckActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("discount", item.getOrderDiscount());
                intent.putExtra("vipDiscount", item.getOrderDiscount());
                intent.putExtra("merchantId", item.getOrderMerchantId());
                intent.putExtra("merchantIdDetails", String.valueOf(item.getOrderId()));
                // getRealMoney is divided by 100.00, so 1250 is sent as 12.5.
                intent.putExtra("money", item.getRealMoney() / 100.00);
                startActivity(intent);
            }

        }

    }

    @Override
    public void onOkClicked(String account, String name) {
        // OK is ignored until a refund row has been chosen.
        if(!TextUtils.isEmpty(refundOrderId)) {
            mPresenter.refund(refundOrderId, account, name);
        }
    }
}
