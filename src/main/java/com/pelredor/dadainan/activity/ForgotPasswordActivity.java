/*
 * Lets a user reset a password using a phone number and an SMS verification code. get_number asks
 * the presenter to send a code. On getCodeSuccess, a 60-second TimeCount makes get_number
 * unclickable with a countdown and re-enables it when the timer ends. button_sure checks the
 * fields in a fixed order, shows the first failing message, and otherwise sends the code, phone
 * and MD5 hash of the new password to the presenter. getPasswordSuccess then reports success and
 * closes the screen.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.GetCodeContract;
import com.pelredor.dadainan.presenter.GetCodePresenter;
import com.pelredor.dadainan.utils.StrUtil;

public class ForgotPasswordActivity extends BaseActivity implements GetCodeContract.View {
    @BindView(R.id.get_number)
    TextView getNumber;
    @BindView(R.id.sure_password)
    EditText surePassword;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.write_phonenumber)
    EditText writePhonenumber;
    @BindView(R.id.text)
    RelativeLayout text;
    @BindView(R.id.write_number)
    EditText writeNumber;
    @BindView(R.id.text1)
    LinearLayout text1;
    @BindView(R.id.write_password)
    EditText writePassword;
    @BindView(R.id.text2)
    RelativeLayout text2;
    @BindView(R.id.text3)
    RelativeLayout text3;
    @BindView(R.id.www)
    RelativeLayout www;
    @BindView(R.id.button_sure)
    TextView buttonSure;



    GetCodeContract.Presenter mPresenter;
    /**
     * MD5 of the new password, recomputed on every confirm press.
     */
    private String password;
    /**
     * Replaced by a new timer on each successful code request.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before super.onCreate, so the fields are ready when the base class
        // continues.
        setContentView(R.layout.activity_forgot_password);
        ButterKnife.bind(this);
        initToolBar("忘记密码",true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        mPresenter=new GetCodePresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {

    }


    @OnClick({R.id.button_sure, R.id.get_number})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_sure:
                // The hash is taken before the checks, but it reaches the presenter only when
                // every check passes.
                password = StrUtil.getMD5Str(writePassword.getText().toString());
                // Checks stop at the first failure. For example, a 5-character password with an
                // empty confirmation shows the length message, not the confirm message.
                if (TextUtils.isEmpty(writePhonenumber.getText())) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(writeNumber.getText())) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(writePassword.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (writePassword.getText().toString().length()<6) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入6-16位字母和数字组成的密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(surePassword.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this, "请确认密码", Toast.LENGTH_SHORT).show();
                } else if (surePassword.getText().toString().length()<6) {
                    Toast.makeText(ForgotPasswordActivity.this, "请输入6-16位字母和数字组成的密码", Toast.LENGTH_SHORT).show();
                } else if (!writePassword.getText().toString().equals(surePassword.getText().toString())) {
                    Toast.makeText(ForgotPasswordActivity.this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                } else {
                    // Arguments go in the order code, phone number, hashed password.
                    mPresenter.getNewPassword(writeNumber.getText().toString(),writePhonenumber.getText().toString(),password);
                }
                break;

            case R.id.get_number:
                if (TextUtils.isEmpty(writePhonenumber.getText())) {//判断手机号是否为空
                    Toast.makeText(ForgotPasswordActivity.this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getCode(writePhonenumber.getText().toString());
                }
                break;
        }
    }

    @Override
    public void getCodeSuccess(String data) {
        Toast.makeText(ForgotPasswordActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
        // 60000 ms in total with 1000 ms ticks; each tick shows whole seconds left, so 59400 ms
        // remaining displays "59s 后重试".
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Override
    public void getregisteredSuccess(String data) {

    }

    @Override
    public void getPasswordSuccess(String data) {
        Toast.makeText(ForgotPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * An inner, non-static class, so the callbacks can reach the activity's getNumber view.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // When the countdown ends, the colour is restored, the text changes to "重新获取" and the
            // view is made clickable so a new code can be requested.
            getNumber.setTextColor(ContextCompat.getColor(ForgotPasswordActivity.this, R.color.orange));
            getNumber.setText("重新获取");
            getNumber.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            getNumber.setTextColor(ContextCompat.getColor(ForgotPasswordActivity.this, R.color.like_full));
            // Set on every tick, which keeps get_number unclickable for the whole countdown.
            getNumber.setClickable(false);
            getNumber.setText(millisUntilFinished / 1000 + "s 后重试");
        }
    }

}
