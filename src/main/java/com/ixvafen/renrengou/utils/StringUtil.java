package com.ixvafen.renrengou.utils;

import android.content.Context;

import java.util.Locale;

/**
 * String checks and conversions shared by the screens.
 */
public class StringUtil {

    /** True for null or for text that holds only blanks. */
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /** True when the text is one or more ASCII digits and nothing else. */
    public static boolean isNumeric(String s) {
        if (s == null || s.length() == 0) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        return true;
    }

    /** The object's text, or "" for null. */
    public static String toString(Object o) {
        return o == null ? "" : o.toString();
    }

    /** The value, or the fallback when the value is empty. */
    public static String toString(String value, String fallback) {
        return isEmpty(value) ? fallback : value;
    }

    public static int dip2px(Context context, int dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The server's distance is in metres: under 1000 it shows as whole metres ("300m"), from
     * 1000 on as kilometres with one decimal ("1.2km").
     */
    public static String distance(double metres) {
        if (metres < 1000) {
            return Math.round(Math.max(metres, 0)) + "m";
        }
        return String.format(Locale.US, "%.1fkm", metres / 1000);
    }
}
