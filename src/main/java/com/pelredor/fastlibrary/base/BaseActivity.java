/*
 * Base screen that locks portrait orientation, builds a non-cancelable progress dialog and an
 * expired-login prompt, then runs the subclass hooks initDatas and initViews. After those hooks it
 * styles the status and navigation bars with ImmersionBar. It implements BaseView, so presenters
 * report loading and errors to it. Ordinary errors become a short toast, while error code 1011
 * opens the login prompt instead. initToolBar can only find its views once a layout containing
 * them has been set. onDestroy dismisses the progress dialog and destroys the ImmersionBar state
 * for this activity.
 */
package com.pelredor.fastlibrary.base;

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
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.gyf.barlibrary.ImmersionBar;
import com.gyf.barlibrary.OnKeyboardListener;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.R;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

public abstract class BaseActivity extends RxAppCompatActivity implements BaseView {

    /**
     * Assigned by initDialog during onCreate, and used directly by showProgress, hideProgress and
     * onDestroy.
     */
    protected ProgressDialog mProgressDialog;
    protected AppCompatTextView mTitle;
    protected Toolbar mToolBar;


    /**
     * Sets a loading title and disables cancelling, stores the dialog in mProgressDialog and
     * returns it. An override must still assign mProgressDialog, because the show and hide calls
     * read the field, not the returned value.
     */
    protected Dialog initDialog() {
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setTitle("正在加载中...");
        mProgressDialog.setCancelable(false);
        return mProgressDialog;
    }

    /**
     * The confirm button starts the activity class returned by FastApp.getLoginClass() and then
     * closes the prompt; the cancel button only closes it.
     */
    protected AlertDialog mLoginDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both dialogs are built before initDatas and initViews, so subclass code that starts
        // requests in those hooks can already call showProgress or receive onErrorInfo.
        initDialog();
        mLoginDialog = new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("登录已过期，请重试登录")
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
        //初始化状态栏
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
                .reset()
                .keyboardEnable(true)  //软键盘适配
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)  //单独指定软键盘模式
                .setOnKeyboardListener(new OnKeyboardListener() {    //软键盘监听回调
                    @Override
                    public void onKeyboardChange(boolean isPopup, int keyboardHeight) {
                    }
                })
                .init();
    }


    protected abstract void initDatas();

    protected abstract void initViews();

    @Override
    public void showProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideProgress() {
        // hide() only makes the dialog invisible; it stays attached until onDestroy dismisses it.
        mProgressDialog.hide();
    }


    @Override
    public void onError(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onErrorInfo(String msg, int code) {
        // The isShowing check stops several failed requests with code 1011 from stacking prompts.
        // While the prompt is already up, a repeat 1011 error falls through to a toast with its
        // message.
        if (code == 1011 && !mLoginDialog.isShowing()) {
            mLoginDialog.show();
        } else {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Without an R.id.mToolBar view this does nothing. The toolbar's own title is blanked so that
     * only mTitle shows the text. backFlag adds the back arrow and routes its click to
     * onBackPressed. backFlag is unboxed, so passing null throws.
     */
    public void initToolBar(String title, Boolean backFlag) {
        mToolBar = findViewById(R.id.mToolBar);
        if (mToolBar != null) {
            mTitle = findViewById(R.id.mTitle);
            if (mTitle != null) {
                mToolBar.setTitle("");
                mTitle.setText(title);
            }
            if (backFlag) {
                mToolBar.setNavigationIcon(R.drawable.back_arrow);
            }
            setSupportActionBar(mToolBar);
            if (backFlag) {
                mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here removes the dialog window along with the activity.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        ImmersionBar.with(this).destroy();
    }

}
