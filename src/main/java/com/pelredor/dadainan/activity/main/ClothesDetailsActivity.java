/*
 * Shows one item's details as HTML in a WebView. onCreate reads the id and type extras, asks the
 * presenter for the item by id, and picks the toolbar title from the type. The presenter answers
 * through getInvitationInfoSuccess, which loads the returned HTML into the web view. initDatas
 * creates the presenter and sets up the web view, and onDestroy releases both.
 */
package com.pelredor.dadainan.activity.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.GetInvitationInfoContract;
import com.pelredor.dadainan.enetity.ClothesDetails;
import com.pelredor.dadainan.presenter.GetInvitationInfoPresenter;

public class ClothesDetailsActivity extends BaseActivity implements GetInvitationInfoContract.View {


    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.webView1)
    WebView mWebview;

   WebSettings mWebSettings;
    private String title;
    GetInvitationInfoContract.Presenter mPresenter;
    private String context;
    private int Id;
    private  int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_clothes_details);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        Intent intent=getIntent();
        Id = intent.getIntExtra("id", 0);
        title=intent.getStringExtra("title");
     type = intent.getIntExtra("type",0);
        // mPresenter is assigned only in initDatas, so that method must have run before this call.
        mPresenter.getInvitationInfo(Id);
        // Types 1 to 4 each select a category-specific toolbar title; for example, type 4 gives
        // the clothing-details title. Any other value, including the missing-extra default 0, gets
        // the generic activity-details title.
        if (type == 1) {
            initToolBar("餐饮详情",true);
        } else  if (type == 2) {
            initToolBar("不锈钢详情",true);
        }else  if (type == 3) {
            initToolBar("美容代购详情",true);
        }else  if (type == 4) {
            initToolBar("服装详情",true);
        } else {
            initToolBar("活动详情",true);
        }
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mPresenter = new GetInvitationInfoPresenter();
        mPresenter.takeView(this);
        mWebSettings = mWebview.getSettings();
        mWebview.getSettings().setBlockNetworkImage(false);
        // Mixed-content mode exists only from API 21, hence the version check. Compatibility mode
        // lets an HTTPS page load some HTTP content, such as images.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //系统默认会通过手机浏览器打开网页，为了能够直接通过WebView显示网页，则必须设置
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient(){});
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the web view's own history. Only when there is none does it
        // fall through to the normal back handling, which leaves the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //销毁Webview
    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        if (mWebview != null) {
            // Blank content and cleared history are set before the view is detached from its
            // parent and destroyed. The field is then nulled, so the null check stops a second
            // pass.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();

            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        super.onDestroy();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }

    @Override
    public void getInvitationInfoSuccess(ClothesDetails data) {
        context=data.getContext();
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebview.getSettings().setBlockNetworkImage(false);
        // The HTML arrives as a string, so it is loaded as data with no base URL, and relative
        // links inside it have nothing to resolve against.
        mWebview.loadDataWithBaseURL(null, context, "text/html", "UTF-8", null);
    }
}
