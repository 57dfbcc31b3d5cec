/*
 * Detail screen for a help post: a header shows its title and text, and the refresh layout lists
 * its comments page by page through LookFreshPresenter. The post id comes from the launching
 * intent. A successful comment send clears the input and auto-refreshes, which reloads the first
 * page so the new comment appears. The activity registers with the default RxBus in onCreate and
 * unregisters in onDestroy.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.SomethingHelpDetailsAdapter;
import com.pelredor.dadainan.constract.LookFreshContract;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.dadainan.presenter.LookFreshPresenter;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.luck.picture.lib.rxbus2.RxBus;

import java.util.ArrayList;
import java.util.List;

public class SomethingHelpDetailsActivity extends BaseActivity implements LookFreshContract.View {

    LookFreshContract.Presenter mPresenter;

    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;

    /**
     * Inflated in onCreate and added to the adapter in initViews, so its title and content rows
     * scroll with the comment list.
     */
    View headerView;

    private SomethingHelpDetailsAdapter mAdapter;

    /**
     * Both live inside headerView and are refilled on each successful load.
     */
    TextView titleView, contentView;
    private int id;
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.edit_text)
    EditText editText;
    /**
     * Found by the same edit_text id as editText, so both fields refer to one view.
     */
    EditText commentInput;

    private int start = 1;
    /**
     * Page size: a page with fewer comments than this ends load-more, so 4 comments gives 4 < 10,
     * loadMoreEnd and a toast.
     */
    private int limit = 10;

    private List<String> mDatas = new ArrayList<>();

    private List<LookFresh> mLookDatas = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_something_news_help_details);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // With type 4 the id arrives as the string extra "id1" and is parsed, so a missing or
        // non-numeric value throws NumberFormatException; any other type reads the int extra "id",
        // which is 0 when absent.
        int type = intent.getIntExtra("type", 0);
        if (type == 4) {
            id = Integer.parseInt(intent.getStringExtra("id1"));
        } else {
            id = intent.getIntExtra("id", 0);
        }
        // Inflated with refreshLayout as parent for layout parameters but not attached, because
        // the adapter adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.someting_news_help_details_head, refreshLayout, false);
        titleView = (TextView) headerView.findViewById(R.id.text_title);
        contentView = (TextView) headerView.findViewById(R.id.text_text);
        commentInput = (EditText) findViewById(R.id.edit_text);
        initToolBar("求助详情", true);
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        RxBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        mPresenter = new LookFreshPresenter();
        mPresenter.takeView(this);

    }

    @Override
    protected void initViews() {
        mAdapter = new SomethingHelpDetailsAdapter();
        mAdapter.addHeaderView(headerView);
        refreshLayout.setAdapter(mAdapter);

        // Both branches send the same request, so a refresh always reloads page 1 of this post's
        // comments whether or not a user is logged in.
        refreshLayout.setRefreshListener(() -> {
            start = 1;
            if (MyApplication.user == null) {
                mPresenter.getLookFresh(id, start, limit);
            } else {
                mPresenter.getLookFresh(id, start, limit);
            }
        });

        // Starts the first load in refreshing state, so getListSuccess replaces the list rather
        // than appending.
        refreshLayout.autoRefresh();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows the lightgray colour while the input is empty and the
                // deepskyblue colour once it has text; clearing the input after a send turns it
                // back to lightgray.
                if (s.toString().isEmpty()) {
                    sendButton.setTextColor(ContextCompat.getColor(SomethingHelpDetailsActivity.this,R.color.lightgray));
                } else {
                    sendButton.setTextColor(ContextCompat.getColor(SomethingHelpDetailsActivity.this,R.color.deepskyblue));
                }
            }
        });
    }


    @Override
    public void getListSuccess(LookFresh data) {
        // The header is rewritten on every page, so it follows the latest response.
        titleView.setText(data.getTitle());
        contentView.setText(data.getContext());
        // Refreshing means page 1, which replaces the comments and stops the spinner; otherwise
        // the page is appended.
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
        Toast.makeText(this, "已发送", Toast.LENGTH_SHORT).show();
        // Clearing the shared input view also turns the send button back to its empty colour.
        commentInput.setText("");
        // Reloads from page 1 so the comment just sent is fetched with the rest.
        refreshLayout.autoRefresh();
    }

    @OnClick(R.id.send_button)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_button:
                // Empty input only shows a toast; whitespace is not trimmed, so a spaces-only
                // comment passes this check.
                if (editText.getText().toString().isEmpty()) {
                    Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
                } else {
                    if (MyApplication.user == null) {
                        // Without a logged-in user the login screen opens and nothing is sent; the
                        // typed text stays in the input.
                        startActivity(new Intent(this, CodeLoginActivity.class));
                    } else {
                        // Sends the text of the shared input view together with the post id from
                        // the intent.
                        mPresenter.getComment("2", id, commentInput.getText().toString());

                    }
                }
                break;
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, matching the register call made in onCreate.
        RxBus.getDefault().unregister(this);
    }
}

