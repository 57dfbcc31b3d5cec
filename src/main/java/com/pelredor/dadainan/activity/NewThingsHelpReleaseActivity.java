/*
 * Posts a help request: the screen reads a title and a content text, checks that both are
 * non-empty and hands them to the presenter. onCreate sets the layout and binds views before
 * calling super. initDatas creates the presenter and attaches this view, and onDestroy detaches
 * it. On success it shows a toast, posts a MessageEvent on the default RxBus and closes. Errors go
 * to BaseActivity's handlers.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.ReleaseNewsHelpContract;
import com.pelredor.dadainan.presenter.ReleaseNewsHelpPresenter;
import com.pelredor.dadainan.utils.MessageEvent;
import com.luck.picture.lib.rxbus2.RxBus;

public class NewThingsHelpReleaseActivity extends BaseActivity implements ReleaseNewsHelpContract.View {

    /**
     * Assigned in initDatas; onViewClicked and onDestroy dereference it and need it set by then.
     */
    ReleaseNewsHelpContract.Presenter mPresenter;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.title_help)
    EditText titleHelp;
    @BindView(R.id.text_view2)
    TextView textView2;
    @BindView(R.id.content_help)
    EditText contentHelp;
    @BindView(R.id.relaese_help)
    TextView relaeseHelp;

    /**
     * Hold the values read on the most recent release tap.
     */
    private String titleText,contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and binding come before super.onCreate, so the bound fields are set before the
        // base class's onCreate runs.
        setContentView(R.layout.activity_new_things_help_release);
        ButterKnife.bind(this);
        initToolBar("发布",true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mPresenter = new ReleaseNewsHelpPresenter();
        mPresenter.takeView(this);
    }

    @OnClick({R.id.relaese_help, R.id.text_view2, R.id.text_title})
    public void onViewClicked(View view) {
        // Only relaese_help does anything; taps on text_title and text_view2 fall into empty
        // cases.
        switch (view.getId()) {
            case R.id.text_title:
                break;
            case R.id.text_view2:
                break;
            case R.id.relaese_help:
                // String.valueOf does not throw if getText returns null; that case gives the text
                // "null", which passes the empty check.
                titleText = String.valueOf(titleHelp.getText());
                contentText = String.valueOf(contentHelp.getText());
                // The title is checked before the content, so an empty title shows only the title
                // toast. isEmpty does not trim, so a title of " " passes.
                if (titleText.isEmpty()){
                    Toast.makeText(this,"请输入标题",Toast.LENGTH_SHORT).show();
                }else if (contentText.isEmpty()){
                    Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
                }else {
                    // The activity stays until getListSuccess closes it; onError leaves it open.
                    mPresenter.getReleaseNewsHelp(titleText,contentText,"2","");

                }
                break;
        }
    }

    @Override
    public void getListSuccess(String data) {
        Toast.makeText(this,"发布成功",Toast.LENGTH_SHORT).show();
        // The event is posted before finish, so subscribers receive it while this activity is
        // still open.
        RxBus.getDefault().post(new MessageEvent("message"));
        finish();
    }

    @Override
    public void onError(String msg) {
        // Only delegates, so after an error the form stays open with the entered text.
        super.onError(msg);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter once the screen is destroyed.
        mPresenter.dropView();
    }
}
