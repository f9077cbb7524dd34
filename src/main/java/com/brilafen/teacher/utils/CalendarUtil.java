package com.brilafen.teacher.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Date helpers on Unix seconds (int) in the device time zone, and rules for "HH:mm" time slots.
 */
public class CalendarUtil {

    /**
     * Formats Unix seconds with the given SimpleDateFormat pattern, e.g. "MM月dd日 HH:mm", as
     * DateFormatUtils.format does.
     */
    public static String format(int unixSeconds, String pattern) {
        return DateFormatUtils.format(unixSeconds, pattern);
    }

    /**
     * Elapsed seconds as "mm:ss"; minutes go on past 59 (3725 gives "62:05"), and a negative
     * value gets a leading "-".
     */
    public static String formatMS(int seconds) {
        String sign = seconds < 0 ? "-" : "";
        int abs = Math.abs(seconds);
        return String.format(Locale.US, "%s%02d:%02d", sign, abs / 60, abs % 60);
    }

    /**
     * Full years from the birthday (Unix seconds) to today; a birthday later this year does not
     * count yet.
     */
    public static int getAge(int birthdaySeconds) {
        Calendar birth = Calendar.getInstance();
        birth.setTimeInMillis((long) birthdaySeconds * 1000);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }

    /**
     * Parses a day written as "yyyy-M-d" (zero padding optional, e.g. "2019-3-1") into the Unix
     * seconds of that day's local midnight; unparseable text gives 0.
     */
    public static int getModifyUnixTime(String ymd) {
        try {
            return (int) (new SimpleDateFormat("yyyy-M-d", Locale.US).parse(ymd).getTime() / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * True when time a ("HH:mm") lies strictly before time b. So a slot must last longer than
     * zero, and a slot that starts exactly where the previous one ends is refused.
     */
    public static boolean isAllow(String a, String b) {
        int ma = toMinutes(a);
        int mb = toMinutes(b);
        return ma >= 0 && mb >= 0 && ma < mb;
    }

    /**
     * True when the slot curStart-curEnd shares no time with the slot prevStart-prevEnd, whichever
     * of them comes first; touching ends (10:00-11:00 after 09:00-10:00) do not overlap.
     */
    public static boolean isNotOverlapping(String prevStart, String prevEnd, String curStart, String curEnd) {
        int ps = toMinutes(prevStart);
        int pe = toMinutes(prevEnd);
        int cs = toMinutes(curStart);
        int ce = toMinutes(curEnd);
        if (ps < 0 || pe < 0 || cs < 0 || ce < 0) {
            return false;
        }
        return cs >= pe || ce <= ps;
    }

    /**
     * "HH:mm" as minutes of the day, or -1 for text of another form.
     */
    private static int toMinutes(String time) {
        if (time == null) {
            return -1;
        }
        String[] parts = time.trim().split(":");
        if (parts.length != 2) {
            return -1;
        }
        try {
            return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
