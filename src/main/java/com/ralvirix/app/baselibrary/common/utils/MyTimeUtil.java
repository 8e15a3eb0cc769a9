/*
 * Formats the current time, either as a seconds timestamp string or shifted by a number of days
 * under a given pattern.
 */
package com.ralvirix.app.baselibrary.common.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class MyTimeUtil {

    public static String getTimeStamp(){
        // A 13-digit millisecond count keeps its first 10 digits, which is the count of whole
        // seconds.
        return String.valueOf(System.currentTimeMillis()).substring(0,10);
    }

    /**
     * 当前时间加 days 天（负数为之前），按 pattern 格式化
     */
    public static String getTimeDay(String pattern, int days){
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
