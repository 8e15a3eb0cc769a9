/*
 * Shows a looping six-frame loading animation in a dialog that cannot be cancelled for ten seconds
 * after it is constructed. The constructor builds the frames and starts the timer. onCreate starts
 * the animation when the dialog is shown, and onStop stops it and drops the animation and image
 * references.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageView;

import com.rennovio.yswapp.R;

public class LoadingDialog extends Dialog {

    private AnimationDrawable animation;
    private ImageView imageView;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog_style);
        setContentView(R.layout.dialog_loading);
        imageView = findViewById(R.id.image);
        animation = new AnimationDrawable();
        // Six frames of 100 ms each give a 600 ms cycle.
        animation.addFrame(context.getResources().getDrawable(R.mipmap.loading1), 100);
        animation.addFrame(context.getResources().getDrawable(R.mipmap.loading2), 100);
        animation.addFrame(context.getResources().getDrawable(R.mipmap.loading3), 100);
        animation.addFrame(context.getResources().getDrawable(R.mipmap.loading4), 100);
        animation.addFrame(context.getResources().getDrawable(R.mipmap.loading5), 100);
        animation.addFrame(context.getResources().getDrawable(R.mipmap.loading6), 100);
        imageView.setImageDrawable(animation);
        // 前 10 秒不可取消，之后允许取消
        new CountDownTimer(10000, 1000) {
            // Counting starts when the dialog is constructed, not when it is shown, so a dialog
            // shown 3 s after being built becomes cancelable about 7 s later. Each tick, every
            // 1000 ms, applies the non-cancelable state again.
            @Override
            public void onTick(long millisUntilFinished) {
                setCancelable(false);
            }

            // Runs once, at 10000 ms; from then on the dialog can be cancelled.
            @Override
            public void onFinish() {
                setCancelable(true);
            }
        }.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animation.start();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Null from the second stop on, when the same dialog is shown and dismissed again.
        if (animation != null) {
            animation.stop();
        }
        // Clearing both references means this dialog no longer holds the frames or the image view
        // once it has stopped.
        animation = null;
        imageView = null;
    }
}
