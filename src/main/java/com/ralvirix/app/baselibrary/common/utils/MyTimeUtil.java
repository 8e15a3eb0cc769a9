package com.ralvirix.app.baselibrary.common.utils;

public class MyTimeUtil {

    public static String getTimeStamp(){
        // The first 10 digits of the milliseconds are whole seconds, e.g. 1700000000123 gives
        // "1700000000".
        return String.valueOf(System.currentTimeMillis()).substring(0,10);
    }
}
