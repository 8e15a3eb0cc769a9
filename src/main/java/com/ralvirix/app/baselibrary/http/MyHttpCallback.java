/*
 * OkHttp callback that reads the response body as a string and parses it with Gson into the class
 * given at construction. It then hands the outcome to the abstract onSuccess or onFailure on the
 * main thread. Network failures also reach onFailure on the main thread. A reply containing the
 * re-login marker is reported as a login timeout and also posted to EventBus as a BaseEvent with
 * the timeout code.
 */
package com.ralvirix.app.baselibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ralvirix.app.baselibrary.common.BaseEvent;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class MyHttpCallback<T> implements Callback {

    private Class clazz;
    private T data;
    private String url;
    /**
     * Only the first url argument is kept, and only for the log line, so it may be omitted.
     */
    public MyHttpCallback(Class<T> clazz, String... url){
        this.clazz = clazz;
        if (url != null && url.length > 0) {
            this.url = url[0];
        }
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        // The body can be read only once, and this read runs on OkHttp's background thread, not
        // the main thread.
        final String json = response.body().string();
        LogUtils.i("==== "+url+" ===返回===>"+json);
        try {
            // Gson returns null for an empty string, and malformed JSON lands in the catch, so
            // data is null in both cases.
            data = (T) new Gson().fromJson(json,clazz);
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The empty body is checked first, so it yields its own message rather than
                // falling into the null-data branches.
                if(TextUtils.isEmpty(json)){
                    onFailure("数据为空");
                }else {
                    if(data != null){
                        // Re-serializes the parsed object and searches the whole text for the
                        // re-login marker, whichever field of the class carries it.
                        if(JsonUtil.toJson(data).contains("重新登录")){
                            onFailure("登录超时");
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_out_time,null));
                        }else{
                            onSuccess(data);
                        }
                    }else{
                        // When parsing failed, the raw text is matched against known server
                        // messages in order. The first match wins, and anything else is reported
                        // as a data error.
                        if(json.contains("重新登录")){
                            onFailure("登录超时");
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_out_time,null));
                        }else if(json.contains("用户名或密码错误")){
                            onFailure("用户名或密码错误");
                        }else if(json.contains("没有该用户")){
                            onFailure("没有该用户");
                        }else{
                            onFailure("数据出错");
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The exception message is passed as is and may be null.
                onFailure(e.getMessage());
            }
        });
    }

    public abstract void onFailure(String msg);
    public abstract void onSuccess(T data);
}
