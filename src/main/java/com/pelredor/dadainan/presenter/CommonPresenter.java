/*
 * Shared presenter helpers: login-gated navigation, the current token, clipboard access and
 * mobile-number validation, with login state read from the static MyApplication.user.
 */
package com.pelredor.dadainan.presenter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.constract.CommonContract;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.base.BasePresenter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共请求相关
 */

public class CommonPresenter extends BasePresenter<CommonContract.View> implements CommonContract.Presenter {

    @Override
    public void toActivityWithCheckingLogin(Context context, Class aClass, Bundle extra) {
        // With no logged-in user the login screen opens instead, and aClass and extra are not
        // used.
        if(MyApplication.user==null) {
            Intent it = new Intent(context, CodeLoginActivity.class);
            context.startActivity(it);
        }else{
            Intent it = new Intent(context,aClass);
            it.putExtras(extra);
            context.startActivity(it);
        }
    }

    @Override
    public String getToken() {
        Users users = MyApplication.user;
        if (users != null) {
            return users.getToken();
        }

        return "";
    }

    @Override
    public void copyToClipboard(Context context, String content){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
    }

    @Override
    public String pasteFromClipboard(Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns an empty string when there is no clipboard service or no text.
        if (cmb != null && cmb.getText() != null) {
            return cmb.getText().toString().trim();
        }
        return "";
    }

    @Override
    public boolean isMobiPhoneNum(String telNum) {
        // Matches exactly 11 digits, starting with 1 and with a second digit from 3 to 9.
        // 13812345678 passes and 12812345678 fails on the second digit. A 12-digit number fails
        // because matches() must cover the whole string.
        String regex = "^1[3456789][0-9]{9}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(telNum);
        return m.matches();
    }
}
