package com.ralvirix.app.videolibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks before a video plays over mobile data. It shows itself when created; only the confirm
 * button calls onPlay, while cancel or back just closes it.
 */
public class NetworkDialog extends AlertDialog {

    public interface MyClickListener {
        void onPlay();
    }

    public NetworkDialog(Activity activity, final MyClickListener listener) {
        super(activity);
        setTitle("温馨提示");
        setMessage("当前为移动网络，继续播放将消耗流量，是否继续？");
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
            }
        });
        setButton(BUTTON_POSITIVE, "继续播放", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismiss();
                listener.onPlay();
            }
        });
        show();
    }
}
