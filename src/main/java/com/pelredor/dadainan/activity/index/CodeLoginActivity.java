/*
 * Login screen where the user signs in with a phone number plus SMS code, or through the wx login
 * of the login presenter, and returns the user to the caller. onCreate binds the views, registers
 * with EventBus and creates the two presenters. The "five" preferences store holds a "wxUserInfo"
 * record: initDatas clears it, and onResume, the login button and LoginSuccess each read it. A
 * WXUserEvent triggers login by openid. A successful code request starts a 60-second TimeCount
 * that locks the get-code button. LoginSuccess saves the user, sets the token and push alias, and
 * finishes with RESULT_OK.
 */
package com.pelredor.dadainan.activity.index;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.ForgotPasswordActivity;
import com.pelredor.dadainan.activity.LoginRegisterActivity;
import com.pelredor.dadainan.constract.GetCodeContract;
import com.pelredor.dadainan.constract.LoginContract;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.enetity.WXUserEvent;
import com.pelredor.dadainan.enetity.WXUserInfo;
import com.pelredor.dadainan.jpush.TagAliasOperatorHelper;
import com.pelredor.dadainan.presenter.GetCodePresenter;
import com.pelredor.dadainan.presenter.LoginPresenter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.fastlibrary.FastApp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CodeLoginActivity extends BaseActivity implements GetCodeContract.View, LoginContract.View {
    @BindView(R.id.head)
    ImageView head;
    @BindView(R.id.shouji)
    TextView shouji;
    @BindView(R.id.text_phone_number)
    EditText textPhoneNumber;
    @BindView(R.id.text)
    RelativeLayout text;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.get_code)
    TextView getCode;
    @BindView(R.id.linearlayout)
    LinearLayout linearlayout;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.login_button)
    TextView loginButton;
    @BindView(R.id.new_users)
    TextView newUsers;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.www)
    RelativeLayout www;
    @BindView(R.id.btn_wx_login)
    TextView wxLogin;
    /**
     * Null until the first successful code request; onDestroy cancels it so no tick reaches the
     * views of a destroyed activity.
     */
    private TimeCount time;
    /**
     * mPresenter serves code requests and bPresenter all login paths; both are assigned only in
     * initDatas.
     */
    GetCodeContract.Presenter mPresenter;
    LoginContract.Presenter bPresenter;

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_code_login);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // Must stay paired with the unregister in onDestroy; without it onEventMainThread never
        // receives events.
        EventBus.getDefault().register(this);
        initDatas();
    }
    @Subscribe
    public void onEventMainThread(WXUserEvent event) {
        bPresenter.loginWithOpenId(event.getContent().getOpenid());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // time is still null if no code was requested, hence the check.
        if (time != null) {
            time.cancel();
        }

    }

    @Override
    protected void initDatas() {
        mPresenter = new GetCodePresenter();
        mPresenter.takeView(this);
        bPresenter = new LoginPresenter();
        bPresenter.takeView(this);
        // Resetting the record on every creation means that, until a new one is written, onResume
        // shows the wx button and the login button takes the plain getLogin path.
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");
        sharedPreferencesUtils.setObject("wxUserInfo",null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");
        WXUserInfo wxUserInfo = sharedPreferencesUtils.getObject("wxUserInfo", WXUserInfo.class);
        // A stored record counts only when its openid is non-empty; then the wx button is hidden,
        // because a later phone login binds that openid instead.
        if (wxUserInfo != null && !TextUtils.isEmpty(wxUserInfo.getOpenid())) {
            wxLogin.setVisibility(View.GONE);
        } else{
            wxLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setStatusBarColor exists only from API 21 (LOLLIPOP), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(getResources().getColor(android.R.color.black));
        }
        View decorView = window.getDecorView();
        // The light-status-bar flag asks the system for dark status-bar icons.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * One handler for all five clickable ids, told apart by view id.
     */
    @OnClick({R.id.forget_password, R.id.get_code, R.id.new_users, R.id.login_button, R.id.btn_wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_wx_login:
                bPresenter.loginWithWeixin(this);
                break;
            case R.id.forget_password:
                Intent intent = new Intent(this, ForgotPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.get_code:

                // Only emptiness is checked here; any check of the number's format is left to the
                // presenter.
                if (TextUtils.isEmpty(textPhoneNumber.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else {
                    mPresenter.getCode(textPhoneNumber.getText().toString());
                }
                break;
            case R.id.new_users:
                Intent intent1 = new Intent(this, LoginRegisterActivity.class);
                startActivity(intent1);
                break;
            case R.id.login_button:
                // The phone is checked before the code, so with both fields empty only the phone
                // prompt appears.
                String phone = textPhoneNumber.getText().toString();
                String code = editCode.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");
                    WXUserInfo wxUserInfo = sharedPreferencesUtils.getObject("wxUserInfo", WXUserInfo.class);
                    // With a stored openid the phone login also binds that openid through
                    // loginWithBoundWX; otherwise it is a plain phone-and-code login.
                    if (wxUserInfo != null && !TextUtils.isEmpty(wxUserInfo.getOpenid())) {
                        bPresenter.loginWithBoundWX(phone, code, wxUserInfo.getOpenid());
                    } else {
                        bPresenter.getLogin(phone, code);
                    }
                }
                break;
        }

    }

    @Override
    public void getCodeSuccess(String data) {
        //获取验证码成功
        Toast.makeText(this, "获取验证码成功", Toast.LENGTH_SHORT).show();
        // 60000 ms total with a 1000 ms tick, so the button counts down about one second at a time
        // and is restored in onFinish.
        time = new TimeCount(60000, 1000);
        time.start();//计时器开始计时
    }

    /**
     * Required by GetCodeContract.View; this screen has nothing to do here.
     */
    @Override
    public void getregisteredSuccess(String data) {

    }

    /**
     * Also required by the contract and left empty here.
     */
    @Override
    public void getPasswordSuccess(String data) {

    }

    @Override
    public void LoginSuccess(Users users) {
        // The token is set first. Then a stored wx profile, if present, replaces autograph with
        // headimgurl and name with nickname before the user is saved under "user" and in
        // MyApplication.user.
        FastApp.setToken(users.getToken());
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");
        WXUserInfo wxUserInfo = sharedPreferencesUtils.getObject("wxUserInfo", WXUserInfo.class);
        if (wxUserInfo != null) {
            users.setAutograph(wxUserInfo.getHeadimgurl());
            users.setName(wxUserInfo.getNickname());
        }
        sharedPreferencesUtils.setObject("user", users);
        MyApplication.user = users;
        // A caller that started this screen for a result receives the Users object in the "user"
        // extra.
        setResult(Activity.RESULT_OK, new Intent().putExtra("user", users));
        // Sets the push alias to the user id, using a sequence number taken from
        // TagAliasOperatorHelper.
        JPushInterface.setAlias(this, TagAliasOperatorHelper.getsequenceNotices(), users.getId());
        finish();
    }


    //获取验证码按钮的倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * While counting, the button is recoloured and made unclickable, so no second code request
         * can start until onFinish.
         */
        @Override
        public void onTick(long millisUntilFinished) {//计时过程
            getCode.setTextColor(ContextCompat.getColor(CodeLoginActivity.this, R.color.like_full));
            getCode.setClickable(false);
            // Integer division truncates: 59400 ms left shows "59s".
            getCode.setText((millisUntilFinished / 1000) + "s 后重试");
        }

        @Override
        public void onFinish() {
            // Restores the colour, text and clickability that onTick changed.
            getCode.setTextColor(ContextCompat.getColor(CodeLoginActivity.this, R.color.orange));
            getCode.setText("重新获取");
            getCode.setClickable(true);
        }
    }
}
