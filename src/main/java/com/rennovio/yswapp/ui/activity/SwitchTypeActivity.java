/*
 * Reads is_auto_switch through SPUtils on create and shows the check mark of the stored choice.
 * Tapping an option row moves the mark and changes isAutoSwitch in memory only. tv_save writes the
 * value back, sets RESULT_OK and finishes. Back finishes without saving and without setting a
 * result.
 */
package com.rennovio.yswapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.R;

/**
 * Two-choice picker for the answer flow: go to the next question at once, or show the analysis
 * after each answer. The choice is stored in SP "is_auto_switch" only when tv_save is tapped;
 * SettingActivity re-reads it on return.
 */
public class SwitchTypeActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvAutoSwitch;
    ImageView imageSelectedAutoSwitch;
    LinearLayout layoutAutoSwitch;
    TextView tvShowAnalysis;
    ImageView imageSelectedShowAnalysis;
    LinearLayout layoutShowAnalysis;

    /**
     * The pending choice. true means the answer flow goes straight to the next question.
     */
    private boolean isAutoSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_type);
        ButterKnife.bind(this);

        // A missing key reads as false, so the analysis row is marked by default.
        isAutoSwitch = SPUtils.getInstance().getBoolean("is_auto_switch");
        // Only the mark of the stored choice is made visible here. The other mark keeps the
        // visibility set in the layout.
        if (isAutoSwitch) {
            imageSelectedAutoSwitch.setVisibility(View.VISIBLE);
        } else {
            imageSelectedShowAnalysis.setVisibility(View.VISIBLE);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_auto_switch:
                imageSelectedAutoSwitch.setVisibility(View.VISIBLE);
                imageSelectedShowAnalysis.setVisibility(View.GONE);
                isAutoSwitch = true;
                break;
            case R.id.layout_show_analysis:
                imageSelectedAutoSwitch.setVisibility(View.GONE);
                imageSelectedShowAnalysis.setVisibility(View.VISIBLE);
                isAutoSwitch = false;
                break;
            case R.id.tv_save:
                SPUtils.getInstance().put("is_auto_switch", isAutoSwitch);
                // RESULT_OK is set only on this path, so a caller can tell a save from a back
                // press.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
