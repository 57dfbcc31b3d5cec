/*
 * Reads a ROM property by reflection on the hidden SystemProperties.get(String) and wraps the
 * result in a SystemInfo.
 */
package com.pelredor.dadainan.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断系统 ROM: MIUI 为 "sys_miui", 其它为 "sys_other"。
 */
public class BrandUtils {

    public static SystemInfo getSystemInfo() {
        String miui = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // The method is static, so the receiver is null. An unset property comes back as an
            // empty string, which leads to sys_other just as null does after any reflection
            // failure.
            miui = (String) get.invoke(null, "ro.miui.ui.version.name");
        } catch (Exception ignored) {
            // 读不到属性时按非 MIUI 处理
        }
        return new SystemInfo(TextUtils.isEmpty(miui) ? "sys_other" : "sys_miui");
    }

    public static class SystemInfo {
        private String os;

        SystemInfo(String os) {
            this.os = os;
        }

        public String getOs() {
            return os;
        }
    }
}
