/*
 * Offers two choices in a dialog over an activity. Cancel closes the dialog and ends the activity
 * with result code 1; continue calls the listener's onContinueToCorrection and then closes the
 * dialog.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;

public class CorrectionFailedDialog extends BaseDialog {
    Button btnCancel;
    Button btnContinue;
    private Activity activity;
    private ICorrectionListener listener;

    public CorrectionFailedDialog(Activity activity, ICorrectionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        setContentView(R.layout.dialog_correction_failed);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                // Result 1 is set before finish so the calling screen receives it.
                activity.setResult(1);
                activity.finish();
                break;
            case R.id.btn_continue:
                // The listener runs before the dialog closes.
                listener.onContinueToCorrection();
                cancel();
                break;
        }
    }

    public interface ICorrectionListener {
        void onContinueToCorrection();
    }
}
