// Stand-in for EasyRefreshLayout (com.ajguan.library): a SwipeRefreshLayout whose RecyclerView child also asks for more at its end.
package com.ajguan.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EasyRefreshLayout extends SwipeRefreshLayout {

    private EasyEvent easyEvent;
    /** onLoadMore 之后到 closeLoadView 之前为 true */
    private boolean loading;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this::refreshing);
    }

    public void addEasyEvent(EasyEvent event) {
        easyEvent = event;
    }

    /** 显示刷新并回调 onRefreshing */
    public void autoRefresh() {
        post(() -> {
            setRefreshing(true);
            refreshing();
        });
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    /**
     * In this stub it only clears the flag, while the library also hides its load-more footer,
     * which this stub never shows.
     */
    public void closeLoadView() {
        loading = false;
    }

    private void refreshing() {
        loading = false;
        if (easyEvent != null) {
            easyEvent.onRefreshing();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RecyclerView) {
                ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && !recyclerView.canScrollVertically(1) && !loading && !isRefreshing() && easyEvent != null) {
                            loading = true;
                            easyEvent.onLoadMore();
                        }
                    }
                });
            }
        }
    }

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }
}
