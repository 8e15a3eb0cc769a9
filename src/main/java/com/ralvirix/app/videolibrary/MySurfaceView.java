/*
 * Wraps a video player in a FrameLayout that stacks a SurfaceView, a full-size cover image and
 * centred play and pause icons, with later children drawn on top. Clicks drive the player: the
 * play icon starts playback after a network check, the pause icon pauses, and tapping the surface
 * during playback toggles the pause icon. MyVideoPlayer reports back through onPrepared, which
 * acts as a play click, and through onComplete, which brings the cover back. The player is
 * released and dropped when the view leaves the window, which is why each use checks it for null.
 */
package com.ralvirix.app.videolibrary;

import android.app.Activity;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

/****MySurfaceView
 *  视频封面，播放按钮都是另外添加在Surface上面
 ***/
public class MySurfaceView extends FrameLayout implements View.OnClickListener, MyVideoPlayer.OnPlayerListener {
    private SurfaceView surfaceView;
    private MyVideoPlayer myVideoPlayer;
    private Activity context;
    private ImageView ivCover, ivPlay, ivPause;

    public MySurfaceView(Activity context, String videoKey) {
        super(context);
        this.context=context;
        surfaceView = new SurfaceView(context);
        ivCover = new ImageView(context);
        ivPlay = new ImageView(context);
        ivPause = new ImageView(context);

        ivCover.setScaleType(ImageView.ScaleType.FIT_XY);
        // Both icons share these 200 by 200 pixel centred params, so pause appears exactly where
        // play was.
        LayoutParams lp = new LayoutParams(200,200);
        lp.gravity = Gravity.CENTER;
        ivPlay.setLayoutParams(lp);
        ivPause.setLayoutParams(lp);
        ivCover.setImageDrawable(context.getResources().getDrawable(R.drawable.spfm_bg));
        ivPlay.setImageDrawable(context.getResources().getDrawable(R.drawable.paly));
        ivPause.setImageDrawable(context.getResources().getDrawable(R.drawable.pause));

        addView(surfaceView);
        addView(ivCover);
        addView(ivPlay);
        addView(ivPause);

        // At first only the cover and the play icon show; pause appears after playback starts and
        // the surface is tapped.
        ivPause.setVisibility(View.GONE);
        surfaceView.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        ivPause.setOnClickListener(this);

        // Created last, once the surface is in the layout, with this view as its listener.
        myVideoPlayer = new MyVideoPlayer(context, surfaceView, videoKey, this);
    }

    @Override
    public void onClick(View view) {
        if (view == surfaceView) {
            //如果正在播放
            if (myVideoPlayer != null && myVideoPlayer.isPlaying()) {
                //点击surface，显示或隐藏暂停按钮
                if (ivPause.getVisibility() == View.VISIBLE) {
                    ivPause.setVisibility(View.GONE);
                } else {
                    ivPause.setVisibility(View.VISIBLE);
                }
            } else {
                // When nothing is playing, a tap on the surface only brings the play icon back.
                ivPlay.setVisibility(View.VISIBLE);
            }
        } else if (view == ivPlay) {
            //存在网络
            if (MyNetworkUtils.isNetworkAvailable(context)) {
                //是wifi
                if (MyNetworkUtils.isWifi(context)) {
                    ivPlay.setVisibility(View.GONE);
                    ivCover.setVisibility(View.GONE);
                    if (myVideoPlayer != null)
                        myVideoPlayer.startPlayer();
                } else {
                    //移动网络
                    new NetworkDialog(context, new NetworkDialog.MyClickListener() {
                        @Override
                        public void onPlay() {
                            ivPlay.setVisibility(View.GONE);
                            ivCover.setVisibility(View.GONE);
                            if (myVideoPlayer != null)
                                myVideoPlayer.startPlayer();
                        }
                    });
                }
            } else {
                Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
            }
        } else if (view == ivPause) {
            ivPlay.setVisibility(View.VISIBLE);
            ivPause.setVisibility(View.GONE);
            if (myVideoPlayer != null)
                myVideoPlayer.pausePlayer();
        }
    }

    @Override
    public void onPrepared() {
        // Skips the automatic start once the hosting Activity is destroyed, because the play path
        // uses it as the context for the network checks, the dialog and the toast.
        if (!context.isDestroyed()) {
            onClick(ivPlay);
        }

    }

    @Override
    public void onComplete() {
        ivPlay.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        ivPause.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing the player and nulling the field turns any later click or callback into a
        // change of icon visibility only.
        if (myVideoPlayer != null)
            myVideoPlayer.releasePlayer();
        myVideoPlayer = null;
    }
}
