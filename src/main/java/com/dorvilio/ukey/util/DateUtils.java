/*
 * Compares the year of two Calendars; the era is checked too, so year 1 BC and AD 1 differ.
 */
package com.dorvilio.ukey.util;

import java.util.Calendar;

/**
 * Date comparisons.
 */
public class DateUtils {

    public static boolean isSameYear(Calendar first, Calendar second) {
        return first.get(Calendar.ERA) == second.get(Calendar.ERA)
                && first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }
}
