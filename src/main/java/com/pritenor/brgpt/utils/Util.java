package com.pritenor.brgpt.utils;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.pritenor.brgpt.application.MyApplication;

/**
 * Version, date and text helpers.
 */
public class Util {

    /**
     * The app's versionCode, or 0 when the package info cannot be read.
     */
    public static int getPackageVersionCode() {
        try {
            Context context = MyApplication.getContextObj();
            // Flag 0 asks for no extra package details; any exception falls through to 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The app's versionName, or "" when the package info cannot be read.
     */
    public static String getVersionName() {
        try {
            Context context = MyApplication.getContextObj();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The part of a server time before the separator, e.g. "2024-05-01 10:00:00" with " " gives
     * "2024-05-01"; null or empty gives "".
     */
    public static String DateFormat(String time, String split) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        int index = time.indexOf(split);
        // A separator at position 0 or no separator at all returns the whole time, e.g. " 10:00"
        // with " " stays " 10:00". split must not be null.
        return index > 0 ? time.substring(0, index) : time;
    }

    /**
     * Draws a line through the text, as for an old price.
     */
    public static void setTextViewStrike(TextView textView) {
        // The strike flag is ORed in, so the paint's other flags stay and a second call changes
        // nothing.
        textView.getPaint().setFlags(textView.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
