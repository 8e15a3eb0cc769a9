/*
 * Confirms a successful correction: its one button closes the dialog and ends the host activity
 * with result code 1.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;

public class CorrectionSuccessDialog extends BaseDialog {
    Button btnConfirm;
    private Activity activity;

    public CorrectionSuccessDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setContentView(R.layout.dialog_correction_success);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Any other id falls through, so only the confirm button does anything.
            case R.id.btn_confirm:
                cancel();
                activity.setResult(1);
                activity.finish();
                break;
        }
    }
}
