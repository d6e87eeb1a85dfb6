/*
 * Number and text helpers. One splits a millisecond duration into parts from days down to
 * milliseconds. Another formats a double to at most a given number of decimals, truncating and
 * dropping trailing zeros. The rest check text for an http or https link and chars for membership
 * in a set of ranges. formateNumber hands its DecimalFormat output to removeUnUseZero, which needs
 * Utils.isNumber to accept it.
 */
package com.mobile.kadian.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class StringUtil {
    //返回毫秒、秒、分、时、天
    public static long[] formateTime(long time) {
        // Slots are [ms, s, min, h, days]; a zero or negative time returns all zeros.
        long[] timeInfo = new long[5];
        long ss = 1000, mi = ss * 60, hh = mi * 60, dd = hh * 24;
        if (time <= 0) {
            return timeInfo;
        }
        // Example: 90061001 ms gives 1 day (86400000); the remaining 3661001 gives 1 hour, 61001
        // gives 1 minute, and 1001 gives 1 second and 1 ms, so the result is [1, 1, 1, 1, 1].
        long day = time / dd, hour = (time - day * dd) / hh, minute = (time - day * dd - hour * hh) / mi, second = (time - day * dd - hour * hh - minute * mi) / ss, milliSecond = time % 1000;
        timeInfo[0] = milliSecond;
        timeInfo[1] = second;
        timeInfo[2] = minute;
        timeInfo[3] = hour;
        timeInfo[4] = day;
        return timeInfo;
    }


    /**
     * @description: 规范numberStr(保留小数）
     */
    public static String formateNumber(double numberStr, int decimalPoiontCount) {
        // Zero returns "0" before any pattern is built.
        if (numberStr == 0) {
            return "0";
        }
        String pattern = null;
        String decimalPoiont = String.valueOf(numberStr);
        // The requested count is capped at the decimals shown by the double's string form; for
        // example, 3.5 with 3 requested uses pattern "#.0".
        if (decimalPoiont.contains(".")) {
            int realDecimalPointCount = decimalPoiont.length() - 1 - decimalPoiont.indexOf(".");
            decimalPoiontCount = realDecimalPointCount < decimalPoiontCount ? realDecimalPointCount : decimalPoiontCount;
        }
        switch (decimalPoiontCount) {
            case 0:
                pattern = "#";
                break;
            case 1:
                pattern = "#.0";
                break;
            case 2:
                pattern = "#.00";
                break;
            case 3:
                pattern = "#.000";
                break;
            default:
                // Counts above 3 get "#." followed by that many zeros, made by replacing the NUL
                // chars of a fresh char array; a negative count falls back to "#".
                pattern = decimalPoiontCount > 0 ? "#." + new String(new char[decimalPoiontCount]).replace('\0', '0') : "#";
                break;
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        // Grouping is off and the separator is forced to '.', so the output parses with
        // Double.parseDouble in any locale.
        decimalFormat.setGroupingSize(0);
        decimalFormat.setGroupingUsed(false);
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance();
        decimalFormatSymbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        // DOWN truncates toward zero: 2.789 with 2 decimals gives "2.78", and -2.789 gives
        // "-2.78".
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return removeUnUseZero(decimalFormat.format(numberStr));
    }

    /**
     * Returns "" when Utils.isNumber rejects the input or parsing fails. Otherwise BigDecimal
     * drops trailing zeros and toPlainString avoids exponent form, so "2.50" becomes "2.5" and
     * "100" stays "100" rather than "1E+2".
     */
    public static String removeUnUseZero(String numberStr) {
        if (!Utils.isNumber(numberStr)) {
            return "";
        }
        try {
            return BigDecimal.valueOf(Double.parseDouble(numberStr)).stripTrailingZeros().toPlainString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断是否含有网址
     */
    public static boolean hasUrl(String text) {
        if (text == null) {
            return false;
        }
        String lowerCaseStr = text.toLowerCase();
        if (lowerCaseStr.contains("http://") || lowerCaseStr.contains("https://")) {
            return true;
        }
        return false;
    }

    /**
     * 判断字符是否为emojo
     */
    public static boolean isEmojiCharacter(char codePoint) {
        // Returns true for any char outside the listed ranges: control chars other than NUL, tab,
        // LF and CR, the UTF-16 surrogate halves 0xD800–0xDFFF, and 0xFFFE and 0xFFFF. A char
        // never exceeds 0xFFFF, so characters above the BMP, such as most emoji, are seen only
        // through their surrogate halves.
        return !((codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }
}
