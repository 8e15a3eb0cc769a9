/*
 * Builds a device identifier by joining the brand and the hardware serial with an underscore.
 */
package com.ralvirix.app.baselibrary.common.utils;

import android.os.Build;

public class MyDeviceUtils {


    /**
     * 返回设备ID
     * <p>
     * 由品牌和序列号做拼接
     */
    public static String getDeviceId() {

        return Build.BRAND + "_" + Build.SERIAL;
    }
}
