/*
 * Shows a paged, pull-to-refresh list of help items and offers a post button and an emergency
 * phone button, each sending a user who is not logged in to the login screen first. onCreateView
 * binds views, registers for bus events, sets up the list and then links the presenter, and list
 * requests for type "2" go through it. Results return through getListSuccess or onError, which
 * tell a full refresh from a page load by whether the layout is still refreshing. onDestroyView
 * undoes the bus registration, presenter link and view bindings.
 */
package com.pelredor.dadainan.fragment.news;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.NewThingsHelpReleaseActivity;
import com.pelredor.dadainan.activity.PhoneHelpActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.MainNewThingsHelpAdapter;
import com.pelredor.dadainan.constract.MainNewThingsHelpFragmentContract;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.dadainan.enetity.NewThings;
import com.pelredor.dadainan.presenter.MainNewThingsHelpPresenter;
import com.pelredor.dadainan.utils.MessageEvent;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.luck.picture.lib.rxbus2.RxBus;
import com.luck.picture.lib.rxbus2.Subscribe;
import com.luck.picture.lib.rxbus2.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 新鲜事儿-求助
 */

public class MainNewThingsHelpFragment extends BaseFragment implements MainNewThingsHelpFragmentContract.View {

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    @BindView(R.id.button_copy)
    ImageView buttonCopy;
    @BindView(R.id.emergency_phone)
    ImageView emergencyPhone;
    Unbinder unbinder;

    MainNewThingsHelpFragmentContract.Presenter mPresenter;
    @BindView(R.id.bto_layout)
    RelativeLayout btoLayout;
    MainNewThingsHelpAdapter mAdapter;
    private List<Favourite> mDatas = new ArrayList<>();
    /**
     * Page number for each request: reset to 1 on refresh, raised by one before each page load and
     * lowered again after a failed one.
     */
    private int start = 1;// 起始页
    /**
     * Page size; a returned page with fewer items than this marks the end of the list.
     */
    private int limit = 10;// 每页显示条数

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_something_help, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Registration lets onMoonEvent trigger a refresh; it is undone in onDestroyView.
        RxBus.getDefault().register(this);
        initViews();
        initDatas();
        return view;
    }

    private void initDatas() {
        mPresenter = new MainNewThingsHelpPresenter();
        mPresenter.takeView(this);
    }

    protected void initViews() {

        mAdapter = new MainNewThingsHelpAdapter();
        refreshLayout.setAdapter(mAdapter);
        // Pull-to-refresh restarts paging at page 1 so the result replaces the whole list.
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            String type = "2";
            mPresenter.getNewThingsList(type, start, limit);
        });

        refreshLayout.setLoadMoreListener(() -> {
            // Raised before the request, so starting from page 1 the first load-more asks for page
            // 2.
            start++;
            String type = "2";
            mPresenter.getNewThingsList(type, start, limit);

        });
        // The loading layout shows until a result arrives and swaps it for the empty layout.
        refreshLayout.setEmptyView(R.layout.loading_view);
        refreshLayout.autoRefresh();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void getListSuccess(List<NewThings> data) {
        refreshLayout.setEmptyView(R.layout.empty_view);

        // Still refreshing means this answers a pull-to-refresh, so the data replaces the list;
        // otherwise it is a further page appended to it.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(data);
            refreshLayout.setRefreshing(false);

        } else {
            mAdapter.addData(data);
            mAdapter.loadMoreComplete();
            // With limit 10, a page of 7 items means no pages remain, so load-more is ended; a
            // full page of 10 leaves it on.
            if (data.size() < limit) {
                mAdapter.loadMoreEnd();
            }
        }

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // A failed refresh stops the spinner and shows the error layout; a failed page load steps
        // start back, e.g. page 3 fails, start drops to 2, and the next load-more asks for page 3
        // again.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            refreshLayout.setEmptyView(R.layout.error_view);
            super.onError(msg);
        } else {
            start--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        onError(msg);
    }

    @Override
    public void onDestroyView() {
        // Releases the bus registration and presenter link, then unbinds with the unbinder kept
        // from onCreateView.
        RxBus.getDefault().unregister(this);
        mPresenter.dropView();
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick(R.id.button_copy)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_copy:
                // With no user held on the application the login screen opens instead of the
                // release screen.
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, NewThingsHelpReleaseActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageEvent messageEvent) {
        // Any bus event of this type reloads the list through the same automatic refresh used at
        // start-up.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.emergency_phone)
    public void onViewClicked() {
        //紧急电话
        if (MyApplication.user==null){
            // Same login check as the post button, leading to the phone help screen when a user is
            // present.
            startActivity(new Intent(mContext,CodeLoginActivity.class));
        } else {
            startActivity(new Intent(mContext,PhoneHelpActivity.class));
        }

    }
}
