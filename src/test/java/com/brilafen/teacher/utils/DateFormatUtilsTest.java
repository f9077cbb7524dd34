/*
 * Checks DateFormatUtils against DateStyle's patterns, building local times in milliseconds so the
 * results hold in any time zone. getMonth, getDay and getHour cut fixed positions out of the
 * styled text, and convertTimeToLong parses the date style back into milliseconds, giving 0 for
 * text in another format.
 */
package com.brilafen.teacher.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/**
 * DateFormatUtils through DateStyle's patterns: the formats shown on the screens and the fixed
 * positions that getMonth, getDay and getHour cut out of them.
 */
public class DateFormatUtilsTest {

    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() drops the current milliseconds, so equality with parsed values is exact.
        c.clear();
        c.set(year, month, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void formatsWithEachStyle() {
        long t = millis(2019, Calendar.MARCH, 7, 8, 5, 9);
        assertEquals("2019-03-07 08:05:09", DateFormatUtils.formatYYYYMMddHHmmss(t));
        assertEquals("2019-03-07 08:05", DateFormatUtils.formatYYMMDDHHmm(t));
        assertEquals("2019-03-07", DateFormatUtils.formatYYMMDD(t));
        // formatHHmm alone takes seconds; the others take milliseconds.
        assertEquals("08:05", DateFormatUtils.formatHHmm((int) (t / 1000)));
    }

    @Test
    public void cutsMonthDayAndHourFromTheStyledText() {
        long t = millis(2019, Calendar.NOVEMBER, 23, 21, 30, 0);
        assertEquals("11", DateFormatUtils.getMonth(t));
        assertEquals("23", DateFormatUtils.getDay(t));
        // getHour returns hours and minutes, not the hour alone.
        assertEquals("21:30", DateFormatUtils.getHour(t));
    }

    @Test
    public void readsBackADayInTheDateStyle() {
        assertEquals(Long.valueOf(millis(2019, Calendar.MARCH, 7, 0, 0, 0)), DateFormatUtils.convertTimeToLong("2019-03-07"));
        // Parsing and formatting a day gives back the same text.
        assertEquals("2019-03-07", DateFormatUtils.formatYYMMDD(DateFormatUtils.convertTimeToLong("2019-03-07")));
        assertEquals(Long.valueOf(0), DateFormatUtils.convertTimeToLong("07.03.2019"));
    }
}
