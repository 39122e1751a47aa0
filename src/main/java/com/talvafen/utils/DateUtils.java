/*
 * Converts between timestamps written as yyyy-MM-dd'T'HH:mm:ss in UTC and epoch milliseconds, then
 * formats them for display in the device's default zone. Each string helper first calls parseDate,
 * then passes the millis to a display formatter. Month names come from a resource array that the
 * constructor stores in a static field. getMonthYear therefore needs a DateUtils built from a
 * Context first, and the latest construction replaces the array for all instances.
 */
package com.talvafen.utils;

import android.content.Context;

import com.talvafen.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.format.ISODateTimeFormat;

public class DateUtils {

    private static String[] months;

    public DateUtils(Context context) {
        months = context.getResources().getStringArray(R.array.months);
    }

    /**
     * @param date1 String date
     * @param date2 String date
     * @return true if the two dates are in the same month of the same year, false otherwise
     */
    public boolean compare(String date1, String date2) {
        // Both calendars use the device zone, so two UTC times on either side of a month boundary
        // can be judged by local months. Two unparseable strings both become 0 and compare as
        // equal.
        long time = parseDate(date1);
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(time);
        int month1 = calendar.get(Calendar.MONTH);
        int year1 = calendar.get(Calendar.YEAR);

        long time1 = parseDate(date2);
        Calendar calendar1 = GregorianCalendar.getInstance();
        calendar1.setTimeInMillis(time1);
        int month2 = calendar1.get(Calendar.MONTH);
        int year2 = calendar1.get(Calendar.YEAR);
        return month1 == month2 && year1 == year2;
    }

    public long parseDate(String dateStr) {
        // A new formatter is made on every call because SimpleDateFormat cannot be shared safely
        // across threads.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = simpleDateFormat.parse(dateStr);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // A failed parse yields 0, the epoch, so display methods show that instant instead of
            // throwing.
            return 0;
        }
    }

    public String getDate(long ms) {
        // No zone is set here, so the output is in device time: a value parsed from T00:00:00
        // prints as T02:00:00 on a device two hours ahead of UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date();
        date.setTime(ms);
        return formatter.format(date);
    }

    public String getMonthYear(String s) {
        long time = parseDate(s);
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTimeInMillis(time);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH runs from 0 to 11, so the resource array needs twelve names in calendar
        // order.
        return months[month] + " " + year;
    }

    public String getDate(String s) {
        long time = parseDate(s);
        return getDisplayDate(time);
    }

    public String getDateOnly(String s) {
        long time = parseDate(s);
        return getDisplayDateOnly(time);
    }

    public String getDateThenTime(String s) {
        long time = parseDate(s);
        return getDisplayDateThenTime(time);
    }

    public String getTimeOnly(String s) {
        long time = parseDate(s);
        return getDisplayTime(time);
    }

    public String getDisplayTime(long ms) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        Date date = new Date();
        date.setTime(ms);
        // Only literal AM and PM markers are lowercased; markers in other locales pass through
        // unchanged.
        return dateFormat.format(date).replace("AM", "am").replace("PM", "pm");
    }

    public long getDateDifferentWithTodayInDays(String s) {
        // Both sides are cut to UTC midnight before counting, so past dates give positive counts:
        // 23:00 yesterday against 01:00 today counts as 1 day.
        return Days.daysBetween(DateTime.parse(s, ISODateTimeFormat.dateTimeParser().withZoneUTC()).withTimeAtStartOfDay(), DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay()).getDays();
    }

    public long getDateDifferentWithTodayInDays(long ms) {
        // Applies the same midnight-in-UTC rule to an epoch-millisecond value.
        return Days.daysBetween(new DateTime(ms, DateTimeZone.UTC).withTimeAtStartOfDay(), DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay()).getDays();
    }

    public String getDisplayDateThenTime(long ms) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy - hh:mm a");
        Date date = new Date();
        date.setTime(ms);
        return dateFormat.format(date).replace("AM", "am").replace("PM", "pm");
    }

    public String getDisplayDate(long ms) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mma, dd MMM yyyy");
        Date date = new Date();
        date.setTime(ms);
        return dateFormat.format(date);
    }

    public String getDisplayDateOnly(long ms) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy");
        Date date = new Date();
        date.setTime(ms);
        return dateFormat.format(date);
    }
}
