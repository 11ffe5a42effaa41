package com.obtezo.global;

import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date and time conversions. Timestamps are Unix seconds, as the database columns and the server
 * hold them. Dates are written "yyyy-MMM-dd" (2024-Jan-05), edit-field times "hh:mm:ss a"
 * (03:45:00 PM); a punch's date and time fields are joined as "yyyy-MMM-dd, hh:mm:ss a".
 * Without a time zone the device's is used, as SQLite's 'localtime' does for the header column.
 */
public class DU {

    private static final String DATE = "yyyy-MMM-dd";
    private static final String EDIT_TIME = "hh:mm:ss a";
    private static final String PUNCH = DATE + ", " + EDIT_TIME;

    private static String format(String pattern, long seconds, String timezone) {
        SimpleDateFormat df = new SimpleDateFormat(pattern);
        if (timezone != null && timezone.length() > 0) df.setTimeZone(TimeZone.getTimeZone(timezone));
        return df.format(new Date(seconds * 1000));
    }

    private static String format(String pattern, long seconds) {
        return format(pattern, seconds, null);
    }

    /** Seconds of the parsed text, or 0 when it does not parse. */
    private static long parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern).parse(text).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Seconds of midnight starting the day that holds the given moment. */
    private static long startOfDay(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Rewrites a date from one pattern to another; "" when it does not parse. */
    public static String convertDate(String inputPattern, String outputPattern, String date) {
        try {
            return new SimpleDateFormat(outputPattern).format(new SimpleDateFormat(inputPattern).parse(date));
        } catch (Exception e) {
            return "";
        }
    }

    /** The punch time: now. */
    public static long getCurrentDateTimeTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /** The day of a punch (the header column): today's midnight. */
    public static long getCurrentDateTimestamp() {
        return startOfDay(getCurrentDateTimeTimeStamp());
    }

    public static String getCurrentDateInSpecificFormat(Calendar calendar) {
        return new SimpleDateFormat("MMMM dd, yyyy").format(calendar.getTime());
    }

    public static String getDateFromTimestamp(long seconds) {
        return format(DATE, seconds);
    }

    public static String getDateFromTimestamp_other(long seconds, String timezone) {
        return format(DATE, seconds, timezone);
    }

    public static String getDateFromTimestamp_other_time(long seconds, String timezone) {
        return format("hh:mm a", seconds, timezone);
    }

    public static String getDatetimefromTimestamp(long seconds) {
        return format(DATE + " hh:mm a", seconds);
    }

    /** Begins with the 12-character date ("Jan 05, 2024") that list headers cut off. */
    public static String getDatetimefromTimestampAdapter(long seconds) {
        return format("MMM dd, yyyy hh:mm a", seconds);
    }

    public static String getEditDateTimestamp(long seconds) {
        return format(DATE, seconds);
    }

    public static String getEdittimefromTimestamp(long seconds) {
        return format(EDIT_TIME, seconds);
    }

    public static String getEdittimefromTimestamp_other(long seconds, String timezone) {
        return format(EDIT_TIME, seconds, timezone);
    }

    public static String getEdittimefromTimestamp1_other(long seconds, String timezone) {
        return format("hh:mm a", seconds, timezone);
    }

    public static String getOnlyTime(long seconds) {
        return format("hh:mm a", seconds);
    }

    /** A time picker's hour (0-23) and minute in the edit-field form. */
    public static String getTime(Integer hour, Integer minute) {
        return time(EDIT_TIME, hour, minute);
    }

    public static String getTime_for_push(Integer hour, Integer minute) {
        return time("hh:mm a", hour, minute);
    }

    private static String time(String pattern, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    public static String getDatePickerVal(DatePicker dp) {
        Calendar c = Calendar.getInstance();
        c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
        return new SimpleDateFormat(DATE).format(c.getTime());
    }

    public static String getWeekOfDayDatePickerVal(DatePicker dp) {
        Calendar c = Calendar.getInstance();
        c.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
        return new SimpleDateFormat("EEEE").format(c.getTime());
    }

    /** "yyyy-MMM-dd" to its midnight. */
    public static long getTimestampFromDate(String date) {
        return parse(DATE, date);
    }

    /** "yyyy-MMM-dd, hh:mm:ss a" to its moment. */
    public static long getPunchInOutTimestampFromDate(String dateTime) {
        return parse(PUNCH, dateTime);
    }

    /** "yyyy-MMM-dd, hh:mm:ss a" to the midnight of its day (the header column). */
    public static long getHeaderTimestampFromDate(String dateTime) {
        return startOfDay(parse(PUNCH, dateTime));
    }

    /** The day ("05") of a "yyyy-MMM-dd" date. */
    public static String getDateVal(String date) {
        return convertDate(DATE, "dd", date);
    }

    /** The month ("Jan") of a "yyyy-MMM-dd" date. */
    public static String getMonthVal(String date) {
        return convertDate(DATE, "MMM", date);
    }

    /** The year ("2024") of a "yyyy-MMM-dd" date. */
    public static String getYearVal(String date) {
        return convertDate(DATE, "yyyy", date);
    }
}
