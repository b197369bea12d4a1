/*
 * Formats dates as strings and does arithmetic on them: days within a week, month offsets,
 * millisecond timestamps, yyyy-MM-dd comparison and day differences. Every method is static and
 * builds its own Calendar and SimpleDateFormat on each call, so no formatter is shared between
 * threads. All results use the device's default time zone and locale.
 */
package com.draledor.gas.check.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 获得本周中指定星期日期
     */
    public static String getDate(int dayOfWeek) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Setting DAY_OF_WEEK keeps the current week and moves within it. The week starts on the
        // default locale's first day; 1 is Calendar.SUNDAY and 7 is SATURDAY.
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        return format.format(calendar.getTime());
    }

    /***
     * 获得当前日期和指定周差得到的日期
     *
     * @return
     * @ num如果为0,表示当前日期,如果为1表示当前日期下周,-1表示上周,依次类推
     */
    public static String getDateSetWeek(int dayOfWeek, int num) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // The weekday is picked inside the current week first and the week shift is applied after.
        // So the result is that weekday of the shifted week, whatever weekday today is; num 1 with
        // Monday gives Monday of next week.
        calendar.add(Calendar.WEEK_OF_YEAR, num);
        return format.format(calendar.getTime());
    }

    /***
     * 获得当前日期和指定周差得到的日期&没有年
     *
     * @return
     * @ num如果为0,表示当前日期,如果为1表示当前日期下周,-1表示上周,依次类推
     */
    public static String getDateNoYear(int dayOfWeek, int num) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        calendar.set(Calendar.DAY_OF_WEEK, dayOfWeek);
        // Value 1 is Calendar.SUNDAY. The extra week puts Sunday after Monday to Saturday of the
        // same week in locales whose week begins on Sunday, and this happens before num is
        // applied.
        if (dayOfWeek == 1) {
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }
        calendar.add(Calendar.WEEK_OF_YEAR, num);
        return format.format(calendar.getTime());
    }

    /**
     * 毫秒转换时间
     *
     * @param millis
     * @return
     */
    public static String getDateFromMills(long millis, String pattern) {
        Date date = new Date(millis);
        // The pattern comes from the caller, and an invalid pattern makes the SimpleDateFormat
        // constructor throw IllegalArgumentException. Millis are epoch milliseconds, shown in the
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * 毫秒转换时间
     *
     * @param millis
     * @return
     */
    public static String getMonthFromMills(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    /**
     * 毫秒转换时间
     *
     * @param millis
     * @return
     */
    public static String getTimeFromMills(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 毫秒转换时间
     *
     * @param millis
     * @return
     */
    public static String getTimeFromMills_time(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        return format.format(date);
    }

    /**
     * 毫秒转换时间
     *
     * @param millis
     * @return
     */
    public static String getDayFromMills(long millis) {
        Date date = new Date(millis);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 获取当前月的前个或者后面月份
     *
     * @param num
     */
    public static String getYearMonthHead(int num) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        calendar.setTime(new Date());
        calendar.add(Calendar.MONTH, -num);//num等于1减一个月，实现上月。为-一可实现下月
        return format.format(calendar.getTime());
    }

    /**
     * 获取当前月的前个或者后面月份
     *
     * @param num
     */
    public static String getYearMonthDayHead(int num) {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        calendar.setTime(new Date());
        // Calendar.add clamps the day to the end of the target month, so day 31 minus one month
        // into a 30-day month gives day 30.
        calendar.add(Calendar.MONTH, -num);//num等于1减一个月，实现上月。为-一可实现下月
        return format.format(calendar.getTime());
    }

    /**
     * 比较两个时间大小
     *
     * @param date1
     * @param date2
     * @return
     */
    public static boolean compare_date(String date1, String date2) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Returns true only when date1 is strictly earlier. Equal days, a later date1, or
            // either string failing to parse all give false; a parse failure prints the stack
            // trace first.
            Date dt1 = df.parse(date1);
            Date dt2 = df.parse(date2);
            if (dt1.getTime() > dt2.getTime()) {
                System.out.println("dt1 在dt2后");
                return false;
            } else if (dt1.getTime() < dt2.getTime()) {
                System.out.println("dt1在dt2前");
                return true;
            } else {
                return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 将"HH:mm:ss"格式的字符串转换为时间
     *
     * @return
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        // The ParsePosition form returns null instead of throwing when the text does not match. A
        // parsed value carries only the time of day, on the epoch's first day in the default time
        // zone.
        return formatter.parse(strDate, pos);
    }


    /**
     * 获取当前时间戳
     *
     * @return
     */
    public static String getSysTime() {
        // Epoch milliseconds as a decimal string.
        return String.valueOf(System.currentTimeMillis());
    }

    /**
     * 获取指定年月("yyyy-MM")一年后的年月
     *
     * @param date
     * @return
     */
    public static String getOneYear(String date) {
        Calendar calendar = Calendar.getInstance();
        DateFormat df = new SimpleDateFormat("yyyy-MM");

        Date date1 = null;
        try {
            // Parsing yyyy-MM gives the first day of that month, so adding a year and formatting
            // again gives the same month of the next year.
            date1 = df.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.setTime(date1);

        calendar.add(Calendar.YEAR, 1);//把日期往后增加一年.整数往后推,负数往前移动
        date1 = calendar.getTime();    //这个时间就是日期往后推一年的结果
        return df.format(date1);
    }

    /**
     * 获取当前系统时间字符串，精确到秒:"yyyy-MM-dd HH:mm:ss"
     *
     * @return
     */
    public static String getCurrentTime() {
        Date nowTime = new Date();

        SimpleDateFormat format = new SimpleDateFormat();
        // Gives the same output as getTime(new Date()); the default pattern of the no-argument
        // constructor is replaced before formatting.
        format.applyPattern("yyyy-MM-dd HH:mm:ss");
        return format.format(nowTime);
    }

    /**
     * 将指定时间格式化为字符串，精确到秒:"yyyy-MM-dd HH:mm:ss"
     *
     * @return
     */
    public static String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * date2比date1多的天数
     *
     * @param date1
     * @param date2
     * @return
     */
    public static int differentDaysByMillisecond(String date1, String date2) {
        int days = 0;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Both strings are parsed to midnight of their day. A parse failure leaves days at 0,
            // the same result as two equal dates. Example: a day shortened to 23 hours is
            // 82,800,000 ms, and 82,800,000 / 86,400,000 ≈ 0.958, which rounds to 1. A later date1
            // gives a negative count.
            Date d1 = df.parse(date1);
            Date d2 = df.parse(date2);
            // Rounded to whole days, since a daylight-saving shift can make a day 23 or 25 hours long.
            days = (int) Math.round((d2.getTime() - d1.getTime()) / (1000.0 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;
    }
}
