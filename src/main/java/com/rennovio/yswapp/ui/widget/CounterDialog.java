/*
 * Runs a three-minute countdown in a dialog and shows the time left as mm:ss once a second. When
 * time runs out it shows a toast and closes itself; the cancel button closes it sooner. However
 * the dialog closes, onStop stops the timer and calls the listener's onCancel.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.rennovio.yswapp.R;

import java.text.SimpleDateFormat;

public class CounterDialog extends BaseDialog{
    ImageView btnCancel;
    TextView title;
    TextView tvContent;

    private MyClickListener listener;
    private CountDownTimer timer;

    public CounterDialog(final Activity activity, MyClickListener listener) {
        super(activity);
        setContentView(R.layout.dialog_counter);
        ButterKnife.bind(this);
        // Touches outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        this.listener = listener;
        // 3*60*1000 = 180000 ms, ticking every 1000 ms; for example, 125000 ms left is shown as
        // 02:05.
        timer = new CountDownTimer(3*60*1000,1000){
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
                tvContent.setText(TimeUtils.millis2String(millisUntilFinished,sdf));
            }

            @Override
            public void onFinish() {
                MyToast.show(activity,"请继续做题");
                CounterDialog.this.cancel();
            }
        }.start();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
        timer = null;
        listener.onCancel();
    }

    public interface MyClickListener{
        void onCancel();
    }
}
