/*
 * Reads and writes the private "config" SharedPreferences of the application context; getInt falls
 * back to 0 and getBoolean to the caller's default.
 */
package com.draledor.gas.check.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.draledor.gas.MApplication;

/**
 * SharedPreferences 存取，未保存的字符串返回 ""
 */
public class PrefUtils {
    private static SharedPreferences sp() {
        return MApplication.getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read made right after sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key) {
        return sp().getInt(key, 0);
    }

    public static void putInt(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }
}
