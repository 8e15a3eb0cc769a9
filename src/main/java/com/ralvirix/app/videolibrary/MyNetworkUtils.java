package com.ralvirix.app.videolibrary;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;

/**
 * Network state checks made before a video starts. Both read the active network, which needs the
 * ACCESS_NETWORK_STATE permission.
 */
public class MyNetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isConnected();
    }

    /**
     * True only when the active network is a connected Wi-Fi one; mobile data and no network both
     * give false.
     */
    public static boolean isWifi(Context context) {
        return NetworkUtils.isConnected() && NetworkUtils.isWifiConnected();
    }
}
