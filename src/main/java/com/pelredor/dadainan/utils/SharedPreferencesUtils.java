/*
 * Stores arbitrary objects as Gson JSON strings in private SharedPreferences.
 */
package com.pelredor.dadainan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * 以 JSON 形式把对象存进名为 fileName 的 SharedPreferences, 键即 key。
 * 构造时不访问 Context(可在 Activity 的字段初始化中创建), 每次读写时才取文件。
 */
public class SharedPreferencesUtils {
    private final Context context;
    private final String fileName;
    private final Gson gson = new Gson();

    public SharedPreferencesUtils(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE limits the file to this app; Android keeps one instance per name in the
        // process, so looking it up on each call is cheap.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * value 为 null 时删除该键。
     */
    public void setObject(String key, Object value) {
        if (value == null) {
            // apply updates memory at once and writes to disk in the background, so a getObject
            // right afterwards already sees the change.
            prefs().edit().remove(key).apply();
        } else {
            prefs().edit().putString(key, gson.toJson(value)).apply();
        }
    }

    /**
     * 没有该键时返回 null。
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        // Class-based fromJson drops generic arguments, so passing List.class yields elements as
        // Gson's map objects, not beans.
        return gson.fromJson(json, clazz);
    }
}
