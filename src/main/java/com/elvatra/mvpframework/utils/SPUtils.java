/*
 * Reads and writes the app's private preference file, keeping strings as they are and any other
 * object as Gson JSON, and decodes values back through the class the caller names.
 */
package com.elvatra.mvpframework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elvatra.mvpframework.X;
import com.google.gson.Gson;

/**
 * SharedPreferences 存取; 字符串原样保存, 其他对象保存为 Gson 的 JSON
 */
public class SPUtils {

    private static final String NAME = "x_config";
    private static final Gson gson = new Gson();

    public static SharedPreferences getSharedPreferences() {
        return X.app().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    /**
     * value 为 null 时删除该项
     */
    public static void save(String key, Object value) {
        if (value == null) {
            // commit writes synchronously on the calling thread, so a read right after save sees
            // the new value.
            getEditor().remove(key).commit();
        } else if (value instanceof String) {
            getEditor().putString(key, (String) value).commit();
        } else {
            // For example, save(key, 5) stores the text 5, which read(key, Integer.class) turns
            // back into 5.
            getEditor().putString(key, gson.toJson(value)).commit();
        }
    }

    /**
     * 没有保存、为空或无法解析时返回 null
     */
    @SuppressWarnings("unchecked")
    public static <T> T read(String key, Class<T> clazz) {
        String value = getSharedPreferences().getString(key, null);
        // An empty stored string counts as absent, so save(key, "") reads back as null.
        if (TextUtils.isEmpty(value) || clazz == null) {
            return null;
        }
        if (clazz == String.class) {
            return (T) value;
        }
        try {
            return gson.fromJson(value, clazz);
        } catch (Exception e) {
            LogUtil.e("SPUtils read " + key + ": " + e.getMessage());
            return null;
        }
    }
}
