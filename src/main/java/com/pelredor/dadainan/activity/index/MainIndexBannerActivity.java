/*
 * Shows the detail page for a banner: the "id" int extra goes to the presenter, and the returned
 * HTML is rendered in a WebView. The presenter is created in initDatas and used in initViews, so
 * initDatas must run first.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.GetInvitationInfoContract;
import com.pelredor.dadainan.enetity.ClothesDetails;
import com.pelredor.dadainan.presenter.GetInvitationInfoPresenter;

/**
 * 首页轮播图详情：轮播图的 id 是活动 id，内容取自 activity/getTabDetail
 */
public class MainIndexBannerActivity extends BaseActivity implements GetInvitationInfoContract.View {

    private GetInvitationInfoContract.Presenter mPresenter;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_index_banner);
        super.onCreate(savedInstanceState);
        initToolBar("活动详情", true);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.banner_web);
        // With a WebViewClient set, links followed inside the page load in this WebView instead of
        // leaving the app.
        webView.setWebViewClient(new WebViewClient());
        // A missing "id" extra becomes 0 and is still sent.
        mPresenter.getInvitationInfo(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected void initDatas() {
        mPresenter = new GetInvitationInfoPresenter();
        mPresenter.takeView(this);
    }

    @Override
    public void getInvitationInfoSuccess(ClothesDetails data) {
        // The text is loaded as UTF-8 HTML with no base URL, so relative links in it have nothing
        // to resolve against.
        webView.loadDataWithBaseURL(null, data.getContext(), "text/html", "UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}
