/*
 * Static helpers that turn timestamps, Dates and millisecond durations into display text, mostly
 * with Chinese unit words or Android string resources, and parse strings back into Dates or
 * milliseconds. Each call builds its own SimpleDateFormat or Calendar, so every result uses the
 * device's default time zone and locale. The relative formatters read System.currentTimeMillis on
 * each call, so the same input gives different text as time passes. formatDateStyle1 relies on the
 * private within checks and the MINUTE to YEAR constants declared further down, and
 * formatDateStyle2 relies on isSameDay and isYesterday.
 */
package x.lib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import x.lib.R;
import x.lib.XLibrary;

@SuppressWarnings("unused")
public final class XDateUtils {
    /**
     * Patterns meant for the format arguments below; yyyyMMddHHmm and yyyyMMDDHHmm hold the same
     * string, while yyyyMMddHHmmSecond uses dots and has no seconds field.
     */
    public static final String MMDDHHmm = "MM月dd日 HH:mm";

    public static final String MMddHHmm = "MM-dd HH:mm";

    public static final String MMddHHmmss = "MM-dd HH:mm:ss";

    public static final String HHmmss = "HH:mm:ss";

    public static final String mmss = "mm:ss";

    public static final String YYYYMMDD = "yyyy年MM月dd日";

    public static final String yyyyMMddHHmmSecond = "yyyy.MM.dd HH:mm";

    public static final String yyyyMMddHHmm = "yyyy-MM-dd HH:mm";

    public static final String yyyyMMDDHHmm = "yyyy-MM-dd HH:mm";

    public static final String yyyyMMDD = "yyyy-MM-dd";

    public static final String yyyyMMddHHmmss = "yyyy-MM-dd HH:mm:ss";

