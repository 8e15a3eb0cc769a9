package com.rennovio.yswapp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.blankj.utilcode.util.CloseUtils;
import com.ralvirix.app.baselibrary.common.Constant;
import com.rennovio.yswapp.data.http.MyHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the update APK named by the "download_url" extra into the external cache directory,
 * where MainActivity deletes it again on its next start, and then hands it to the installer. The
 * download runs on its own thread; the listener is called on the main thread.
 */
public class DownloadService extends Service {

    public interface DownloadListener {
        void progress(int progress, int max);

        void completed();

        void onFailure(String message);
    }

    /**
     * Static, so the dialog can register before the service exists. The last one set wins.
     */
    private static DownloadListener downloadListener;

    private Handler handler = new Handler(Looper.getMainLooper());

    public static void setDownloadListener(DownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent.getStringExtra(Constant.download_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(url, startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String url, final int startId) {
        File file = new File(getExternalCacheDir(), Constant.APK);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            Request request = new Request.Builder().url(MyHttpClient.toServer(url)).build();
            Response response = new OkHttpClient().newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                postFailure("下载失败：" + response.code(), startId);
                return;
            }
            // Progress is sent in percent, and only when the percentage changes. An unknown length
            // (-1) sends none.
            long total = response.body().contentLength();
            in = response.body().byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long read = 0;
            int lastPercent = -1;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                read += len;
                if (total > 0) {
                    final int percent = (int) (read * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (downloadListener != null) {
                                    downloadListener.progress(percent, 100);
                                }
                            }
                        });
                    }
                }
            }
            out.flush();
        } catch (Exception e) {
            file.delete();
            postFailure("下载失败：" + e.getMessage(), startId);
            return;
        } finally {
            CloseUtils.closeIOQuietly(in, out);
        }
        final File apk = file;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.completed();
                }
                install(apk);
                stopSelf(startId);
            }
        });
    }

    /**
     * From API 24 a file:// Uri may not leave the app, so the APK goes through the FileProvider
     * declared in the manifest with the authority "<package>.fileprovider".
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void postFailure(final String message, final int startId) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (downloadListener != null) {
                    downloadListener.onFailure(message);
                }
                stopSelf(startId);
            }
        });
    }
}
