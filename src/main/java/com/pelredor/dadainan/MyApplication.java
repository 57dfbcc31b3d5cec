/*
 * Sets up the app-wide services at process start, holds the logged-in user and recent search
 * keywords in static fields, and turns a clipboard share code into a prompt when the app returns
 * to the foreground. onCreate starts the SDKs, the network layer and the presenter, restores the
 * saved user and sets the push alias and token from it. It also registers activity callbacks.
 * Those callbacks track the current activity and, after onTrimMemory marks the UI as hidden, send
 * qualifying clipboard text to the presenter. The presenter answers through
 * analyticSharePasswordSuccess, which shows a dialog on the tracked activity that can open the
 * matching restaurant.
 */
package com.pelredor.dadainan;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import cn.beecloud.BeeCloud;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.GuideActivity;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.activity.index.SplashActivity;
import com.pelredor.dadainan.constract.ApplicationContract;
import com.pelredor.dadainan.enetity.MapPoint;
import com.pelredor.dadainan.enetity.RecentKeyWord;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.jpush.TagAliasOperatorHelper;
import com.pelredor.dadainan.presenter.ApplicationPresenter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.fastlibrary.FastApp;
import com.tencent.bugly.Bugly;

public class MyApplication extends MultiDexApplication implements ApplicationContract.View {
    private static MyApplication instance;
    public static Users user;
    public static RecentKeyWord recentKeyWord;
    public static MyApplication getInstance() {
        return instance;
    }

    public static void setInstance(MyApplication instance) {
        MyApplication.instance = instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex is installed before super.attachBaseContext, so classes in secondary dex files
        // can be loaded during the rest of startup, including onCreate.
        MultiDex.install(this);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        JPushInterface.setDebugMode(true);         // 设置开启日志
        JPushInterface.init(this);

        SDKInitializer.initialize(getApplicationContext());
        // 使用国测局坐标
        SDKInitializer.setCoordType(CoordType.GCJ02);

        // The presenter takes this application as its view, so the result of analyticSharePassword
        // comes back to analyticSharePasswordSuccess below.
        mPresenter = new ApplicationPresenter();
        mPresenter.takeView(this);
        instance = this;
        FastApp.initialize(this, getString(R.string.base_url), true);
        FastApp.setLoginClass(CodeLoginActivity.class);

        // The "five" store under key "user" is the same place ChangeUsernameActivity writes after
        // a successful profile edit, so edits survive a restart.
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");
        if (sharedPreferencesUtils.getObject("user", Users.class) != null) {
            user = sharedPreferencesUtils.getObject("user", Users.class);
        }

        if (user != null) {
            // With a saved user the push alias is the user id and the saved token is handed to
            // FastApp. Without one, a fixed "alias_empty" alias is used and no token is set.
            JPushInterface.setAlias(this, TagAliasOperatorHelper.getsequenceNotices(), user.getId());
            FastApp.setToken(user.getToken());
        } else {
            JPushInterface.setAlias(this, TagAliasOperatorHelper.getsequenceNotices(), "alias_empty");
        }
        registerActivityLifecycle();

        SharedPreferencesUtils searchPreferences = new SharedPreferencesUtils(this, "search");
        // Recent keywords come from a separate "search" store; when nothing is saved an empty
        // RecentKeyWord is created, so recentKeyWord is non-null after onCreate.
        recentKeyWord = searchPreferences.getObject("recent_search", RecentKeyWord.class);
        if (recentKeyWord == null)
            recentKeyWord = new RecentKeyWord();
        BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID",
                "YOUR_BEECLOUD_APP_SECRET");

    }

    ApplicationContract.Presenter mPresenter;

    /**
     * Every lifecycle event is logged; only created and resumed change state, by pointing
     * appActivity at that activity.
     */
    private void registerActivityLifecycle() {
        this.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Log.d("app", activity + ",onActivityCreated...");
                appActivity = activity;
            }

            public void onActivityStarted(Activity activity) {
                Log.d("app", activity + "onActivityStarted...");

            }

            public void onActivityResumed(Activity activity) {
                Log.d("app", activity + ",onActivityResumed...");
                appActivity = activity;
                // The clipboard is checked only on the first resume after the app was marked as in
                // the background, and never on the splash, guide or restaurant detail screens;
                // isBackGround stays true until such a resume happens.
                if (isBackGround && !(activity instanceof SplashActivity) && !(activity instanceof GuideActivity) && !(activity instanceof RestaurantDetailsActivity)) {
                    isBackGround = false;
                    Log.d("app", "APP回到了前台");
                    String clipboard = mPresenter.pasteFromClipboard(getApplicationContext());
                    if (!TextUtils.isEmpty(clipboard)) {
                        // A share code must split on "￥" into exactly three parts, for example
                        // "a￥b￥c". Java's split drops trailing empty parts, so "a￥b￥" gives two
                        // parts and is ignored.
                        String[] split = clipboard.split("￥");
                        if (split.length == 3) {
                            mPresenter.analyticSharePassword(clipboard, mPresenter.getToken());
                        }
                    }
                }
            }

            public void onActivityPaused(Activity activity) {
                Log.d("app", activity + ",onActivityPaused...");
            }

            public void onActivityStopped(Activity activity) {
                Log.d("app", activity + ",onActivityStopped...");
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Log.d("app", activity + ",onActivitySaveInstanceState...");
            }

            public void onActivityDestroyed(Activity activity) {
                Log.d("app", activity + ",onActivityDestroyed...");
            }
        });
    }

    /**
     * Starts true, so the first qualifying resume after launch also checks the clipboard.
     */
    boolean isBackGround = true;
    /**
     * Last created or resumed activity; the share dialog is attached to it.
     */
    Activity appActivity;

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d("app", "level::" + level);
        // TRIM_MEMORY_UI_HIDDEN arrives when all of the app's UI has gone out of view, which is
        // what marks the next qualifying resume as a return to the foreground.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            isBackGround = true;
        }
    }

    @Override
    public void analyticSharePasswordSuccess(final MapPoint point) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.d("app", appActivity + ",isFinishing:" + appActivity.isFinishing());
                if (appActivity != null && !appActivity.isFinishing()) {
                    appActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (point != null) {
                                showNormalDialog(point);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * The dialog uses appActivity as its context, because an AlertDialog needs an activity window
     * rather than the application context.
     */
    private void showNormalDialog(final MapPoint point) {
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(appActivity);
        normalDialog.setTitle("口令提醒");
        normalDialog.setMessage(point.getTitle());
        normalDialog.setPositiveButton("前往",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(getApplicationContext(), RestaurantDetailsActivity.class);
                        // The intent is started from the application context, which has no task of
                        // its own, so FLAG_ACTIVITY_NEW_TASK is added.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("userId", Integer.valueOf(point.getId()));
                        intent.putExtra("name", point.getTitle());
                        intent.putExtra("money1", point.getDiscount());
                        intent.putExtra("vipmoney1", point.getVipDiscount());
                        intent.putExtra("type666", point.getMerchantType());
                        startActivity(intent);
                        // Both buttons overwrite the clipboard with an empty string, so on the
                        // next return to foreground the isEmpty check skips it and the same code
                        // is not offered again.
                        mPresenter.copyToClipboard(getApplicationContext(), "");
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mPresenter.copyToClipboard(getApplicationContext(), "");
                    }
                });
        // 显示
        normalDialog.show();
    }
}
