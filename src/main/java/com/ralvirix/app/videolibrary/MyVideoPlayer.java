package com.ralvirix.app.videolibrary;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * MediaPlayer on a SurfaceView. videoKey is the video's address (an http(s) URL, a file path or a
 * content/android.resource Uri). Preparing starts at once in the background; the listener hears
 * onPrepared when it is ready and onComplete each time playback reaches the end. Callbacks come on
 * the thread that created the player, the main thread for a view.
 */
public class MyVideoPlayer implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "MyVideoPlayer";

    public interface OnPlayerListener {
        void onPrepared();

        void onComplete();
    }

    private SurfaceView surfaceView;
    private OnPlayerListener listener;
    private MediaPlayer mediaPlayer;
    private boolean prepared = false;

    public MyVideoPlayer(Activity activity, SurfaceView surfaceView, String videoKey, OnPlayerListener listener) {
        this.surfaceView = surfaceView;
        this.listener = listener;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        // The surface may already exist when the player is made; otherwise surfaceCreated attaches it.
        surfaceView.getHolder().addCallback(this);
        if (surfaceView.getHolder().getSurface() != null && surfaceView.getHolder().getSurface().isValid()) {
            mediaPlayer.setDisplay(surfaceView.getHolder());
        }
        try {
            mediaPlayer.setDataSource(activity, Uri.parse(videoKey));
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "cannot open " + videoKey, e);
        }
    }

    /**
     * False until prepared and after release.
     */
    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /**
     * Starts or resumes; after the end it starts again from the beginning. Does nothing before the
     * player is prepared or after release.
     */
    public void startPlayer() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void pausePlayer() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Frees the player for good; every other method then does nothing.
     */
    public void releasePlayer() {
        surfaceView.getHolder().removeCallback(this);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        listener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        listener.onComplete();
    }

    /**
     * Logged only. Returning false makes MediaPlayer call onCompletion, so the view goes back to
     * its idle look.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e(TAG, "error " + what + ", " + extra);
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * The surface goes away with the window; playback is paused rather than left running unseen.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            pausePlayer();
            mediaPlayer.setDisplay(null);
        }
    }
}
