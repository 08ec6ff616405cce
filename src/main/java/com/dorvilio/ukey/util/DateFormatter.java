/*
 * Formats Calendar and Date values as day-first text in the device's default locale, returning an
 * empty string for null. formatRelativeDate wraps a Date in a Calendar and reuses
 * formatRelativeDateTime, which leaves out the parts shared with the current day or year.
 */
package com.dorvilio.ukey.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String formatDate(Calendar date) {
        return date == null ? "" : formatDate(date.getTime());
    }

    public static String formatDate(Date date) {
        return date == null ? "" : createDateFormat("dd.MM.yyyy").format(date);
    }

    public static DateFormat createDateFormat(String pattern) {
        // A new formatter is built on each call, since SimpleDateFormat is not thread-safe and
        // must not be shared.
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String formatRelativeDateTime(Calendar calendar) {
        if (calendar == null) {
            return "";
        }

        Calendar today = Calendar.getInstance();

        final String dateFormat;
        // Today gives "HH:mm", another day in the current year (by DateUtils.isSameYear against
        // now) gives "dd.MM HH:mm", and any other year gives the full "dd.MM.yyyy HH:mm".
        if (android.text.format.DateUtils.isToday(calendar.getTimeInMillis())) {
            dateFormat = "HH:mm";
        } else if (DateUtils.isSameYear(calendar, today)) {
            dateFormat = "dd.MM HH:mm";
        } else {
            dateFormat = "dd.MM.yyyy HH:mm";
        }

        return createDateFormat(dateFormat).format(calendar.getTime());
    }

    public static String formatDateTime(Date date) {
        return date == null ? "" : createDateFormat("dd.MM.yyyy HH:mm:ss").format(date);
    }

    public static String formatRelativeDate(Date date) {
        if (date == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        return formatRelativeDateTime(calendar);
    }
}
