/*
 * Sends user feedback: the screen reads a title and a description, checks that neither is empty
 * and passes them to the presenter's getFeedList. The presenter is created and attached in
 * initDatas and detached in onDestroy. Views are bound before super.onCreate runs. The success
 * callback only shows a toast, because the click handler already closes the screen after it sends
 * the request.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.OpinionFeedbackActivityContract;
import com.pelredor.dadainan.presenter.OpinionFeedbackPresenter;

public class OpinionFeedbackActivity extends BaseActivity implements OpinionFeedbackActivityContract.View {

    /**
     * Set in initDatas; the click handler and onDestroy both use it without a null check.
     */
    OpinionFeedbackActivityContract.Presenter mPresenter;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.activity_title)
    EditText activityTitle;
    @BindView(R.id.activity_type1)
    EditText activityType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_opinion_feedback);
        ButterKnife.bind(this);
        initToolBar("意见反馈", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mPresenter = new OpinionFeedbackPresenter();
        mPresenter.takeView(this);
    }


    @OnClick(R.id.text_sure)
    public void onViewClicked(View view) {
        // There is a single case because only text_sure is bound to this handler.
        switch (view.getId()) {
            case R.id.text_sure:
                String title, type;
                title = String.valueOf(activityTitle.getText());
                type = String.valueOf(activityType.getText());
                // The title is checked first. Both checks use isEmpty without trimming, so text
                // made only of spaces is accepted.
                if (title.isEmpty()) {
                    Toast.makeText(this, "请输入标题", Toast.LENGTH_SHORT).show();
                } else if (type.isEmpty()) {
                    Toast.makeText(this, "请输入描述信息", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getFeedList(title, type);
                    // The screen closes right after the request is sent and does not wait for a
                    // result, so it also closes when the request later fails.
                    finish();
                }
                break;
        }
    }

    @Override
    public void getListSuccess(String data) {
        // This only shows a toast, with no finish, because the activity was already finished when
        // the request was sent.
        Toast.makeText(this,"反馈成功",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this view from the presenter after the base class's teardown.
        mPresenter.dropView();
    }
}
