/*
 * Compound view that creates in code a SwipeRefreshLayout holding a RecyclerView with a vertical
 * LinearLayoutManager, and adds it to this FrameLayout. Callers drive pull-to-refresh and list
 * loading through this one widget. A swipe and autoRefresh both reach the same onRefreshListener.
 * Load-more and the empty view are delegated to the BaseQuickAdapter. setAdapter must come before
 * setEmptyView and setLoadMoreListener, which throw NullPointerException otherwise.
 */
package com.pelredor.fastlibrary.view;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.fastlibrary.R;

/**
 * 刷新加载布局
 */

public class SixRefreshLayout extends FrameLayout {

    private SwipeRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private BaseQuickAdapter mAdapter;
    private onRefreshListener refreshListener;

    public SixRefreshLayout(@NonNull Context context) {
        super(context, null);
        initViews(context);
    }

    public SixRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initViews(context);
    }

    public SixRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * All three constructors end here, so the hierarchy is the same whether the view is inflated
     * from XML or built in code.
     */
    private void initViews(Context context) {
        mRefreshLayout = new SwipeRefreshLayout(context);
        addView(mRefreshLayout);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    /**
     * Replaces the default linear manager, for example with a grid one.
     */
    public void setLayoutMananger(RecyclerView.LayoutManager layoutMananger) {
        mRecyclerView.setLayoutManager(layoutMananger);
    }


    /**
     * Posting runs the work on a later turn of the UI thread's message queue, so calling it from
     * setup code still shows the spinner. Setting refreshing programmatically does not fire
     * SwipeRefreshLayout's own listener, so the stored listener is called directly. If no listener
     * is stored yet, only the spinner appears.
     */
    public void autoRefresh() {
        mRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRefreshLayout.setRefreshing(true);
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
            }
        });

    }

    /**
     * Kept in mAdapter because setEmptyView and setLoadMoreListener delegate to it.
     */
    public void setAdapter(BaseQuickAdapter adapter) {
        this.mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
    }

    public void setEmptyView(int layoutResId) {
        if (mAdapter == null) {
            throw new NullPointerException("setEmptyView must after setAdapter");
        }
        mAdapter.setEmptyView(layoutResId);
    }

    public boolean isRefreshing() {
        return mRefreshLayout.isRefreshing();
    }

    /**
     * Pass false when a refresh finishes; otherwise the spinner keeps turning.
     */
    public void setRefreshing(boolean isRefresh) {
        mRefreshLayout.setRefreshing(isRefresh);
    }


    /**
     * Stores the listener for autoRefresh and forwards swipe gestures to it; calling this again
     * replaces both.
     */
    public void setRefreshListener(@NonNull final onRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListener.onRefresh();
            }
        });
    }

    /**
     * Passing mRecyclerView binds the adapter's load-more trigger to this list.
     */
    public void setLoadMoreListener(@NonNull final onLoadMoreListener loadMoreListener) {
        if (mAdapter == null) {
            throw new NullPointerException("setLoadMoreListener must after setAdapter");
        }
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreListener.onLoadMore();
            }
        }, mRecyclerView);
    }


    public interface onRefreshListener {
        void onRefresh();
    }

    public interface onLoadMoreListener {
        void onLoadMore();
    }
}
