package com.pritenor.brgpt.utils;

import android.content.Context;

/**
 * String resource helpers.
 */
public class StringUtil {

    /**
     * Fills the string resource's format with value, e.g. "Order: %s" with "12" gives "Order: 12".
     */
    public static String stringFormatByString(Context context, int resId, String value) {
        // A format with more specifiers than the one value throws MissingFormatArgumentException.
        return String.format(context.getString(resId), value);
    }
}
