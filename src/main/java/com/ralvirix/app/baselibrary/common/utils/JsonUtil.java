/*
 * Wraps Gson to convert objects to and from JSON. Any exception becomes a printed stack trace and
 * a null result, so callers must check for null.
 */
package com.ralvirix.app.baselibrary.common.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Json转换工具类
 */
public class JsonUtil {



    //对象转换为JSON
    public static String toJson(Object obj) {

        // Stays null if serialization throws.
        String jsonStr = null;

        try {
            jsonStr = new Gson().toJson(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonStr;
    }


    //JSON转换为对象
    public static <T> T fromJson(String json, Type type) {

        // A Type, unlike a Class, can describe generic targets such as a parameterized list. The
        // result is cast to T by the caller's assignment.
        T value = null;

        try {
            value =  new Gson().fromJson(json,type);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }


    //JSON转换为对象
    public static <T> T fromJson(String json, Class<T> cls) {

        T value = null;

        try {
            value =  new Gson().fromJson(json,cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

}
