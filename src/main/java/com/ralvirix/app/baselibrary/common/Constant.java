/*
 * Most string fields hold their own name as their value, so they serve as fixed keys. The
 * remaining fields hold a permission request code, an external storage folder path and an APK file
 * name.
 */
package com.ralvirix.app.baselibrary.common;

import android.os.Environment;

import java.io.File;

public class Constant {


    public static final String className = "className";
    public static final String gradeName = "gradeName";
    public static final String gradeid = "gradeid";
    public static final String classid = "classid";
    public static final String classes = "classes";
    public static final String grades = "grades";
    public static final String user_id = "user_id";
    public static final String allStudents = "allStudents";
    public static final String session = "session";
    public static final String photo_urls = "photo_urls";
    public static final String from = "from";
    public static final String sex = "sex";
    public static final String sexName = "sexName";
    public static final String bookId = "bookId";
    public static final String subjectId = "subjectId";
    public static final String subjects = "subjects";
    public static final String title = "title";


    public static final String origin = "origin";
    public static final String role = "role";
    public static final String realName = "realName";

    public static final String testId = "testId";

    public static final String bugly_appid = "YOUR_BUGLY_APP_ID";

    public static final String intent_type = "intent_type";
    public static final String activity_name = "activity_name";

    public static final String fist_launch = "fist_launch";

    //下载地址
    public static final String download_url = "download_url";

    public static final String correctHashMap = "correctHashMap";

    /**
     * Request code passed with a permission request and compared in the result handler to tell
     * that request apart.
     */
    public static final int request_code_open_permission = 1;


    /**
     * Computed once, when the class loads, from the external storage root plus a folder name. It
     * ends with a separator, so a file name such as APK can be appended directly.
     */
    public static String ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "YesMartAndroid" + File.separator;
    /**
     * File name meant to be appended to ROOT_PATH.
     */
    public static final String APK = "YesMartAndroid.apk";

    public static final String position ="position";
    public static final String ManualCorrect ="ManualCorrect";
    public static final String phoneNumber="phoneNumber";
    public static final String email="email";

    public static final String url="url";
    public static final String name="name";

}
