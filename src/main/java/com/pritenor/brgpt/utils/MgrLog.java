/*
 * Thin wrappers over android.util.Log that print only while the static isDebug flag is true;
 * overloads without a tag log under the fixed tag "MgrLog".
 */
package com.pritenor.brgpt.utils;

import android.util.Log;

/**
 * 日志输出管理
 */
public class MgrLog {

    /**
     * Throwing here keeps the class to static helpers, even when the constructor is reached
     * through reflection.
     */
    private MgrLog() {
        /* cannot be instantiated */
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Starts false, so nothing is printed until some code sets it.
     */
    public static boolean isDebug;// 是否打印日志
    private static final String TAG = "MgrLog";

    // 下面四个是默认tag的函数
    public static void i(String msg) {
        if (isDebug)
            Log.i(TAG, msg);
    }

    public static void d(String msg) {
        if (isDebug)
            Log.d(TAG, msg);
    }

    public static void e(String msg) {
        if (isDebug)
            Log.e(TAG, msg);
    }

    public static void v(String msg) {
        if (isDebug)
            Log.v(TAG, msg);
    }

    // 下面是传入自定义tag的函数
    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }

    /**
     * Writes regardless of isDebug, logging the tag text itself as the message under the fixed
     * tag.
     */
    public static void err(String tag, Throwable e) {
        Log.e(TAG,""+ tag);
    }
}
