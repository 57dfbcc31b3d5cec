/*
 * Shows one item from the home list: it requests the item by its "id" int extra and, on success,
 * shows an author/date/read-count line plus the HTML body in a WebView. The like and comment
 * callbacks are part of the contract and do nothing here.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.LookFreshContract;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.dadainan.presenter.LookFreshPresenter;

/**
 * 首页列表详情：列表项的 id 是新鲜事 id，内容取自 freshNews/loadFreshNewInfo
 */
public class MainIndexDerailsActivity extends BaseActivity implements LookFreshContract.View {

    private LookFreshContract.Presenter mPresenter;
    private TextView info;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_index_details);
        super.onCreate(savedInstanceState);
        initToolBar("详情", true);
    }

    @Override
    protected void initViews() {
        info = (TextView) findViewById(R.id.details_info);
        webView = (WebView) findViewById(R.id.details_web);
        webView.setWebViewClient(new WebViewClient());
        // 参数顺序：id、页码、每页条数
        mPresenter.getLookFresh(getIntent().getIntExtra("id", 0), 1, 10);
    }

    @Override
    protected void initDatas() {
        mPresenter = new LookFreshPresenter();
        mPresenter.takeView(this);
    }

    @Override
    public void getListSuccess(LookFresh data) {
        // For example, author "Li", date "2018-01-01" and 5 reads show as "Li  2018-01-01  阅读 5".
        info.setText(data.getUserName() + "  " + data.getPostedDate() + "  阅读 " + data.getReadCount());
        webView.loadDataWithBaseURL(null, data.getHtmlContent(), "text/html", "UTF-8", null);
    }

    /**
     * Like and comment results are not shown on this screen.
     */
    @Override
    public void getLikeSuccess(String data) {
    }

    @Override
    public void getCommentSuccess(String data) {
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}
