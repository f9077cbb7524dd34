/*
 * Converts between timestamps, date strings and calendar fields for display, and maps weekday
 * numbers to labels. Two time units are in use: int parameters are seconds since the epoch and are
 * widened to long before being multiplied by 1000, while long parameters are milliseconds passed
 * straight to Date or Calendar. Several extractors (month, day, hour, weekday) first format a
 * millisecond time with a DateStyle pattern, then cut characters at fixed positions out of the
 * result. The only fields are constant patterns, and each method builds its own SimpleDateFormat
 * or Calendar in the device's default time zone.
 */
package com.brilafen.teacher.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateFormatUtils {
    private static final String NORMAL_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String YEAR_MONTH_DAY_PATTERN = "yyyy-MM-dd";
    public static final String HOUR_MINUTES = "HH:mm";
    public static final String MONTH_DAY_HOUR_MM_PATTERN = "MM月dd日 HH:mm";
    public static final String YEAR_PATTERN = "yyyy年";
    public static final String YEAR_MONTH_DAY_DOT_PATTERN = "yyyy.MM.dd";
    public static final String DOT_PATTERN = "yyyy.MM.dd HH:mm";

    /**
     * A null format falls back to MONTH_DAY_HOUR_MM_PATTERN. An invalid pattern makes the
     * SimpleDateFormat constructor throw IllegalArgumentException, and the method then returns "".
     */
    public static String format(int timeStamp, String format) {
        try {
            if (format == null) {
                format = MONTH_DAY_HOUR_MM_PATTERN;
            }
            // The cast comes before the multiplication because seconds times 1000 overflows int.
            // For example, 1,700,000,000 × 1000 is far above Integer.MAX_VALUE.
            return new SimpleDateFormat(format, Locale.getDefault()).format(new Date((long) timeStamp * 1000));
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * 格式化时间到日期
     */
    public static String formatYYYYMMddHHmmss(long time) {
        // The input is milliseconds, and the pattern comes from DateStyle.
        return new SimpleDateFormat(DateStyle.YYYY_MM_DD_HH_MM_SS.getValue()).format(new Date(time));
    }

    public static String formatYYMMDDHHmm(long time) {
        return new SimpleDateFormat(DateStyle.YYYY_MM_DD_HH_MM.getValue()).format(new Date(time));
    }

    public static String formatYYMMDD(long time) {
        return new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue()).format(new Date(time));
    }


    public static String formatHHmm(int time) {
        // Unlike the neighbouring long-based formatters, this takes seconds.
        return new SimpleDateFormat(DateStyle.HH_MM.getValue()).format(new Date((long) time * 1000));
    }

    /**
     * A null or empty input is returned unchanged. Otherwise it returns the characters at index 5
     * and 6 (for example, "2023-04-15" gives "04"), or null when the string is shorter than 7.
     */
    public static String getMonth(String time) {
        if (TextUtils.isEmpty(time))
            return time;
        if (time.length() >= 7) {
            return time.substring(5, 7);
        }
        return null;
    }

    /**
     * long 转月份
     */
    public static String getMonth(long date) {
        // Like the String overload, but applied to formatYYMMDD's output, so the result depends on
        // that pattern putting the month at index 5 and 6.
        String time = formatYYMMDD(date);
        if (time.length() >= 7) {
            return time.substring(5, 7);
        }
        return null;
    }

    /**
     * Returns the first four characters. A non-empty input shorter than four characters makes
     * substring throw StringIndexOutOfBoundsException.
     */
    public static String getYear(String year) {
        if (TextUtils.isEmpty(year))
            return year;
        year = year.substring(0, 4);
        return year;
    }

    /**
     * Returns the last two characters of formatYYMMDD's output.
     */
    public static String getDay(long time) {
        String day = formatYYMMDD(time);
        day = day.substring(day.length() - 2, day.length());
        return day;
    }

    /**
     * Returns the last five characters of formatYYMMDDHHmm's output.
     */
    public static String getHour(long time) {
        String hour = formatYYMMDDHHmm(time);
        hour = hour.substring(hour.length() - 5, hour.length());
        return hour;
    }

    /**
     * 字符串取日期
     */
    public static String getDay(String day) {
        if (TextUtils.isEmpty(day))
            return day;
        // A non-empty input must have at least two characters, or substring throws.
        day = day.substring(day.length() - 2, day.length());
        return day;
    }

    /**
     * 获得int 月份   02 -->2
     */
    public static int getIntMonth(String month) {
        // parseInt accepts leading zeros, so "02" gives 2. A null or non-numeric value throws
        // NumberFormatException.
        return Integer.parseInt(month);
    }

    /**
     * 获取int 年
     */
    public static int getIntYear(String year) {
        return Integer.parseInt(year);
    }

    /**
     * 判断是否是当前月份
     */
    public static boolean isCurrentMonth(long time, long time2) {
        // Only the month numbers are compared, and the year plays no part. getMonth returning null
        // makes parseInt throw.
        return getIntMonth(getMonth(formatYYMMDD(time))) == getIntMonth(getMonth(formatYYMMDD(time2)));
    }

    public static int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public static int getCurrentMonth() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MONTH) + 1;//从零开始
    }

    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DATE);
    }

    /**
     * 获取当前时间  /1000 转成时间戳
     */
    public static long getCurrentDate() {
        return System.currentTimeMillis();
    }


    /**
     * Splits a duration in seconds into whole days, hours and minutes, and drops the leftover
     * seconds. For example, 90061 gives day 1 (86400), leaving 3661, so hour 1 and minute 1, which
     * yields "1天1时1分".
     */
    public static String formatTime(int time) {
        StringBuilder sb = new StringBuilder();
        int daySecond = 24 * 60 * 60;
        int day = time / daySecond;
        int hour = (time - day * daySecond) / 3600;
        int minute = (time - day * daySecond - hour * 3600) / 60;
        if (time == 0) {
            return sb.append("0天0时0分").toString();
        } else {
            return sb.append(day + "天")
                    .append(hour + "时")
                    .append(minute + "分").toString();
        }
    }

    /**
     * Parses a "yyyy-MM-dd" string and returns a Sunday-first weekday label. On ParseException the
     * stack trace is printed and the calendar keeps the current time, so today's weekday is
     * returned.
     */
    public static String dateToWeek(String datetime) {
        SimpleDateFormat f = new SimpleDateFormat(YEAR_MONTH_DAY_PATTERN);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(f.parse(datetime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index into
        // weekDays.
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    public static String dateToWeek(long datetime) {
        // Round-trips through a string so that only the date part counts. If the DateStyle output
        // doesn't parse with YEAR_MONTH_DAY_PATTERN, it falls back to today's weekday.
        String time = formatYYMMDD(datetime);
        SimpleDateFormat f = new SimpleDateFormat(YEAR_MONTH_DAY_PATTERN);
        String[] weekDays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(f.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0)
            w = 0;
        return weekDays[w];
    }

    /**
     * This is the inverse of dateToWeek's labels, returning 0 for Sunday through 6 for Saturday.
     * Empty or unrecognised input gives -1.
     */
    public static int weekChang(String week) {
        if (TextUtils.isEmpty(week))
            return -1;
        if ("周日".equals(week)) {
            return 0;
        } else if ("周一".equals(week)) {
            return 1;
        } else if ("周二".equals(week)) {
            return 2;
        } else if ("周三".equals(week)) {
            return 3;
        } else if ("周四".equals(week)) {
            return 4;
        } else if ("周五".equals(week)) {
            return 5;
        } else if ("周六".equals(week)) {
            return 6;
        } else {
            return -1;
        }
    }

    /**
     * 自动根据不同的时间 进行问候语的输出
     */
    public static String getGreeting() {
        String tm = "";
        Date date = new Date();
        // "HH" yields the hour 0–23, so time never reaches 24.
        SimpleDateFormat sdf = new SimpleDateFormat("HH");
        String timer = sdf.format(date);
        int time = Integer.parseInt(timer);
        // The hours 0–5 and 19–23 get the evening greeting, 6–12 get the morning one, and 13–18
        // get the afternoon one. For example, 12 gives morning and 13 gives afternoon.
        if (time >= 0 && time <= 5) {
            System.out.println("凌晨");
            tm = "晚上好";
        }
        if (time > 5 && time <= 12) {
            System.out.println("上午");
            tm = "上午好";
        }
        if (time > 12 && time <= 18) {
            System.out.println("下午");
            tm = "下午好";
        }
        if (time > 18 && time <= 24) {
            System.out.println("晚上");
            tm = "晚上好";
        }
        return tm;
    }

    /**
     * Returns the parsed date in milliseconds. Any exception, including a null or unparseable
     * input, is printed, and 0L is returned instead of null.
     */
    public static Long convertTimeToLong(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat(DateStyle.YYYY_MM_DD.getValue());
        Long timeDate = 0L;
        try {
            Date date = sdf.parse(time);
            timeDate = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timeDate;
    }

    public static int timeLongToInt(long time) {
        // Converts milliseconds to seconds, truncating any remainder. The int cast keeps correct
        // values only while the seconds fit in int.
        return (int) (time / 1000);
    }

    public static int getWeeHours() {
        // Gives the start of today in seconds. MILLISECOND is not cleared, but the division by
        // 1000 drops it.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return timeLongToInt(calendar.getTimeInMillis());
    }

    /**
     * Gives the start of the day that contains millis, in seconds.
     */
    public static int getWeeHours(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return timeLongToInt(calendar.getTimeInMillis());
    }

    /**
     * Returns {year, month 1–12, day of month} for a timestamp in seconds. Locale.CHINA sets the
     * calendar's locale, while the time zone stays the default.
     */
    public static int[] format(int timestamp) {
        int[] ymd = new int[3];
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis((long) timestamp * 1000);
        ymd[0] = cal.get(Calendar.YEAR);
        ymd[1] = cal.get(Calendar.MONTH) + 1;
        ymd[2] = cal.get(Calendar.DAY_OF_MONTH);
        return ymd;
    }

    /**
     * Returns the dotted date followed by a space and the full weekday name, using a millisecond
     * input.
     */
    public static String formatYYYYMMDDWEEK(long time) {
        int week;
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        week = week2int(time);
        // week2int returns 0-6, which matches the Sunday-first order of weekDays.
        return formatLongYYYYMMDD(time) + " " + weekDays[week];
    }

    /**
     * Returns 0 for Sunday through 6 for Saturday, for a millisecond time.
     */
    public static int week2int(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String formatLongYYYYMMDD(long time) {
        return new SimpleDateFormat(YEAR_MONTH_DAY_DOT_PATTERN).format(new Date(time));
    }

    public static String formatIntYYYYMMDD(int timeStamp) {
        return new SimpleDateFormat(YEAR_MONTH_DAY_DOT_PATTERN).format(new Date((long) timeStamp * 1000));
    }

    public static String formatIntYYYYMMDDHHmm(int timeStamp) {
        // This pattern has two spaces between date and time, unlike DOT_PATTERN.
        return new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date((long) timeStamp * 1000));
    }

    /**
     * Takes milliseconds, while the int overload above takes seconds.
     */
    public static String formatIntYYYYMMDDHHmm(long time) {
        return new SimpleDateFormat("yyyy.MM.dd  HH:mm").format(new Date(time));
    }

    /**
     * 是否大于约课日期
     */
    public static boolean isDateAllow(int dayTimec) {
        // Builds midnight at the start of tomorrow. Setting DATE to day + 1 rolls over into the
        // next month on the last day, so 31 January becomes 1 February. The method returns true
        // when the class time, given in seconds, is before that moment.
        Calendar cal = Calendar.getInstance();
        Calendar classTimeCal = Calendar.getInstance();
        classTimeCal.setTimeInMillis((long) dayTimec * 1000);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.DATE, cal.get(Calendar.DAY_OF_MONTH) + 1);
        return cal.after(classTimeCal);
    }

    /**
     * @param dayTimec 时间
     * @param dayTimes 比较时间
     * @return 比较时间是否早于时间
     */
    public static boolean isRightTime(int dayTimec, int dayTimes) {
        // Both arguments are seconds. Equal times return false, because before() is strict.
        Calendar cal = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal.setTimeInMillis((long) dayTimec * 1000);
        cal2.setTimeInMillis((long) dayTimes * 1000);
        return cal2.before(cal);
    }

    /**
     * 格式化时间 就是每天24 个小时
     */
    public static List<String> resolveTimeQuantum(String startTime, String endTime) {
        // Inputs are "H:mm" strings for today. The loop runs once per whole hour from the start
        // hour up to the end hour, emitting a one-hour "HH:mm - HH:mm" slot while the running
        // start is still before the end. For example, "08:30" to "11:00" gives "08:30 - 09:30",
        // "09:30 - 10:30" and "10:30 - 11:30". An end hour at or before the start hour gives an
        // empty list, and a string without ":" throws ArrayIndexOutOfBoundsException.
        String[] startTimeArr = startTime.split(":");
        String[] endTimeArr = endTime.split(":");
        SimpleDateFormat sdf = new SimpleDateFormat(HOUR_MINUTES);
        Calendar startTimeCalendar = Calendar.getInstance();
        startTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(startTimeArr[0]));
        startTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(startTimeArr[1]));
        Calendar endTimeCalendar = Calendar.getInstance();
        endTimeCalendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(endTimeArr[0]));
        endTimeCalendar.set(Calendar.MINUTE, Integer.parseInt(endTimeArr[1]));
        List<String> times = new ArrayList<String>();
        for (int i = Integer.parseInt(startTimeArr[0]); i < Integer.parseInt(endTimeArr[0]); i++) {
            if (startTimeCalendar.before(endTimeCalendar)) {
                String startStr = sdf.format(startTimeCalendar.getTime());
                // Advancing the shared calendar is what moves each slot forward, and crossing
                // midnight rolls it into the next day.
                startTimeCalendar.add(Calendar.HOUR, 1);
                String endStr = sdf.format(startTimeCalendar.getTime());
                times.add(startStr + " - " + endStr);
            }
        }
        return times;
    }

    public static long timeIntToLong(int time) {
        return (long) time * 1000;
    }

    /**
     * Monday-first numbering, where 0 is Monday and 6 is Sunday, unlike weekChang and week2int.
     * Any other value gives "".
     */
    public static String weekIntToName(int weekSelection) {
        if (weekSelection == 0) {
            return "周一";
        } else if (1 == weekSelection) {
            return "周二";
        } else if (2 == weekSelection) {
            return "周三";
        } else if (3 == weekSelection) {
            return "周四";
        } else if (4 == weekSelection) {
            return "周五";
        } else if (5 == weekSelection) {
            return "周六";
        } else if (6 == weekSelection) {
            return "周日";
        }
        return "";
    }

    /**
     * Maps 0–5 to 1–6, while 6 and any out-of-range value give 0. This turns weekIntToName's
     * Monday-first index into the Sunday-first numbering, so 0 (Monday) becomes 1 and 6 (Sunday)
     * becomes 0.
     */
    public static int weekDayChange(int weekSelection) {
        int result = 0;
        if (weekSelection == 0) {
            result = 1;
        } else if (weekSelection == 1) {
            result = 2;
        } else if (weekSelection == 2) {
            result = 3;
        } else if (weekSelection == 3) {
            result = 4;
        } else if (weekSelection == 4) {
            result = 5;
        } else if (weekSelection == 5) {
            result = 6;
        }
        return result;
    }

    /**
     * Sunday-first numbering that gives "every weekday" labels, where 0 is Sunday. Any other value
     * gives "".
     */
    public static String weekclasslist(int weekSelection) {
        if (weekSelection == 0) {
            return "每周日";
        } else if (1 == weekSelection) {
            return "每周一";
        } else if (2 == weekSelection) {
            return "每周二";
        } else if (3 == weekSelection) {
            return "每周三";
        } else if (4 == weekSelection) {
            return "每周四";
        } else if (5 == weekSelection) {
            return "每周五";
        } else if (6 == weekSelection) {
            return "每周六";
        }
        return "";
    }

}
