/*
 * Shows a chapter's index and name, then picks one of three layouts from the chapter's flags. An
 * unlocked current chapter offers cancel and play. An unlocked chapter that is not current offers
 * cancel and a play button with a restart background. A locked chapter shows only a confirm
 * button. The constructor also sets isAgain, and the play click sends it with the chapter id and
 * index to TestingActivity before closing the dialog.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.data.bean.GameChapter;
import com.rennovio.yswapp.ui.activity.TestingActivity;

public class PlayGameDialog extends BaseDialog {

    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_play)
    Button btnPlay;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    private GameChapter.DataBean data;
    private Activity activity;
    /**
     * Sent to TestingActivity as a string flag. It becomes "1" when the chapter is unlocked but
     * not current, or current with checkpointStatus 2; otherwise it stays "0".
     */
    private String isAgain = "0";

    public PlayGameDialog(Activity context, GameChapter.DataBean data) {
        super(context);
        setContentView(R.layout.dialog_play_game);
        // Binding has to come after setContentView so the views exist, and before the field uses
        // below, which would otherwise hit null views.
        ButterKnife.bind(this);
        this.activity = context;
        this.data = data;

        // Concatenating with an empty string gives setText a CharSequence, whatever numeric type
        // index has.
        tvId.setText("" + data.index);
        tvTitle.setText(data.name);

        if (data.isUnlock) {
            if (data.isCurrentChapter) {
                // Example: a current chapter with checkpointStatus 2 gets isAgain "1", and any
                // other status gets "0". The prompt and buttons are the same in both cases.
                if (data.checkpointStatus == 2) {
                    isAgain = "1";
                }else {
                    isAgain = "0";
                }
                tvContent.setText("答完所有题目，分数达到2星以上即可通关，是否开始闯关？");
                btnCancel.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
            } else {
                isAgain = "1";
                tvContent.setText("你已经完成了本次闯关任务，是否重新闯关？");
                btnPlay.setBackground(context.getResources().getDrawable(R.drawable.btn_play_game_restart_bg));
                btnCancel.setVisibility(View.VISIBLE);
                btnPlay.setVisibility(View.VISIBLE);
                btnConfirm.setVisibility(View.GONE);
            }
        }else {
            tvContent.setText("学习需要脚踏实地，一步一个脚印，请先通过前面的关卡吧");
            btnCancel.setVisibility(View.GONE);
            btnPlay.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirm and cancel only dismiss the dialog. Play starts TestingActivity from the host
     * activity with request code 5, so the result comes back to that activity's onActivityResult.
     * The dialog is then dismissed.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_play,R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
            case R.id.btn_cancel:
                cancel();
                break;
            case R.id.btn_play:
                Intent intent = new Intent();
                intent.setClass(activity, TestingActivity.class);
                intent.putExtra("isAgain", isAgain);
                intent.putExtra("kpId", data.id);
                intent.putExtra("from", "PlayGameDialog");
                // The index is sent as a String, while kpId keeps the type of data.id.
                intent.putExtra("game_index", data.index + "");
                activity.startActivityForResult(intent, 5);
                cancel();
                break;
        }
    }
}
