/*
 * Robolectric tests for signing in and out: SMS code login, registration, password reset, WeChat
 * login replies and the login-expired dialog. Codes are got by tapping the get-code button and
 * reading the backend's last SMS for the phone, then typed into the form. Success is read from the
 * activity finishing, its result code and intent, the static MyApplication.user, FastApp's token
 * and the user kept in the "five" preferences. WeChat replies are built as SendAuth.Resp bundles
 * and sent through the SDK's MMessageActV2, and the intent this starts opens WXEntryActivity. The
 * expired-token tests set a token the backend does not know and check the dialog that follows.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelredor.dadainan.activity.EditDataActivity;
import com.pelredor.dadainan.activity.ForgotPasswordActivity;
import com.pelredor.dadainan.activity.LoginRegisterActivity;
import com.pelredor.dadainan.activity.MyOrderActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.MineActivity;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.enetity.WXUserEvent;
import com.pelredor.dadainan.enetity.WXUserInfo;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.dadainan.wxapi.WXEntryActivity;
import com.pelredor.fastlibrary.FastApp;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 8-12: SMS login and sign-out, register, forgot password, WeChat login, login expired. */
public class LoginTest extends AppTest {

    /**
     * A phone used by the login and register flows; the reset and expired-token tests use a second
     * phone instead.
     */
    private static final String PHONE = "13812345678";


    /** Clicks and lets the looper run: ButterKnife ignores further clicks until the main thread has. */

    private static void press(AlertDialog d, int button) {
        d.getButton(button).performClick();
        // Idling runs the work the click posted, so the dialog's handler has finished before the
        // next check.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /** Taps get-code, waits for the SMS and the countdown, checks the button comes back after 60 s. */
    private String getCode(Activity a, int button, String phone) {
        click(a, button);
        // The wait needs both the SMS to exist and the button to show its countdown, so the toast
        // and clickability checks below see the final state.
        waitFor(() -> backend.lastSmsCode(phone) != null && text(a, button).endsWith("s 后重试"));
        assertEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(button).isClickable());
        // 61 seconds moves the looper past the 60-second countdown, after which the button text
        // must reset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", text(a, button));
        return backend.lastSmsCode(phone);
    }

