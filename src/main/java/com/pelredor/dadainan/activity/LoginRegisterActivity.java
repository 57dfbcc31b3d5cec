/*
 * Registers a new account in two steps through a GetCodeContract presenter created in initDatas.
 * The get_number button asks the presenter for a verification code once the phone, password and
 * confirmation are non-empty. getCodeSuccess then runs a 60-second TimeCount that locks the button
 * and shows the seconds left. The register button validates the form, hashes the password with
 * StrUtil.getMD5Str, and sends the phone, hash and code to the presenter. On getregisteredSuccess,
 * the phone and the typed password go back to the caller as the "login" and "pass" extras with
 * RESULT_OK, and the screen closes.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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

public class LoginRegisterActivity extends BaseActivity implements GetCodeContract.View {


    @BindView(R.id.write_phonenumber)
    EditText writePhonenumber;
    @BindView(R.id.get_number)
    TextView getNumber;
    @BindView(R.id.button_quxiao)
    TextView buttonQuxiao;
    @BindView(R.id.button_registered)
    TextView buttonRegistered;
    @BindView(R.id.write_number)
    EditText writeNumber;
    @BindView(R.id.write_password)
    EditText writePassword;
    @BindView(R.id.sure_password)
    EditText surePassword;
    /**
     * Created in initDatas and given this activity through takeView, so its replies arrive in the
     * success methods below.
     */
    GetCodeContract.Presenter mPresenter;
    /**
     * Holds the digest of the password field, recomputed on every register click; it is the only
     * form of the password sent to the presenter.
     */
    private String password;
    /**
     * The countdown started by the latest getCodeSuccess; it stays null until a code request
     * succeeds.
     */
    private TimeCount time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login_register);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        initToolBar("新用户注册", true);

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mPresenter = new GetCodePresenter();
        mPresenter.takeView(this);
    }

    @OnClick({R.id.button_quxiao, R.id.button_registered, R.id.get_number})
    public void onViewClicked(View view) {
        // All three clickable views share this handler and are told apart by id.
        switch (view.getId()) {
       case  R.id.button_quxiao:
           onBackPressed();
            break;
            case R.id.button_registered:
                // The password is hashed before validation, but the digest is used only when every
                // check below passes.
                password=StrUtil.getMD5Str(writePassword.getText().toString());
                // Checks run in order and only the first failure is shown. For example, an empty
                // phone gives just the phone toast, while a filled phone with "abc12" as the
                // password gives the length toast. This phone check does not trim, so spaces count
                // as input.
                if (TextUtils.isEmpty(writePhonenumber.getText())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(writePassword.getText())) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (writePassword.getText().toString().length() < 6) {
                    Toast.makeText(this, "请输入6-16位字母和数字组成的密码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(surePassword.getText().toString())) {
                    Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
                } else if (surePassword.getText().toString().length() < 6) {
                    Toast.makeText(this, "请输入6-16位字母和数字组成的密码", Toast.LENGTH_SHORT).show();
                } else if (!writePassword.getText().toString().equals(surePassword.getText().toString())) {
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                } else if (writeNumber.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Sends the raw phone and code text together with the hashed password.
                    mPresenter.getregistered(writePhonenumber.getText().toString(), password, writeNumber.getText().toString());
                }
                break;
            case R.id.get_number:
                // Here the phone is trimmed, so whitespace-only input counts as empty. The
                // password fields only need to be non-empty here; their length and match are
                // checked at registration.
                if (writePhonenumber.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    if (TextUtils.isEmpty(writePassword.getText())) {
                        Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    } else if (TextUtils.isEmpty(surePassword.getText())) {
                        Toast.makeText(this, "请确认密码", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the phone is sent, and the countdown starts once the presenter
                        // reports success.
                        mPresenter.getCode(writePhonenumber.getText().toString());
                    }
                }
                break;
        }
    }


    @Override
    public void getCodeSuccess(String data) {
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
        // A total of 60000 ms in steps of 1000 ms gives a tick about once a second for one minute.
        time = new TimeCount(60000, 1000);
        time.start();
    }

    @Override
    public void getregisteredSuccess(String data) {
        Intent intent = new Intent();
        // The caller receives the plain typed password, not the digest held in password.
        intent.putExtra("login", writePhonenumber.getText().toString());
        intent.putExtra("pass", writePassword.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void getPasswordSuccess(String data) {

    }

    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the orange color and makes the button clickable again so another code can
            // be requested.
            getNumber.setTextColor(ContextCompat.getColor(LoginRegisterActivity.this, R.color.orange));
            getNumber.setText("重新获取");
            getNumber.setClickable(true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            getNumber.setTextColor(ContextCompat.getColor(LoginRegisterActivity.this, R.color.like_full));
            // The button stays unclickable from the first tick until onFinish.
            getNumber.setClickable(false);
            // Integer division truncates the remaining time; for example, 42300 ms left shows "42s
            // 后重试".
            getNumber.setText(millisUntilFinished / 1000 + "s 后重试");
        }
    }
}
