/*
 * Checks CalendarUtil's conversions between Unix seconds and text, the class clock format, age
 * counting, and the two rules applied to free-time slots. Expected values come from the seconds
 * helper, which builds local times with Calendar, so the checks hold in any time zone. Slot rules
 * take "HH:mm" text and compare the times themselves, so an unpadded hour sorts correctly.
 * Unparseable or empty input gives 0 or false rather than an exception.
 */
package com.brilafen.teacher.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Calendar;

/**
 * The time conversions behind the schedule, income and room screens, and the slot rules that the
 * free-time editors check before they submit.
 */
public class CalendarUtilTest {

    private static int seconds(int year, int month, int day, int hour, int minute) {
        // clear() zeroes every field, milliseconds included, so the result is an exact local time
        // in whole seconds.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute, 0);
        return (int) (c.getTimeInMillis() / 1000);
    }

    @Test
    public void convertsBetweenUnixSecondsAndText() {
        // The month query of the calendar: "year-month-1" without padding is local midnight.
        assertEquals(seconds(2019, Calendar.MARCH, 1, 0, 0), CalendarUtil.getModifyUnixTime("2019-3-1"));
        assertEquals(seconds(2019, Calendar.DECEMBER, 1, 0, 0), CalendarUtil.getModifyUnixTime("2019-12-01"));
        // Text that does not parse gives 0.
        assertEquals(0, CalendarUtil.getModifyUnixTime("March 2019"));

        int t = seconds(2019, Calendar.MARCH, 7, 18, 5);
        // format takes Unix seconds and a SimpleDateFormat-style pattern.
        assertEquals("03月07日 18:05", CalendarUtil.format(t, "MM月dd日 HH:mm"));
        assertEquals("03月", CalendarUtil.format(t, "MM月"));

        // The class clock counts minutes past the hour.
        assertEquals("00:00", CalendarUtil.formatMS(0));
        assertEquals("01:05", CalendarUtil.formatMS(65));
        // 3725 s is 62 min 5 s; the minutes are not folded into hours.
        assertEquals("62:05", CalendarUtil.formatMS(3725));
        // A negative time keeps its sign in front of the clock.
        assertEquals("-00:30", CalendarUtil.formatMS(-30));
    }

    @Test
    public void ageCountsOnlyBirthdaysAlreadyReached() {
        Calendar birthday = Calendar.getInstance();
        birthday.add(Calendar.YEAR, -30);
        assertEquals(30, CalendarUtil.getAge((int) (birthday.getTimeInMillis() / 1000)));
        birthday.add(Calendar.DAY_OF_MONTH, 1);
        // One day later the 30th birthday is still ahead, so the age is 29.
        assertEquals(29, CalendarUtil.getAge((int) (birthday.getTimeInMillis() / 1000)));
    }

    @Test
    public void aSlotMustEndAfterItStarts() {
        assertTrue(CalendarUtil.isAllow("09:00", "10:00"));
        // Compared as times, not as text: "9:30" is before "10:00".
        assertTrue(CalendarUtil.isAllow("9:30", "10:00"));
        // A slot ending when it starts is rejected, as is empty text.
        assertFalse(CalendarUtil.isAllow("10:00", "10:00"));
        assertFalse(CalendarUtil.isAllow("11:00", "10:00"));
        assertFalse(CalendarUtil.isAllow("", "10:00"));
    }

    @Test
    public void slotsOfOneDayMayTouchButNotOverlap() {
        // One slot ending at 10:00 and the next starting at 10:00 touch without overlapping.
        assertTrue(CalendarUtil.isNotOverlapping("09:00", "10:00", "10:00", "11:00"));
        assertTrue(CalendarUtil.isNotOverlapping("09:00", "10:00", "13:30", "15:30"));
        // Order does not matter: the second slot may lie before the first.
        assertTrue(CalendarUtil.isNotOverlapping("13:00", "14:00", "08:00", "09:00"));
        assertFalse(CalendarUtil.isNotOverlapping("09:00", "11:00", "10:00", "12:00"));
        assertFalse(CalendarUtil.isNotOverlapping("09:00", "12:00", "10:00", "11:00"));
        // Identical slots count as overlapping.
        assertFalse(CalendarUtil.isNotOverlapping("09:00", "10:00", "09:00", "10:00"));
    }
}