    private static SharedPreferencesUtils five() {
        // The app keeps the logged-in user and the WeChat profile in the preferences file named
        // five.
        return new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "five");
    }

    private static WXUserInfo wxUser(String openId) {
        // Only openid and nickname are filled in, which is all the binding flow reads here.
        return new Gson().fromJson("{\"openid\":\"" + openId + "\",\"nickname\":\"阿九\"}", WXUserInfo.class);
    }

    @Test
    public void smsLoginKeepsUserAndTokenAndSignOutClearsThem() {
        CodeLoginActivity login = launch(CodeLoginActivity.class);
        type(login, R.id.text_phone_number, PHONE);
        type(login, R.id.edit_code, getCode(login, R.id.get_code, PHONE));
        click(login, R.id.login_button);
        // The login screen finishing marks the end of the login request.
        waitFor(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals(PHONE, MyApplication.user.getPhone());
        // The stored token must resolve on the backend to the same phone, not just exist locally.
        assertEquals(PHONE, backend.state.userByToken(FastApp.getToken()).phone);
        // The saved user's token must match FastApp's, so a later start would restore the same
        // session.
        assertEquals(FastApp.getToken(), five().getObject("user", Users.class).getToken());

        EditDataActivity edit = launch(EditDataActivity.class);
        // One exit click must clear the user, the token and the saved copy together.
        click(edit, R.id.exit_login);
        assertTrue(edit.isFinishing());
        assertNull(MyApplication.user);
        assertNull(FastApp.getToken());
        assertNull(five().getObject("user", Users.class));
    }

    @Test
    public void registerWithPhoneCodeAndPassword() {
        LoginRegisterActivity reg = launch(LoginRegisterActivity.class);
        type(reg, R.id.write_phonenumber, PHONE);
        type(reg, R.id.write_password, "abc123");
        type(reg, R.id.sure_password, "abc123");
        type(reg, R.id.write_number, getCode(reg, R.id.get_number, PHONE));
        click(reg, R.id.button_registered);
        waitFor(reg::isFinishing);

        assertNotNull(backend.user(PHONE).password);
        assertTrue(backend.requests.stream().noneMatch(r -> r.contains("password="))); // sent in the body, not the URL
        // The register screen hands the phone back to its caller under the "login" extra.
        assertEquals(PHONE, shadowOf(reg).getResultIntent().getStringExtra("login"));
    }

    @Test
    public void forgotPasswordSetsNewPassword() {
        String phone = "13900000002";
        ForgotPasswordActivity forgot = launch(ForgotPasswordActivity.class);
        type(forgot, R.id.write_phonenumber, phone);
        type(forgot, R.id.write_number, getCode(forgot, R.id.get_number, phone));
        type(forgot, R.id.write_password, "new456");
        type(forgot, R.id.sure_password, "new456");
        click(forgot, R.id.button_sure);
        waitFor(forgot::isFinishing);

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.user(phone).password);
        assertTrue(backend.requests.stream().noneMatch(r -> r.contains("Password="))); // sent in the body, not the URL

    }

    /**
     * Builds the reply WeChat would send and returns the intent that sending it starts, which is
     * used to launch WXEntryActivity.
     */
    private Intent wechatReply(int errCode) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = "wx-auth-code";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send returns true once it has started an activity for the target package, and
        // nextStarted then returns that intent.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        return nextStarted();
    }

    @Test
    public void wechatReplyIsRefusedBySignInServiceAndCancelFinishes() {
        // A successful WeChat reply with the code "wx-auth-code" is expected to be refused by the
        // backend's sign-in service.
        WXEntryActivity entry = launch(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_OK));
        waitFor(entry::isFinishing);
        assertEquals("invalid code", ShadowToast.getTextOfLatestToast());
        assertNull(MyApplication.user);
        // After the refusal neither a user nor a WeChat profile is kept.
        assertNull(five().getObject("wxUserInfo", WXUserInfo.class));

        // A cancelled reply makes the entry screen finish at once, with no request to wait for.
        assertTrue(launch(WXEntryActivity.class, wechatReply(BaseResp.ErrCode.ERR_USER_CANCEL)).isFinishing());
    }

    @Test
    public void wechatOpenIdBindsWithPhoneCodeThenLogsInAlone() {
        // Built through a controller so the test can destroy this screen before the second login
        // screen opens.
        ActivityController<CodeLoginActivity> first = Robolectric.buildActivity(CodeLoginActivity.class).setup();
        CodeLoginActivity login = first.get();
        five().setObject("wxUserInfo", wxUser("wx-9"));
        // An openid with no bound phone should give a toast instead of a login.
        EventBus.getDefault().post(new WXUserEvent(wxUser("wx-9")));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("该微信尚未绑定手机号"));

        type(login, R.id.text_phone_number, PHONE);
        // sendSmsCode returns the code directly, so no countdown is needed here.
        type(login, R.id.edit_code, backend.sendSmsCode(PHONE));
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        // Logging in with the phone while the WeChat profile is stored binds that openid to the
        // user.
        assertEquals("wx-9", backend.user(PHONE).openId);
        // The name comes from the WeChat nickname, not from the phone account.
        assertEquals("阿九", MyApplication.user.getName());
        first.pause().stop().destroy();

        // Clearing the user makes the second screen start logged out.
        MyApplication.user = null;
        CodeLoginActivity again = launch(CodeLoginActivity.class);
        EventBus.getDefault().post(new WXUserEvent(wxUser("wx-9")));
        // Now that the openid is bound, the WeChat event alone logs in and closes the screen.
        waitFor(again::isFinishing);
        assertEquals(PHONE, MyApplication.user.getPhone());
    }

    private static AlertDialog loginExpiredDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AlertDialog && d.isShowing());
        // The dialog must be a showing AlertDialog with the expired message, or the test fails
        // here.
        assertEquals("登录已过期，请重试登录", ((TextView) d.findViewById(android.R.id.message)).getText().toString());
        return (AlertDialog) d;
    }

    @Test
    public void expiredTokenShowsDialogThatOpensLogin() {
        login("13900000002");
        // A token the backend does not know makes its replies report the login as expired.
        FastApp.setToken("expired");
        launch(MyOrderActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        press(loginExpiredDialog(), DialogInterface.BUTTON_POSITIVE);
        // The positive button must open the SMS login screen.
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Rule: several 1011 replies at once (the Me screen asks three things) give one dialog; 取消 opens nothing. */
    @Test
    public void manyExpiredRepliesGiveOneDialogAndCancelStaysPut() {
        login("13900000002");
        FastApp.setToken("expired");
        launch(MineActivity.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2); // the two later replies toast
        long loginDialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).count();
        // Three expired replies still give only one login dialog.
        assertEquals(1, loginDialogs);
        press(loginExpiredDialog(), DialogInterface.BUTTON_NEGATIVE);
        // After 取消 no screen has been started.
        assertNull(nextStarted());
    }

    /** Rule: the login screen checks its fields before asking the backend, and a wrong code logs nobody in. */
    @Test
    public void loginScreenFieldChecks() {
        CodeLoginActivity login = launch(CodeLoginActivity.class);
        click(login, R.id.get_code);
        // With no phone, get-code fails at once with a toast.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        click(login, R.id.login_button);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.text_phone_number, PHONE);
        click(login, R.id.login_button);
        // With a phone but no code, login stops before any request.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No SMS was sent, which proves the checks ran before any backend request.
        assertTrue(backend.state.smsSent.isEmpty());

        backend.sendSmsCode(PHONE);
        // Picks a code that differs from the one just sent, whichever of the two it happens to be.
        type(login, R.id.edit_code, "000000".equals(backend.lastSmsCode(PHONE)) ? "111111" : "000000");
        click(login, R.id.login_button);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        // A wrong code keeps the screen open and leaves nobody logged in.
        assertNull(MyApplication.user);
    }
}
