/*
 * Shows the user's own invitation code and lets them submit a friend's code. Two presenters handle
 * the two requests and report back through GetMyUserCodeSuccess and WriteInviteCodeSuccess, which
 * put the returned text into views. initViews needs both presenters created already, so it depends
 * on initDatas running first.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.GetMyUserCodeContract;
import com.pelredor.dadainan.constract.WriteInvitationCodeContract;
import com.pelredor.dadainan.presenter.GetMyUserCodePresenter;
import com.pelredor.dadainan.presenter.WriteInvitationCodePresenter;

/**
 * 邀请中心：显示自己的邀请码，填写好友的邀请码
 */
public class InviteCenterActivity extends BaseActivity implements GetMyUserCodeContract.View, WriteInvitationCodeContract.View {

    private TextView myCode;
    private EditText codeInput;
    private TextView result;
    private GetMyUserCodeContract.Presenter mCodePresenter;
    private WriteInvitationCodeContract.Presenter mWritePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_invite_center);
        super.onCreate(savedInstanceState);
        initToolBar("邀请中心", true);
    }

    @Override
    protected void initViews() {
        myCode = (TextView) findViewById(R.id.my_code);
        codeInput = (EditText) findViewById(R.id.invite_code_input);
        result = (TextView) findViewById(R.id.invite_result);
        // The input is trimmed before sending; an empty field is still submitted as an empty
        // string.
        findViewById(R.id.invite_submit).setOnClickListener(v ->
                mWritePresenter.WriteInvitationCode(codeInput.getText().toString().trim()));
        // The own-code request fires while the views are set up, using the presenter created in
        // initDatas.
        mCodePresenter.GetMyUserCode();
    }

    @Override
    protected void initDatas() {
        mCodePresenter = new GetMyUserCodePresenter();
        mCodePresenter.takeView(this);
        mWritePresenter = new WriteInvitationCodePresenter();
        mWritePresenter.takeView(this);
    }

    @Override
    public void GetMyUserCodeSuccess(String data) {
        myCode.setText(data);
    }

    @Override
    public void WriteInviteCodeSuccess(String data) {
        // The server's reply text is shown unchanged, whether it reports success or a rejection.
        result.setText(data);
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before super.onDestroy, so no late result reaches destroyed
        // views.
        mCodePresenter.dropView();
        mWritePresenter.dropView();
        super.onDestroy();
    }
}
