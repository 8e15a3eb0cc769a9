package com.rennovio.yswapp.app;

import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class App extends Application {

    /**
     * 用户已注销的提示是否已经弹出。一次注销事件只让一个页面弹出提示，页面回到前台时重置。
     */
    public static boolean isLogoutDialogShown = false;

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // utilcode 的 SPUtils、LogUtils 等需要先初始化
        Utils.init(this);
    }

    public static Context getContext() {
        return context;
    }
}
