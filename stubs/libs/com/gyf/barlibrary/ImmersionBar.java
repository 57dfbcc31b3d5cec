// Stand-in for ImmersionBar (com.gyf.barlibrary): status/navigation bar colours, soft-input mode and keyboard callback per activity.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import java.util.WeakHashMap;
import java.util.Map;

public class ImmersionBar {

    private static final Map<Activity, ImmersionBar> BARS = new WeakHashMap<>();

    private final Activity activity;
    private final Window window;
    /** null 表示不改动 */
    private Integer statusBarColor;
    private Integer navigationBarColor;
    private float statusBarAlpha;
    private float navigationBarAlpha;
    private boolean darkFont;
    private boolean keyboardEnable;
    private int keyboardMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
    private OnKeyboardListener keyboardListener;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private int lastKeyboardHeight;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
        this.window = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        ImmersionBar bar = BARS.get(activity);
        if (bar == null) {
            bar = new ImmersionBar(activity);
            BARS.put(activity, bar);
        }
        return bar;
    }

    public ImmersionBar transparentStatusBar() {
        statusBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentNavigationBar() {
        navigationBarColor = Color.TRANSPARENT;
        return this;
    }

    public ImmersionBar transparentBar() {
        return transparentStatusBar().transparentNavigationBar();
    }

    public ImmersionBar statusBarColor(int colorRes) {
        statusBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar navigationBarColor(int colorRes) {
        navigationBarColor = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public ImmersionBar barColor(int colorRes) {
        return statusBarColor(colorRes).navigationBarColor(colorRes);
    }

    /** 颜色向黑色混合的比例 */
    public ImmersionBar statusBarAlpha(float alpha) {
        statusBarAlpha = alpha;
        return this;
    }

    public ImmersionBar navigationBarAlpha(float alpha) {
        navigationBarAlpha = alpha;
        return this;
    }

    public ImmersionBar barAlpha(float alpha) {
        return statusBarAlpha(alpha).navigationBarAlpha(alpha);
    }

    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        darkFont = isDarkFont;
        return this;
    }

    /** 清除之前设置的颜色、透明度和字体（键盘设置不变） */
    public ImmersionBar reset() {
        statusBarColor = null;
        navigationBarColor = null;
        statusBarAlpha = 0;
        navigationBarAlpha = 0;
        darkFont = false;
        return this;
    }

    public ImmersionBar keyboardEnable(boolean enable) {
        keyboardEnable = enable;
        return this;
    }

    public ImmersionBar keyboardMode(int softInputMode) {
        keyboardMode = softInputMode;
        return this;
    }

    public ImmersionBar setOnKeyboardListener(OnKeyboardListener listener) {
        keyboardListener = listener;
        return this;
    }

    public void init() {
        // Below API 21 this stub leaves the bar colours untouched, whereas ImmersionBar on API 19
        // and 20 makes the bars translucent and puts a coloured view behind the status bar.
        if (Build.VERSION.SDK_INT >= 21 && (statusBarColor != null || navigationBarColor != null)) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (statusBarColor != null) {
                window.setStatusBarColor(ColorUtils.blendARGB(statusBarColor, Color.BLACK, statusBarAlpha));
            }
            if (navigationBarColor != null) {
                window.setNavigationBarColor(ColorUtils.blendARGB(navigationBarColor, Color.BLACK, navigationBarAlpha));
            }
        }
        // Dark status bar text is set here only through the API 23 flag; ImmersionBar also handles
        // some vendor systems below that level.
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(darkFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // With the keyboard enabled, this stub only sets the soft-input mode and reports height
        // changes. ImmersionBar also pads the content view so that inputs stay above the keyboard.
        if (keyboardEnable) {
            window.setSoftInputMode(keyboardMode);
            if (layoutListener == null) {
                final View content = window.getDecorView();
                layoutListener = () -> {
                    Rect r = new Rect();
                    content.getWindowVisibleDisplayFrame(r);
                    int height = content.getRootView().getHeight() - r.bottom;
                    // 低于屏幕高度 1/5 视为导航栏等，不算键盘
                    int keyboardHeight = height > content.getRootView().getHeight() / 5 ? height : 0;
                    if (keyboardHeight != lastKeyboardHeight) {
                        lastKeyboardHeight = keyboardHeight;
                        if (keyboardListener != null) {
                            keyboardListener.onKeyboardChange(keyboardHeight > 0, keyboardHeight);
                        }
                    }
                };
                content.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    public void destroy() {
        if (layoutListener != null) {
            window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        BARS.remove(activity);
    }
}
