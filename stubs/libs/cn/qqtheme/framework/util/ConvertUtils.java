// Stand-in for AndroidPicker (cn.qqtheme.framework): ConvertUtils.
package cn.qqtheme.framework.util;

import android.content.Context;

public final class ConvertUtils {
    private ConvertUtils() {
    }

    /** dp 转 px */
    public static int toPx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
