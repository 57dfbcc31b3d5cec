/*
 * Base class for the app's activities. onCreate locks the screen to portrait, builds the progress
 * and login-expired dialogs, calls the subclass hooks initDatas then initViews, and finally
 * configures ImmersionBar for the status and navigation bars. The BaseView callbacks show or hide
 * the shared progress dialog and report errors. Status 1011 opens the login dialog and resets the
 * JPush alias instead of showing a toast. onDestroy dismisses the progress dialog and releases
 * ImmersionBar, and RxAppCompatActivity lets Rx streams be tied to this lifecycle.
 */
package com.pelredor.dadainan;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.pelredor.dadainan.jpush.TagAliasOperatorHelper;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.base.BaseView;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {
    protected ProgressDialog mProgressDialog;
    protected Toolbar mToolBar;
    protected AppCompatTextView mTitle;
    /**
     * Built once in onCreate; onErrorInfo reads it without a null check, so onErrorInfo must not
     * run before onCreate.
     */
    protected AlertDialog mLoginDialog;

    /**
     * An override must still assign mProgressDialog, since showProgress and hideProgress use the
     * field and onCreate ignores the return value.
     */
    protected Dialog initDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("正在加载中...");
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

    protected abstract void initViews();
    /**
     * onCreate calls initDatas before initViews, so data setup cannot rely on views created in
     * initViews.
     */
    protected abstract void initDatas();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//强制为竖屏
        initDialog();
        mLoginDialog = new AlertDialog.Builder(this).setTitle("提示").setMessage
                ("登录已过期，请重试登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(BaseActivity.this, FastApp.getLoginClass()));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        initDatas();
        initViews();

        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏
                .transparentNavigationBar()  //透明导航栏
                .transparentBar()             //透明状态栏和导航栏
                .statusBarColor(R.color.colorPrimary)     //状态栏颜色
                .navigationBarColor(R.color.colorPrimary) //导航栏颜色
                .barColor(R.color.colorPrimary)  //同时自定义状态栏和导航栏颜色
                .statusBarAlpha(0.3f)  //状态栏透明度
                .navigationBarAlpha(0.4f)  //导航栏透明度
                .barAlpha(0.3f)  //状态栏和导航栏透明度
                .statusBarDarkFont(true)   //状态栏字体是深色
                .reset()  //重置所有view的设置
                .keyboardEnable(true)//解决软键盘与底部输入框冲突问题
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)  //单独指定软键盘模式
                .setOnKeyboardListener(new OnKeyboardListener() {    //软键盘监听回调
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {

                    }
                })
                .init();


    }

    @Override
    public void showProgress() {
        if (mProgressDialog != null && !mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            // hide keeps the dialog for the next showProgress; it is dismissed only in onDestroy.
            mProgressDialog.hide();
        }
    }

    @Override
    public void onError(String msg) {
        // Unlike onErrorInfo, this also hides the progress dialog.
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        hideProgress();
    }

    @Override
    public void onErrorInfo(String msg, int statusCode) {
        // 1011: 登录已过期
        if (statusCode == 1011 && !mLoginDialog.isShowing()) {
            mLoginDialog.show();
            // Sets the device's JPush alias to the literal alias_empty, which replaces the
            // previous alias.
            JPushInterface.setAlias(this, TagAliasOperatorHelper.getsequenceNotices(), "alias_empty");
        } else {
            // Also reached for status 1011 while the login dialog is already showing, so repeated
            // expiry errors add toasts instead of a second dialog.
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing when the layout has no mToolBar view. backFlag is unboxed, so passing null
     * throws.
     */
    public void initToolBar(String title, Boolean backFlag) {
        mToolBar = (Toolbar) findViewById(R.id.mToolBar);
        if (mToolBar != null) {
            mTitle = (AppCompatTextView) findViewById(R.id.mTitle);
            if (mTitle != null) {
                mToolBar.setTitle("");
                mTitle.setText(title);
            }
            if (backFlag) {
                mToolBar.setNavigationIcon(R.drawable.back_arrow);
            }
            setSupportActionBar(mToolBar);
            if (backFlag){
                mToolBar.setNavigationOnClickListener(view -> onBackPressed());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mProgressDialog!=null){
            mProgressDialog.dismiss();
        }
        ImmersionBar.with(this).destroy();
    }
}
