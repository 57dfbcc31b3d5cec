/*
 * Lists Favourite entries in a refreshable list and lets the user unfollow a merchant after a
 * confirm dialog. The presenter loads the list and calls back getListSuccess,
 * toAttentionMerchantSuccess or onError. A successful unfollow clears the list and requests it
 * again. An empty result or an error replaces the whole layout.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.MyFollowAdapter;
import com.pelredor.dadainan.constract.MyFollowActivityContract;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.dadainan.presenter.MyFollowPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFollowActivity extends BaseActivity implements MyFollowActivityContract.View {


    private int uId;
    MyFollowActivityContract.Presenter mPresenter;
    MyFollowAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    private List<Favourite> mDatas = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_follow);
        ButterKnife.bind(this);
        initToolBar("我的关注", true);

        super.onCreate(savedInstanceState);
        // uId comes from the "uId" extra and is 0 when the extra is absent.
        uId = getIntent().getIntExtra("uId",0);



        // This listener uses mAdapter, so mAdapter must already have been created in initViews
        // before this line runs.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.follow_no) {

                    new CircleDialog.Builder(MyFollowActivity.this)
                            .setCanceledOnTouchOutside(false)
                            .setCancelable(false)
                            .setTitle("提示")
                            .setText("是否取消关注？")
                            .setNegative("否",null)
                            .setPositive("是", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The merchant id is read from the adapter's data at the
                                    // clicked position. parseInt throws if that id is not a
                                    // decimal integer.
                                    mPresenter.closeAttentionMerchant(Integer.parseInt(mAdapter.getData().get(position).getMerchantId()));

                                }
                            })
                            .show();
                }
            }
        });

    }

    @Override
    protected void initDatas() {

        mPresenter = new MyFollowPresenter();
        mPresenter.takeView(this);
    }


    @Override
    protected void initViews() {
        mAdapter = new MyFollowAdapter();
        refreshLayout.setAdapter(mAdapter);
        // Stops any refresh indicator before the first load is requested.
        refreshLayout.setRefreshing(false);

        mPresenter.getFollowList();

        // Pull-to-refresh only stops the spinner and does not reload the list.
        refreshLayout.setRefreshListener(() -> {

        refreshLayout.setRefreshing(false);
        });

    }

    @Override
    public void getListSuccess(List<Favourite> data) {
        // An empty list swaps the content for empty_view2 and rebuilds the toolbar on the new
        // layout.
        if(data.size() >0){
            mAdapter.setNewData(data);
        }
        else {
            setContentView(R.layout.empty_view2);
            initToolBar("我的关注", true);
        }

    }

    @Override
    public void toAttentionMerchantSuccess(String data) {

        Toast.makeText(this, "取消关注成功", Toast.LENGTH_SHORT).show();
        // The shown list is emptied at once, then the reload request refills it through
        // getListSuccess.
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
        mPresenter.getFollowList();

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // The error layout replaces the content, so the toolbar has to be set up again.
        setContentView(R.layout.error_view2);
        initToolBar("我的关注", true);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter attached in initDatas.
        mPresenter.dropView();
    }
}
