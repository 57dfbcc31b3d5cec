/*
 * Tests whether a string is exactly eleven digits starting 13, 15, 17 or 18; null or empty gives
 * false.
 */
package com.pelredor.dadainan.utils;

import android.text.TextUtils;

public class PhoneUtil {

    public static boolean isMobile(String number) {
        // 第一位为1，第二位为3、5、7或8，其余九位为0-9
        String num = "[1][3578]\\d{9}";
        if (TextUtils.isEmpty(number)) {
            return false;
        }else {
            //matches():字符串是否在给定的正则表达式匹配
            return number.matches(num);
        }
    }
}
