/*
 * Shows the game-failed dialog, which closes on an outside touch or the close button; its restart
 * button calls the listener's onRePlay and then closes the dialog.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;

public class GameFailedDialog extends BaseDialog {

  public interface IClickListener {
    void onRePlay();
  }

  private IClickListener listener;

  public GameFailedDialog(Activity context, IClickListener listener) {
    super(context);
    setContentView(R.layout.dialog_game_failed);
    setCanceledOnTouchOutside(true);
    ButterKnife.bind(this);
    this.listener = listener;
  }

  /**
   * Reached through the generated binding; the replay callback is invoked before the dialog is
   * cancelled.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_close:
        cancel();
        break;
      case R.id.btn_restart:
        listener.onRePlay();
        cancel();
        break;
    }
  }
}
