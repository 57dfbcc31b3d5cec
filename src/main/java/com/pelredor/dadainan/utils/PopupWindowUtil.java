/*
 * Positions a popup next to an anchor view using screen coordinates.
 */
package com.pelredor.dadainan.utils;

import android.view.View;

public class PopupWindowUtil {

    /**
     * 计算弹窗左上角在屏幕上的位置 {x, y}: 默认在 anchor 下方, 下方放不下时在上方; x 与 anchor 左边对齐。
     */
    public static int[] calculatePopWindowPos(View anchor, View content) {
        int[] anchorLoc = new int[2];
        anchor.getLocationOnScreen(anchorLoc);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        // UNSPECIFIED specs let content report its natural height even before it is attached to a
        // window.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentHeight = content.getMeasuredHeight();
        int[] pos = new int[2];
        pos[0] = anchorLoc[0];
        // Example: anchor top at 1700, anchor height 100 and content height 200 on a 1920 screen
        // give 2000 > 1920, so y = 1700 − 200 = 1500.
        if (anchorLoc[1] + anchor.getHeight() + contentHeight > screenHeight) {
            pos[1] = anchorLoc[1] - contentHeight;
        } else {
            pos[1] = anchorLoc[1] + anchor.getHeight();
        }
        return pos;
    }
}
