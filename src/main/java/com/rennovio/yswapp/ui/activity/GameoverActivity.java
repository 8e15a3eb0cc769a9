/*
 * Shows a screen of falling colored pieces after a game, with buttons to close it or go on to the
 * next unit. onCreate fills the frame layout with images and starts one endlessly repeating
 * vertical animation for each. The animations are stored in a list that onDestroy walks to cancel
 * them. The next button posts a game-over event before finishing.
 */
package com.rennovio.yswapp.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.module.eventbus.BaseEvent;

import de.greenrobot.event.EventBus;

public class GameoverActivity extends BaseActivity {
    Button btnClose;
    Button btnNext;
    FrameLayout layoutContent;

    /**
     * Drawables picked at random, one per piece.
     */
    private int[] image = new int[]{R.mipmap.image_blue,R.mipmap.image_red,R.mipmap.image_yellow,R.mipmap.image_green,R.mipmap.image_purple};
    /**
     * Every started animator is kept here so onDestroy can cancel them all.
     */
    private List<ObjectAnimator> animators = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gameover);
        ButterKnife.bind(this);
        // Counting from 1 to 499 creates 499 views. The image index is 0 to 4, since Math.random
        // is below 1, and i also scales each piece's spread.
        for (int i = 1; i < 500; i++) {
            //初始化该控件
            ImageView imageView = new ImageView(this);
            //设置控件的图片
            imageView.setImageResource(image[(int)(Math.random()*image.length)]);
            //1 添加到要添加到的布局里面
            layoutContent.addView(imageView);
            //2 设置位置
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT);

            // Margins grow with i, so later pieces land further out: for i = 100 and a random
            // value of 0.5, top is 2000 and left is 6500 pixels.
            params.topMargin = (int)(40*Math.random()*i);
            params.leftMargin = (int)(130*Math.random()*i);

            imageView.setLayoutParams(params);

            // Moves from up to 10*i down to up to 2000*i pixels, each bound drawn separately at
            // random.
            ObjectAnimator objectAnimator =
                    ObjectAnimator.ofFloat(imageView, "translationY", (int)(10*Math.random()*i), (int)(2000*Math.random()*i));
            // Each cycle lasts a random time under 5 seconds.
            objectAnimator.setDuration((int)(5000*Math.random()));
            // The animations loop until onDestroy cancels them.
            objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            objectAnimator.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator.start();
            animators.add(objectAnimator);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (ObjectAnimator objectAnimator : animators) {
            objectAnimator.cancel();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_next:
                //下一单元
                EventBus.getDefault().post(new BaseEvent<>(BaseEvent.code_game_over, null));
                finish();
                break;
        }
    }
}
