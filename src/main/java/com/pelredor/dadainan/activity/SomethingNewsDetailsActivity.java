/*
 * Shows one fresh-news item: a header with author, avatar, read count, time, a like button and the
 * item's HTML in a WebView, placed above a comment list in a refresh layout, with a comment box
 * and send button below. onCreate reads the item id from the intent, inflates the header and
 * configures the WebView before calling super.onCreate. initDatas attaches a LookFreshPresenter,
 * and initViews adds the header to the adapter and wires pull-to-refresh to getLookFresh. Results
 * come back through getListSuccess, getCommentSuccess and onErrorInfo. The activity is registered
 * with RxBus in onCreate and unregistered in onDestroy.
 */
package com.pelredor.dadainan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.SomethingNewsDetailsAdapter;
import com.pelredor.dadainan.constract.LookFreshContract;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.dadainan.presenter.LookFreshPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.rxbus2.RxBus;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class SomethingNewsDetailsActivity extends BaseActivity implements LookFreshContract.View {


    //评论布局
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.edit_text)
    EditText editText;
    /**
     * Found in onCreate by the same edit_text id as editText. onViewClicked checks one and posts
     * the other's text, and getCommentSuccess clears this one.
     */
    EditText commentEditText;
    ImageView headImage, goodImage;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    private SomethingNewsDetailsAdapter mAdapter;
    TextView textTime, nameText, titleText, readerText, extraText;
    WebView mWebview;
    WebSettings mWebSettings;
    /**
     * start is the page sent with getLookFresh and is reset to 1 on every refresh. limit is the
     * page size and also the threshold in getListSuccess for deciding that no more comments
     * remain.
     */
    private int start = 1, limit = 10;

    private List<LookFresh> mLookDatas = new ArrayList<>();
    LookFreshContract.Presenter mPresenter;
    private LookFresh mDatas;
    private int id;
    private List<LocalMedia> selectList = new ArrayList<>();
    View headerView;
    private String htmlContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.main_news_help_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        //获取新鲜事id
        if (intent.getIntExtra("type", 0) == 3) {
            // Type 3 carries the id as a string extra named id1. parseInt throws
            // NumberFormatException if that extra is missing or not numeric.
            id = Integer.parseInt(intent.getStringExtra("id1"));
        } else {
            // Any other type uses the int extra id, which defaults to 0 when absent.
            id = intent.getIntExtra("id", 0);
        }

        //详情头部布局
        headerView = LayoutInflater.from(this).inflate(R.layout.activity_something_news_details_head, refreshLayout, false);
        // The header is inflated with refreshLayout only for layout params and is not attached
        // yet, so its views are looked up in headerView. edit_text, by contrast, lives in the
        // activity layout.
        titleText = (TextView) headerView.findViewById(R.id.text_title);
        headImage = (ImageView) headerView.findViewById(R.id.image_head);
        nameText = (TextView) headerView.findViewById(R.id.text_name);
        readerText = (TextView) headerView.findViewById(R.id.text_reader);
        goodImage = (ImageView) headerView.findViewById(R.id.image_good);
        textTime = (TextView) headerView.findViewById(R.id.text_time);
        commentEditText = (EditText) findViewById(R.id.edit_text);

        //获取详情中的webview
        mWebview = (WebView) headerView.findViewById(R.id.webView1);
        mWebSettings = mWebview.getSettings();
        // Network images are allowed so pictures in the HTML load. From Lollipop on, compatibility
        // mode lets some insecure content load inside a secure page.
        mWebview.getSettings().setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使得网页可以使用WebView打开
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 如果不需要其他对点击链接的操作，则使用这种方式
                view.loadUrl(url);

                // Loading the url in this same WebView and returning true keeps link navigation
                // inside the header. That history is what onKeyDown steps back through.
                return true;
            }
        });
        mWebview.setWebChromeClient(new WebChromeClient());

        //设置标题
        initToolBar("新鲜事详情", true);
        //点赞
        goodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This first like listener only sends getLike. getListSuccess replaces it once the
                // item's like state is known.
                mPresenter.getLike(id);
            }
        });
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        //MVP
        mPresenter = new LookFreshPresenter();
        // Attaches this activity as the presenter's view; the LookFreshContract.View callbacks
        // below receive its results.
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        mAdapter = new SomethingNewsDetailsAdapter();
        // The header is added before the adapter is set, so it sits above the comments.
        mAdapter.addHeaderView(headerView);
        //设置适配器
        refreshLayout.setAdapter(mAdapter);
        //设置下拉刷新
        refreshLayout.setRefreshListener(() -> {
            // Each refresh reloads page 1. Both branches make the same call, whether or not a user
            // is logged in.
            start = 1;
            if (MyApplication.user == null) {
                mPresenter.getLookFresh(id, start, limit);
            } else {
                mPresenter.getLookFresh(id, start, limit);
            }
        });
        //开始刷新
        refreshLayout.autoRefresh();
        //edit_text监听内容变化
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.e(s.toString());
                // The colour is only a hint: light gray for empty text, deep sky blue otherwise.
                // onViewClicked checks for empty text on its own.
                if (s.toString().isEmpty()) {
                    sendButton.setTextColor(ContextCompat.getColor(SomethingNewsDetailsActivity.this, R.color.lightgray));
                } else {
                    sendButton.setTextColor(ContextCompat.getColor(SomethingNewsDetailsActivity.this, R.color.deepskyblue));
                }
            }
        });
    }

    //返回键优先让webview返回上一页
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the WebView's previous page while it has history and consumes the key. Only
        // when it has none does the activity handle back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        if (mWebview != null) {
            // Blank content is loaded and history cleared. The WebView is then detached from its
            // parent before destroy, and the field is nulled so later code sees it as gone.
            mWebview.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebview.clearHistory();
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
            mWebview = null;
        }
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getListSuccess(LookFresh data) {
        // isLike is compared as the strings 1 (liked, good icon) and 0 (not liked, good1 icon).
        // Any other value leaves the icon unchanged, and null throws here.
        if (data.getIsLike().equals("1")) {
            Glide.with(this).load(R.mipmap.good).into(goodImage);
        } else if (data.getIsLike().equals("0")) {
            Glide.with(this).load(R.mipmap.good1).into(goodImage);
        }
        //点赞
        goodImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getIsLike().equals("1")) {
                    Toast.makeText(SomethingNewsDetailsActivity.this, "已经被赞", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getLike(id);
                    Glide.with(SomethingNewsDetailsActivity.this).load(R.mipmap.good).into(goodImage);
                    Toast.makeText(SomethingNewsDetailsActivity.this, "点赞成功", Toast.LENGTH_SHORT).show();
                }

            }
        });

        GlideApp.with(this)
                .load(data.getUserHeadPortrait())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(headImage);

        //设置读者显示
        nameText.setText(data.getUserName());
        // The read count gets the suffix 阅读, so 25 is shown as 25阅读.
        readerText.setText(data.getReadCount() + "阅读");
        //时间显示
        textTime.setText(data.getPostedDate());

        //详情内容显示
        htmlContent = data.getHtmlContent();
        mWebview.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebview.getSettings().setBlockNetworkImage(false);
        // Every successful load replaces the WebView content with this item's HTML, decoded as
        // UTF-8.
        mWebview.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null);

        // While refreshing, the comment list is replaced; otherwise the page is appended. A page
        // shorter than limit, such as 7 comments with limit 10, ends load-more and shows a
        // no-more-data toast.
        if (refreshLayout.isRefreshing()) {
            mAdapter.setNewData(data.getFreshNewsCommentariesVos());
            refreshLayout.setRefreshing(false);
        } else {
            mAdapter.addData(data.getFreshNewsCommentariesVos());
            mAdapter.loadMoreComplete();
            if (data.getFreshNewsCommentariesVos().size() < limit) {
                mAdapter.loadMoreEnd();
                Toast.makeText(this, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void getLikeSuccess(String data) {

    }

    @Override
    public void getCommentSuccess(String data) {
        Toast.makeText(SomethingNewsDetailsActivity.this, "已发送", Toast.LENGTH_SHORT).show();
        // After a comment is posted, the box is cleared and a refresh reloads the comments from
        // page 1.
        commentEditText.setText("");
        refreshLayout.autoRefresh();
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        // A failed refresh stops the spinner and also reports through onError. A failure outside a
        // refresh only marks load-more as failed. Both cases then reach the base onErrorInfo.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
            super.onError(msg);
        } else {
            mAdapter.loadMoreFail();
        }
        super.onErrorInfo(msg, code);
    }

    @OnClick({R.id.send_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //发表评论
            case R.id.send_button:
                // Empty input only shows a prompt. A non-empty comment with no logged-in user
                // opens CodeLoginActivity instead of posting, and the typed text stays in the box.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(SomethingNewsDetailsActivity.this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (MyApplication.user == null){
                        startActivity(new Intent(this, CodeLoginActivity.class));
                    }else {
                        // The comment is posted for this item's id and the keyboard is hidden. The
                        // box is cleared only later, in getCommentSuccess.
                        mPresenter.getComment("1", id, commentEditText.getText().toString());
                        hintKbTwo();
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * 隐藏软键盘
     */
    private void hintKbTwo() {
        // hideSoftInputFromWindow needs the focused view's window token, so the keyboard is hidden
        // only when the input method is active and a focused view with a token exists.
        // HIDE_NOT_ALWAYS leaves a keyboard that was force-shown.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                // 如果开启
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
