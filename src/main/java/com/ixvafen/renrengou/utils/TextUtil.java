package com.ixvafen.renrengou.utils;

import android.widget.TextView;

import com.ixvafen.renrengou.network.Const;

import java.util.regex.Pattern;

/**
 * Input checks (phone, bank card) and small TextView helpers.
 */
public class TextUtil {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /** A mainland mobile number: 11 digits starting with 13..19. */
    public static boolean isMobile(String tel) {
        return tel != null && MOBILE.matcher(tel).matches();
    }

    /** 16 to 19 digits whose last digit is the Luhn check digit of the others. */
    public static boolean checkBankCard(String card) {
        if (card == null || !card.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        boolean twice = false;
        for (int i = card.length() - 1; i >= 0; i--) {
            int d = card.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    /** Shows the text, or nothing for null. */
    public static void setText(TextView tv, String text) {
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    /** The full address of a server image path; a full http(s) address is kept as it is. */
    public static String getImagePath(String path) {
        if (StringUtil.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        return Const.HOST + "renrenzu/" + path;
    }
}
