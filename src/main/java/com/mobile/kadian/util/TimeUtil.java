/*
 * Static helpers that convert between epoch milliseconds, microsecond or second counts and display
 * strings, and that shift the current instant into another zone's wall-clock time. Each formatter
 * builds a fresh SimpleDateFormat per call. The duration formatters pin the zone to a zero offset,
 * so a millisecond count prints as elapsed time rather than as a local clock time. A bad or null
 * pattern falls back to the raw number as text instead of throwing.
 */
package com.mobile.kadian.util;

import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * 86,400,000 ms; the int product fits before it is widened to long.
     */
    public final static long MILLS_IN_DAY = 24 * 3600 * 1000;
    public final static long MILLS_THREE_DAY = MILLS_IN_DAY * 3;
    /**
     * 通过时区获取当前时间的时间戳
     * @return
     */
    public static long getTimeStampInTimeZone(String zoneId){
        //直接拿到指定的时区
        TimeZone timeZone = TimeZone.getTimeZone(zoneId);
        //将时区设置给日期类
        Calendar calendar = Calendar.getInstance();
        // Setting the zone does not change getTimeInMillis, which stays the current UTC instant.
        calendar.setTimeZone(timeZone);
        // As getTimeStampInTimeZone1: the zone's wall-clock time read as local time.
        long now = calendar.getTimeInMillis();
        // Adds the target zone's offset and subtracts the device's, both taken at this instant so
        // daylight saving applies; e.g. target GMT+08 on a GMT+00 device returns now plus
        // 28,800,000 ms.
        return now + timeZone.getOffset(now) - TimeZone.getDefault().getOffset(now);
    }

    /**
     * 通过时区获取当前时间的时间戳
     * @return
     */
    public static long getTimeStampInTimeZone1(String zoneId){
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            sdf.setTimeZone(TimeZone.getTimeZone(zoneId));
            // The current instant printed as the target zone's wall clock; parsing it below in the
            // device zone yields that wall time read as local, with milliseconds dropped because
            // the pattern stops at seconds.
            String currentTime = sdf.format(new Date());
            Logger.wtf(currentTime);
            SimpleDateFormat localSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date  date =localSdf.parse(currentTime);
            return date.getTime() ;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails, falling back to the unshifted current time.
        return System.currentTimeMillis();
    }

    /**
     * Treats time as milliseconds of elapsed time; mm holds only the minute within the hour, so
     * 125,000 ms and 3,725,000 ms both give "02:05".
     */
    public static String secToTime(long time) {
        String timeStr = null;
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("mm:ss", Locale.CHINA);
            // A zero-offset zone keeps the device's own offset out of the count.
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00.0"));
            timeStr = sdf.format(time);


        } catch (IllegalArgumentException | NullPointerException e){
            // An invalid or null pattern leaves the count as plain digits.
            timeStr = String.valueOf(time);
        }

        return timeStr;
    }

    //秒的毫秒表示：
    public static String secToTime(long time, String dateFormat) {
        String timeStr = null;
        SimpleDateFormat sdf = null;
        try {
            // Same as the two-argument form but with the caller's pattern, e.g. "HH:mm:ss", where
            // HH wraps after 24 hours.
            sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
            sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00.0"));
            timeStr = sdf.format(time);
        } catch (IllegalArgumentException | NullPointerException e){
            timeStr = String.valueOf(time);
        }

        return timeStr;
    }


    /**
     * 格式化时间
     * @param dateFormat
     * @param time
     * @return
     */
    public static String formatDate(long time, String dateFormat) {
        String timeStr = null;
        SimpleDateFormat sdf = null;
        try {
            // Unlike secToTime, no zone is set, so the instant is shown in the device's zone.
            sdf = new SimpleDateFormat(dateFormat, Locale.CHINA);
            timeStr = sdf.format(time);
        } catch (IllegalArgumentException | NullPointerException e){
            timeStr = String.valueOf(time);
        }

        return timeStr;
    }

    //秒的毫秒表示：
    public static String formatSecMills(long time) {

        try {
            // Whole seconds plus the millisecond remainder as a fraction, e.g. 1234 → 1 + 0.234 =
            // 1.234; being a float, very large counts lose millisecond precision.
            float f = (time / 1000 + (time % 1000) / 1000.0f);

            // Rounded to three places and printed with three, giving "1.234".
            return String.format(Locale.CHINA, "%.3f", formatNum(f, 3));
        } catch (Exception e) {
            return "";
        }
    }

    // f rounded half-up to the given number of decimal places
    private static float formatNum(float f, int scale) {
        // String.valueOf gives the float's shortest decimal text, so rounding works on digits like
        // 1.2345 rather than on the float's exact binary expansion.
        return new BigDecimal(String.valueOf(f)).setScale(scale, RoundingMode.HALF_UP).floatValue();
    }

    //两位小数
    public static String formatSecMills1Dec(long time) {

        try {
            float f = (time / 1000 + (time % 1000) / 1000.0f);

            // Rounds to three places first, then %.2f rounds again to two for display, e.g. 1234 →
            // "1.23".
            return String.format(Locale.CHINA, "%.2f", formatNum(f, 3));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Turn duration from string to second
     * @param duration (hh:mm:ss/mm:ss)
     * @return
     */
    public static int durationTurnSecond(String duration) {
        int secondResult = 0;
        // e.g. "01:02:03" → 3600 + 120 + 3 = 3723 and "02:05" → 125; any other field count returns
        // 0, and a non-numeric field throws NumberFormatException.
        String[] parts = duration.split(":");
        if (parts.length == 3) {
            secondResult = (int) (Long.valueOf(parts[0]) * 60 * 60);
            secondResult = (int) (secondResult + Long.valueOf(parts[1]) * 60);
            secondResult = (int) (secondResult + Long.valueOf(parts[2]));
        } else if (parts.length == 2) {
            secondResult = (int) (Long.valueOf(parts[0]) * 60);
            secondResult = (int) (secondResult + Long.valueOf(parts[1]));
        }

        return secondResult;
    }

    /**
     * 将秒数转换为（00:34）这种distance
     * @param duration
     * @return
     */
    public static String secondTurnDuration(int duration) {
        // e.g. 125 → m = 2, s = 5 → "02:05"; no separate hours field is printed.
        int s = duration % 60;
        int m = duration / 60;
        int h = m % 60;
        return String.format("%02d:%02d", h, s);
    }

    /**
     * 微秒数转换为显示时间
     * @param time 微秒数
     * @return
     */
    public static String generateTime(long time) {
        // Microseconds to whole seconds, truncating; e.g. 3,725,000,000 µs → 3725 s → "01:02:05",
        // while anything under an hour prints as mm:ss.
        int totalSeconds = (int) (time / 1000 / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        if (seconds == 60)
            minutes = 1;
        if (minutes == 60) {
            hours++;
            minutes = 0;
        }
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * 判断时区，如果是+8区返回true，其他为false
     * @return
     */
    public static boolean isInEasternEightZones(){
        // Compares short daylight-time display names, not offsets, so the result depends on how
        // the device zone is named.
        if (TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT)
                .equals(TimeZone.getTimeZone("GMT+08").getDisplayName(true, TimeZone.SHORT))){
            return true;
        } else {
            return false;
        }
    }
}
