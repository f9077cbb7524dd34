/*
 * Stateless helpers for turning strings into numbers, checking input text, looking up classes by
 * name, resizing FrameLayout children and formatting decimals. Bad input is handled differently
 * from method to method: some return 0, null or false, while others let the parsing exception
 * propagate.
 */
package com.brilafen.teacher.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FDUtil {
    /**
     * A null or empty value gives 0, while non-numeric text throws NumberFormatException.
     */
    public static float str2Float(String value) {
        float result = 0;
        if (!TextUtils.isEmpty(value)) {
            result = Float.parseFloat(value);
        }
        return result;
    }

    public static int str2Int(String value) {
        int result = 0;
        // isDigitsOnly rejects signs and decimal points, so "-5" and "3.0" give 0. A digit string
        // beyond int range still throws NumberFormatException.
        if (!TextUtils.isEmpty(value) && TextUtils.isDigitsOnly(value)) {
            result = Integer.parseInt(value);
        }
        return result;
    }

    public static boolean isPhoneNumberValid(String phone) {
        boolean result = false;
        // Only the length of 11 and all-digit content are checked.
        if (!TextUtils.isEmpty(phone) && TextUtils.isDigitsOnly(phone) && phone.length() == 11) {
            result = true;
        }
        return result;
    }

    /**
     * Returns null when the class isn't found, so callers must check the result.
     */
    public static Class getTargetClass(String className) {
        Class cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return cls;
    }

    public static void reSizeFrameLayoutChild(View view, int width, int height, int marginStart, int topMargin, int gravity) {
        if (null == view) return;
        // The view's current params must be FrameLayout.LayoutParams, or the cast throws
        // ClassCastException. Zero or negative margins leave the existing margin in place.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        if (marginStart > 0)
            params.setMarginStart(marginStart);
        if (topMargin > 0)
            params.topMargin = topMargin;
        view.setLayoutParams(params);
    }

    /**
     * Replaces each ASCII digit with the character at the same index in the Chinese numeral string
     * and leaves other characters untouched, so "2023" becomes "二零二三".
     */
    public static String numberToChinese(String number) {
        if (TextUtils.isEmpty(number)) return "";
        final char[] numbers;
        numbers = number.toCharArray();
        for (int i = 0; i < numbers.length; i++) {
            final int n = "0123456789".indexOf(numbers[i]);
            if (n != -1) numbers[i] = "零一二三四五六七八九".toCharArray()[n];
        }
        return new String(numbers);
    }

    public static String listToString(List<String> list, String separator) {
        // A null or empty list gives "".
        if (list == null || list.size() == 0) {
            return new String();
        }
        StringBuffer sb = new StringBuffer();
        String[] myStr = new String[]{};
        myStr = list.toArray(myStr);
        for (int i = 0; i < myStr.length; i++) {
            String item = myStr[i];
            // Null or empty items are dropped, together with their separator; a separator goes
            // before every kept item but the first.
            if (!TextUtils.isEmpty(item)) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /**
     * Returns true as soon as any char falls outside isEmojiCharacter's ranges. Surrogate halves
     * (0xD800–0xDFFF) are outside those ranges, so any character stored as a surrogate pair gives
     * true. Null or empty input gives false.
     */
    public static boolean isEmoji(String source) {
        if (TextUtils.isEmpty(source))
            return false;
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                return true;
            }
        }
        return false;
    }

    private static boolean isEmojiCharacter(char codePoint) {
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Multiplies by ten to test whether the tenths digit is zero, then prints with no decimals or
     * with one. For example, "3.0" gives 30, so "3", while "3.5" gives 35, so "3.5". Non-numeric
     * text throws NumberFormatException from BigDecimal.
     */
    public static String getFormatFloatStr(String value) {
        if (TextUtils.isEmpty(value)) return value;
        BigDecimal bigDecimal = new BigDecimal(value);
        double a = Double.parseDouble(bigDecimal.multiply(new BigDecimal(10)).toString());
        // 是否是后一位为0
        boolean isEndZero = (a % 10 == 0);
        if (isEndZero) {
            return new DecimalFormat("0").format(bigDecimal);
        } else {
            return new DecimalFormat("0.0").format(bigDecimal);
        }
    }

    /**
     * 提供精确的减法运算。
     *
     * @param v1 被减数
     * @param v2 减数
     * @return 两个参数的差
     */
    public static String sub(String v1, String v2, int scale) {
        // A negative scale is rejected before any parsing. Rounding is half-up, so "1.005" minus
        // "0" at scale 2 gives "1.01".
        if (scale < 0) {
            throw new IllegalArgumentException("保留的小数位数必须大于零");
        }
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        return b1.subtract(b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static boolean isNumeric(String str) {
        // The empty string matches "[0-9]*", so it counts as numeric.
        Pattern pattern = Pattern.compile("[0-9]*"); // 判断是否全为数字
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
