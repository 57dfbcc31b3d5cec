/*
 * Resolves per-type folders under the app's cache directory; mkdirs also creates missing parents,
 * so type may be a nested path such as a/b.
 */
package com.pelredor.dadainan.utils;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * 应用缓存目录下名为 type 的子目录, 不存在时创建。
     */
    public static File getCacheDirectory(Context context, String type) {
        File dir = new File(context.getCacheDir(), type);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
