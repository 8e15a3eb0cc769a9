package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ralvirix.app.videolibrary.MySurfaceView;
import com.rennovio.yswapp.R;

/**
 * Plays the introduction video in a MySurfaceView added to layout_video. No extra is passed, so
 * the video address is named here.
 */
public class VideoActivity extends BaseActivity {

    private static final String VIDEO_URL = "https://static.edu-app.example/app/student_v2/introduce.mp4";

    FrameLayout layoutVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);
        // MySurfaceView releases its player when it is detached, i.e. when this screen goes away.
        layoutVideo.addView(new MySurfaceView(this, VIDEO_URL));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
