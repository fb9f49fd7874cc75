package com.dorririo.view.picture.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormat {

    /**
     * The label is relative to now in the default time zone: "today", then "this week", then "this
     * month", otherwise a yyyy/MM string. The narrowest check runs first, so today's photo is
     * never labelled "this week".
     */
    public static String formatDate(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        Calendar targetCalendar = Calendar.getInstance();
        targetCalendar.setTimeInMillis(time);
        if (isSameDay(calendar, targetCalendar)) {
            return "今天";
        }
        if (isSameWeek(calendar, targetCalendar)) {
            return "本周";
        }
        if (isSameMonth(calendar, targetCalendar)) {
            return "本月";
        }
        Date targetDate = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM");
        return simpleDateFormat.format(targetDate);
    }

    private static boolean isSameDay(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                && (cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * A week number comes round again only after about a year, so the same number less than eight
     * days apart (a week plus a daylight-saving hour) is the same week, across new year too. Where a
     * week starts depends on the default locale.
     */
    private static boolean isSameWeek(Calendar cal1, Calendar cal2) {
        return (Math.abs(cal1.getTimeInMillis() - cal2.getTimeInMillis()) < 8 * 24 * 60 * 60 * 1000L)
                && (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR));
    }

    private static boolean isSameMonth(Calendar cal1, Calendar cal2) {
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR))
                && (cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH));
    }
}