    public static String dateToString(Date date, String pattern) {
        // No exception handling here, so an invalid pattern or a null date throws to the caller,
        // unlike formatDate.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Shows how long ago mis was, using resource unit words. Example: mis 26.5 hours ago gives max
     * 95,400,000 ms, so day = 1 and ch = 9,000,000 ms (2.5 h), and the result is "1" + day + "2" +
     * hour. Each unit is truncated, so 59 min 59 s gives 59 minutes.
     */
    public static String expireTime(long mis, Context context) {
        if (context == null) {
            return "";
        }
        long c = System.currentTimeMillis();
        long max = c - mis;
        long s = 1000;
        long m = (60 * s);
        long h = 60 * m;
        long d = 24 * h;
        // A timestamp at or after the current time lands here and shows zero hours.
        if (max <= 0) {
            return 0 + context.getString(R.string.hour);
        }
        if (max >= d) {
            long day = max / d;
            // ch is what remains after the whole days; the hour part is added only when at least
            // one full hour remains.
            long ch = max - (d * day);
            if (ch >= h) {
                return day + context.getString(R.string.day) + ch / h + context.getString(R.string.hour);
            } else {
                return day + context.getString(R.string.day);
            }
        } else if (max >= h) {
            int hour = (int) (max / h);
            return hour + context.getString(R.string.hour);
        } else {
            int minute = (int) (max / m);
            return minute + context.getString(R.string.minute);
        }
    }

    /**
     * 方法说明:以字符串为格式化样式子格式化日期
     *
     * @param date    Date 需要格式化的日期
     * @param pattern String 样式
     */
    public static String formatDate(Date date, String pattern) {
        // Any exception, such as one from an invalid pattern, is printed and turned into a null
        // result.
        String result;
        try {
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            result = df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * style1:
     * .大于1年 ，会显示XX年之前;
     * .大于1天且小于1年，显示为MM-dd HH:mm
     * .大于1小时小于一天，显示XX小时前
     * .大于1分钟小于一小时，显示为XX分钟前
     * .小于一分钟，显示为刚刚
     *
     * @param timestampMillis 时间戳(ms)
     */
    public static String formatDateStyle1(long timestampMillis) {
        // Example: a delta of 90 minutes fails withinMinute and withinHour, passes withinDay, and
        // 90 / 60 truncates to "1小时前".
        long nowTimestampMillis = System.currentTimeMillis();
        long delta = nowTimestampMillis - timestampMillis;

        // Checking this first means the Math.abs in the within helpers only ever sees timestamps
        // in the past here.
        if (delta <= 0) {
            return "刚刚";
        }
        //1分钟内显示为刚刚
        if (withinMinute(timestampMillis, nowTimestampMillis)) {
            return "刚刚";
        } else if (withinHour(timestampMillis, nowTimestampMillis)) {
            return String.format(Locale.getDefault(), "%d分钟前", delta / TimeUnit.MINUTES.toMillis(1));
        } else if (withinDay(timestampMillis, nowTimestampMillis)) {
            return String.format(Locale.getDefault(), "%d小时前", delta / TimeUnit.HOURS.toMillis(1));
        } else if (withinYear(timestampMillis, nowTimestampMillis)) {
            // Reached for ages from one day up to 360 days; a 13-digit millisecond value is not
            // rescaled by formatMillisToDate.
            return formatMillisToDate(timestampMillis, MMddHHmm);
        } else {
            // The year count is a difference of calendar years, not of elapsed 365-day spans.
            int yearDiff = getYear(nowTimestampMillis) - getYear(timestampMillis);
            return yearDiff + "年前";
        }
    }

    /**
     * style2:
     * .同日 “今天”
     * .昨日 “昨天”
     * .不在同日或昨日 yyyy.MM.dd
     */
    public static String formatDateStyle2(long timestampMillis) {
        // Compares calendar dates in the default time zone rather than 24-hour windows, so a time
        // from just before midnight reads as yesterday a few minutes later.
        long nowTimestampMillis = System.currentTimeMillis();
        //是否是同一天
        if (isSameDay(timestampMillis, nowTimestampMillis)) {
            return "今天";
        } else if (isYesterday(timestampMillis, nowTimestampMillis)) {
            return "昨天";
        } else {
            return formatMillisToDate(timestampMillis, "yyyy.MM.dd");
        }
    }

    public static long formatDateToMillis(String date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            // On a ParseException the stack trace is printed and the method returns 0.
            Date data = sdf.parse(date);
            return data.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @param timestampMillis 时间戳，10位时按秒处理
     */
    public static String formatMillisToDate(long timestampMillis, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        // The digit count of the decimal value decides the unit: a 10-digit value such as
        // 1234567890 is read as seconds and becomes 1234567890000 ms.
        if (String.valueOf(timestampMillis).length() == 10) {
            timestampMillis *= 1000;
        }
        // DateFormat.format(Object) accepts a Number and reads it as epoch milliseconds.
        return formatter.format(timestampMillis);
    }

    public static String formatRemainSecond(long second) {
        // The argument is divided by 1000, so it is read as milliseconds. Example: 5,400,000 gives
        // 5400 s and 90 minutes, so h = 1 and the text is "1小时"; the leftover minutes are dropped
        // whenever there is at least one hour.
        second = (second) / (1000);
        long minute = second / 60;
        long h = (int) (minute / 60);
        minute = minute % 60;
        String s;
        if (h > 0) {
            s = h + "小时";
        } else {
            s = minute + "分钟";
        }
        return s;
    }

    public static String formatSecond(long second) {
        // The input is read as milliseconds. Example: 3,725,000 gives 3725 s, so l = 5, minute =
        // 62, minute_ = 2 and h = 1, giving "01:02:05"; under an hour only mm:ss is shown.
        second = (second) / (1000);
        long l = second % 60;
        long minute = second / 60;
        int minute_ = (int) (minute % 60);
        int h = (int) (minute / 60);
        String s;
        if (h > 0) {
            s = (h < 10 ? ("0" + h) : h) + ":" + (minute_ < 10 ? ("0" + minute_) : minute_) + ":" + (l < 10 ? "0" + l : l);
        } else {
            s = (minute_ < 10 ? ("0" + minute_) : minute_) + ":" + (l < 10 ? "0" + l : l);
        }
        return s;
    }

    /**
     * Same split as formatSecond but with unit words, dropping leading zero units. Example: 65,000
     * gives "01分钟05秒", and 5,000 gives "05秒".
     */
    public static String formatSecondZ(long second) {
        second = (second) / (1000);
        long l = second % 60;
        long minute = second / 60;
        int minute_ = (int) (minute % 60);
        int h = (int) (minute / 60);
        String s;
        if (h > 0) {
            s = (h < 10 ? ("0" + h) : h) + "小时" + (minute_ < 10 ? ("0" + minute_) : minute_) + "分钟" + (l < 10 ? "0" + l : l) + "秒";
        } else if (minute_ > 0) {
            s = (minute_ < 10 ? ("0" + minute_) : minute_) + "分钟" + (l < 10 ? "0" + l : l) + "秒";
        } else {
            s = (l < 10 ? "0" + l : l) + "秒";
        }
        return s;
    }

    /**
     * timeVailid is an absolute millisecond time; l is the whole seconds left until it, and it is
     * negative once that time has passed. The thresholds are strict, so exactly 60 s still prints
     * "60秒".
     */
    public static String formatSeconds(long timeVailid) {
        long nowTime = System.currentTimeMillis();
        long l = timeVailid - nowTime;
        l = l / 1000;
        String s = l + "秒";
        if (l > 60) {
            s = (l / 60) + "分";
            if (l / 60 > 60) {
                long minutes = l / 60 % 60;
                s = (l / 60 / 60) + "小时" + minutes + "分";
                // When the whole hours divide evenly by 24, only days are shown and minutes are
                // dropped. Example: 86,520 s gives 24 hours and "1天". In contrast, 90,061 s gives
                // 25 hours and "1天1小时1分".
                if (l / 60 / 60 % 24 == 0) {
                    s = l / 60 / 60 / 24 + "天";
                } else if (l / 60 / 60 > 24) {
                    s = l / 60 / 60 / 24 + "天" + l / 60 / 60 % 24 + "小时" + minutes + "分";
                }
            }
        }
        return s;
    }

    public static String formatSecondsCountDown(long timeVailid, long second) {
        long nowTime = System.currentTimeMillis();
        // timeVailid is the start time in milliseconds and second is the total length in seconds,
        // so l becomes the seconds still left. Example: a start 10 s ago with second = 100 gives
        // 90 and "1分30秒".
        long l = (nowTime - timeVailid) / 1000;
        l = second - l;
        String s = l + "秒";
        if (l > 60) {
            long ss = l % 60;
            s = l / 60 + "分" + ss + "秒";
            if (l / 60 > 60) {
                long minutes = l / 60 % 60;
                s = l / 60 / 60 + "小时" + minutes + "分" + ss + "秒";
                if (l / 60 / 60 % 24 == 0) {
                    s = l / 60 / 60 / 24 + "天";
                } else if (l / 60 / 60 > 24) {
                    s = l / 60 / 60 / 24 + "天" + l / 60 / 60 % 24 + "小时" + minutes + "分" + ss + "秒";
                }
            }
        }
        return s;
    }

    public static String formatSecondsToMinute(long second) {
        // The input is read as milliseconds. Past 60 s, only whole minutes are shown, so 150,000
        // gives "2分钟", while 60,000 still gives "60秒".
        second = second / 1000;
        String s = second + "秒";
        if (second > 60) {
            s = second / 60 + "分钟";
        }
        return s;
    }

    public static String formatSecondsToTime(long second) {
        return formatSecondsToTime(second, false);
    }

    public static String formatSecondsToTime(long second, boolean havaMs) {
        // The input is read as milliseconds. Example: 3,723,045 gives ms = 45 and 3723 s, then
        // minute = 62, which splits into h = 1 and minute = 2, giving "01:02:03", or
        // "01:02:03.045" with havaMs.
        long ms = second % 1000;
        second = second / 1000;
        int minute = (int) (second / 60);
        int s = (int) (second % 60);
        int h = 0;
        if (minute >= 60) {
            h = minute / 60;
            minute = minute % 60;
        }
        String ss = s < 10 ? "0" + s : s + "";
        String mm = minute < 10 ? "0" + minute : minute + "";
        String hh = h < 10 ? "0" + h : h + "";
        String s1 = "";
        if (h != 0) {
            s1 = hh + ":" + mm + ":" + ss;
        } else {
            s1 = mm + ":" + ss;
        }
        // Pads the millisecond part to three digits, so 5 becomes "005" and 45 becomes "045".
        String mss = ms < 10 ? "00" + ms : ms < 100 ? "0" + ms : ms + "";
        return havaMs ? s1 + "." + mss : s1;
    }

    /**
     * 根据生日计算年龄
     */
    public static int getAge(Date birthDay) {
        // A birthday later than the current moment throws IllegalArgumentException.
        Calendar cal = Calendar.getInstance();
        if (cal.getTime().before(birthDay)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }
        int yearNow = cal.get(Calendar.YEAR);
        int monthNow = cal.get(Calendar.MONTH);
        int dayOfMonthNow = cal.get(Calendar.DAY_OF_MONTH);
        cal.setTime(birthDay);
        int yearBirth = cal.get(Calendar.YEAR);
        int monthBirth = cal.get(Calendar.MONTH);
        int dayOfMonthBirth = cal.get(Calendar.DAY_OF_MONTH);
        int age = yearNow - yearBirth;
        // Subtracts a year when this year's birthday has not come yet. Example: for a March 10
        // birthday on March 9, the months match and 9 < 10, so age drops by one. Zero-based
        // Calendar months are only compared with each other, so the offset does not matter.
        if (monthNow <= monthBirth) {
            if (monthNow == monthBirth) {
                if (dayOfMonthNow < dayOfMonthBirth) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * 获取日
     * yyyyMMdd
     */
    public static int getDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.DATE is the day of the month, starting at 1, in the default time zone.
        return cal.get(Calendar.DATE);
    }

    /**
     * 获取月
     * yyyyMM
     */
    public static int getMonth(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar.MONTH starts at 0, so the +1 gives a value from 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static String getTimeFormatText(Date date) {
        if (date == null) {
            return null;
        }

        // Day-of-year and year are read for now before setTime moves the calendar to date.
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        calendar.setTime(date);
        int y = calendar.get(Calendar.YEAR);
        int man = calendar.get(Calendar.DAY_OF_YEAR);

        int minte = calendar.get(Calendar.MINUTE);
        // The hour is not padded and the minute is padded, so 9:05 shows as "9:05".
        String showTime = calendar.get(Calendar.HOUR_OF_DAY) + ":";
        if (minte < 10) {
            showTime += "0" + minte;
        } else {
            showTime += +minte;
        }
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        int difday = day - man;
        // Same day gives the time only, and the previous day of the same year gives "昨天". Earlier
        // days in the same year give month and day. Anything in another year, or later in the same
        // year, includes the year.
        if (day == man && year == y) {
            return showTime;
        } else if (difday == 1 && year == y) {
            return "昨天" + " " + showTime;
        } else if (difday > 1 && year == y) {
            return calendar.get(Calendar.MONTH) + 1 + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + " " + showTime + " ";
        } else {
            return y + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日" + showTime + " ";
        }
    }

    public static long getTodayEndTime() {
        // getInstance starts at the current moment, so only the time fields are set to the last
        // millisecond of today.
        Calendar todayEnd = Calendar.getInstance();
        todayEnd.set(Calendar.HOUR_OF_DAY, 23);
        todayEnd.set(Calendar.MINUTE, 59);
        todayEnd.set(Calendar.SECOND, 59);
        todayEnd.set(Calendar.MILLISECOND, 999);
        return todayEnd.getTimeInMillis();
    }

    public static long getTodayStartTime() {
        // Works in whole epoch seconds without a Calendar. Subtracting (now + 28800) % 86400
        // leaves a value t where t + 28800 is a multiple of 86400, and this does not depend on the
        // device time zone setting.
        long now = System.currentTimeMillis() / 1000;
        return (now - (now + 28800) % 86400) * 1000;
    }

    /**
     * 获取年
     * yyyyMMdd
     */
    public static int getYear(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal.get(Calendar.YEAR);
    }

    /**
     * Private overload for epoch milliseconds, used by formatDateStyle1.
     */
    private static int getYear(long timestampMillis) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestampMillis);
        return cal.get(Calendar.YEAR);
    }

    /**
     * MONTH is a fixed 30 days and YEAR a fixed 365 days; the within checks and the natureTime
     * methods measure with these spans.
     */
    private static final long MINUTE = 60 * 1000;// 1分钟
    private static final long HOUR = 60 * MINUTE;// 1小时
    private static final long DAY = 24 * HOUR;// 1天
    private static final long MONTH = 30 * DAY;// 月
    private static final long YEAR = 365 * DAY;// 年

    /**
     * 是否是同一天
     */
    public static boolean isSameDay(long timestampMillis1, long timestampMillis2) {
        // One Calendar is reused: the fields of the first timestamp are read before it is moved to
        // the second.
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestampMillis1);
        int year1 = instance.get(Calendar.YEAR);
        int month1 = instance.get(Calendar.MONTH);
        int day1 = instance.get(Calendar.DAY_OF_MONTH);
        instance.setTimeInMillis(timestampMillis2);
        int year2 = instance.get(Calendar.YEAR);
        int month2 = instance.get(Calendar.MONTH);
        int day2 = instance.get(Calendar.DAY_OF_MONTH);
        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    /**
     * 是否是昨日
     */
    public static boolean isYesterday(long timestampMillis, long nowTimestampMillis) {
        Calendar yesterdayStart = Calendar.getInstance();
        yesterdayStart.setTimeInMillis(timestampMillis);

        Calendar todayStart = Calendar.getInstance();
        todayStart.setTimeInMillis(nowTimestampMillis);
        // Setting DAY_OF_YEAR to one less relies on the lenient Calendar; on January 1, the value
        // 0 rolls back to December 31 of the prior year.
        todayStart.set(Calendar.DAY_OF_YEAR, todayStart.get(Calendar.DAY_OF_YEAR) - 1);

        int year1 = yesterdayStart.get(Calendar.YEAR);
        int month1 = yesterdayStart.get(Calendar.MONTH);
        int day1 = yesterdayStart.get(Calendar.DATE);

        int year2 = todayStart.get(Calendar.YEAR);
        int month2 = todayStart.get(Calendar.MONTH);
        int day2 = todayStart.get(Calendar.DATE);

        return year1 == year2 && month1 == month2 && day1 == day2;
    }

    public static String natureTime(Long time) {
        Date date = new Date();
        // For a gap of at least one day, (diff - DAY) / DAY + 1 equals the whole days elapsed.
        // Example: 2.5 days gives 1 + 1 = 2. The count is capped at 7.
        long number = (date.getTime() - time - DAY) / DAY + 1;
        long dMillis = date.getTime() - time;

        // Gaps of one day or less, including future times, show the just-now resource text.
        if (dMillis > DAY) {
            if (number > 7) {
                return 7 + XLibrary.getAppContext().getString(R.string.days_ago);
            } else {
                return number + XLibrary.getAppContext().getString(R.string.days_ago);
            }
        } else {
            return (XLibrary.getAppContext().getString(R.string.just_now));
        }
    }

    /**
     * 方法说明：将字符串转换为Date类型日期
     *
     * @param date              String
     * @param date_format_style String
     * @return Date
     */
    public static Date parseDate(String date,
                                 String date_format_style) {

        // Parse failures are printed and returned as null.
        SimpleDateFormat sdf = new SimpleDateFormat(date_format_style);
        Date result;
        try {
            result = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * 判断是否在1分钟内
     */
    private static boolean withinMinute(long timestampMillis, long nowTimestampMillis) {
        // Math.abs makes each check symmetric, so future times within the span also pass.
        return Math.abs(timestampMillis - nowTimestampMillis) < MINUTE;
    }

    /**
     * 判断是否在1小时内
     */
    private static boolean withinHour(long timestampMillis, long nowTimestampMillis) {
        return Math.abs(timestampMillis - nowTimestampMillis) < HOUR;
    }

    /**
     * 判断是否在1天内
     */
    private static boolean withinDay(long timestampMillis, long nowTimestampMillis) {
        return Math.abs(timestampMillis - nowTimestampMillis) < DAY;
    }

    /**
     * 判断是否在1年内（按12个30天的月计算）
     */
    private static boolean withinYear(long timestampMillis, long nowTimestampMillis) {
        // Twelve 30-day months make the span 360 days.
        return Math.abs(timestampMillis - nowTimestampMillis) < 12 * MONTH;
    }

    public static String remainTime(long mis, Context context) {
        if (context == null) {
            return "";
        }
        long c = System.currentTimeMillis();
        // Mirrors expireTime but measures the time left until mis; past times show zero hours.
        long max = mis - c;
        long s = 1000;
        long m = (60 * s);
        long h = 60 * m;
        long d = 24 * h;
        if (max <= 0) {
            return 0 + context.getString(R.string.hour);
        }
        if (max >= d) {
            long day = max / d;
            long ch = max - (d * day);
            if (ch >= h) {
                return day + context.getString(R.string.day) + ch / h + context.getString(R.string.hour);
            } else {
                return day + context.getString(R.string.day);
            }
        } else if (max >= h) {
            int hour = (int) (max / h);
            return hour + context.getString(R.string.hour);
        } else {
            int minute = (int) (max / m);
            return minute + context.getString(R.string.minute);
        }
    }

    /**
     * 字符串转date
     */
    public static Date stringToDate(String date, String style) throws Exception {
        // Unlike parseDate, a ParseException propagates to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(style);
        return sdf.parse(date);
    }

    /**
     * This boxed Long overload is chosen only for a Long argument; a primitive long selects
     * translateDate(long) below.
     */
    public static String translateDate(Long date) {
        Calendar s = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        // d is set to today's midnight, leaving the millisecond field as it was; d_long then
        // anchors the today, yesterday and day-before windows of one DAY each.
        d.set(Calendar.YEAR, s.get(Calendar.YEAR));
        d.set(Calendar.MONTH, s.get(Calendar.MONTH));
        d.set(Calendar.DAY_OF_MONTH, s.get(Calendar.DAY_OF_MONTH));
        d.set(Calendar.HOUR_OF_DAY, 0);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        long d_long = d.getTimeInMillis();
        if (date < d_long + DAY && date >= d_long) {
            return "今天";
        }
        if (date < d_long && date >= d_long - DAY) {
            return "昨天";
        }
        if (date < d_long - DAY && date >= d_long - 2 * DAY) {
            return "前天";
        }
        // Times more than one day past d_long are labelled as future; everything else outside the
        // windows is shown as yyyy-MM-dd.
        if (date > d_long + DAY) {
            return "将来某一天";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            return sdf.format(new Date(date));
        }
    }

    /**
     * @param mis long型的日期
     */
    public static String natureTime(Long mis, Context context) {
        Date date = new Date();
        // Each branch uses (d - unit) / unit + 1, which equals d / unit for d above the unit.
        // Example: 3 h 10 min is not over a day but is over an hour, giving 2 + 1 = 3 with the
        // hours-ago text. One minute or less, or a future time, gives the just-now text.
        long dMillis = date.getTime() - mis;

        long year = YEAR;
        long month = MONTH;
        long day = DAY;
        long hour = HOUR;
        long minute = MINUTE;
        if (dMillis > year) {
            return (((dMillis - year) / year) + 1) + context.getString(R.string.last_year);
        } else if (dMillis > month) {
            return (((dMillis - month) / month) + 1) + context.getString(R.string.months_ago);
        } else if (dMillis > day) {
            return (((dMillis - day) / day) + 1) + context.getString(R.string.days_ago);
        } else if (dMillis > hour) {
            return (((dMillis - hour) / hour) + 1) + context.getString(R.string.hours_ago);
        } else if (dMillis > minute) {
            return (((dMillis - minute) / minute) + 1) + context.getString(R.string.minutes_ago);
        } else {
            return context.getString(R.string.just_now);
        }
    }

    public static String translateDate(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // All comparisons are in seconds; dividing by 1000 also drops the millisecond field that
        // the calendar kept from the current time.
        long now = System.currentTimeMillis() / 1000;
        long today = calendar.getTimeInMillis() / 1000;
        date = date / 1000;
        if (date >= today) {
            long time = now - date;
            // Future times in today also give a non-positive difference and land here as "1分钟前".
            if (time <= 60) {
                return "1分钟前";
            } else if (time <= 60 * 60) {
                time = time / (60);
                if (time <= 0) {
                    time = 1;
                }
                return time + "分钟前";
            } else {
                String r = new SimpleDateFormat("今天 HH:mm").format(new Date(date * 1000));
                // Replacing " 0" strips a leading zero from the hour, so "今天 09:05" becomes "今天
                // 9:05".
                return (!TextUtils.isEmpty(r) && r.contains(" 0")) ? r.replace(" 0", " ") : r;
            }
        } else if (date < today && date > today - 24 * 60 * 60) {
            String r = new SimpleDateFormat("昨天 HH:mm").format(new Date(date * 1000));
            return (!TextUtils.isEmpty(r) && r.contains(" 0")) ? r.replace(" 0", " ") : r;
        } else if (date < today - 24 * 60 * 60 && date > today - 24 * 60 * 60 * 2) {
            String r = new SimpleDateFormat("前天 HH:mm").format(new Date(date * 1000));
            return (!TextUtils.isEmpty(r) && r.contains(" 0")) ? r.replace(" 0", " ") : r;
        } else {
            String r = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(date * 1000));
            return (!TextUtils.isEmpty(r) && r.contains(" 0")) ? r.replace(" 0", " ") : r;
        }
    }
}
