/*
 * Shows the game-success dialog. The analysis button and outside touches only close it, while the
 * next button calls the listener's onNextGame and then closes it.
 */
package com.rennovio.yswapp.ui.widget;

import android.app.Activity;
import android.view.View;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;

public class GameSuccessDialog extends BaseDialog {

  public interface IClickListener {
    void onNextGame();
  }

  private IClickListener listener;

  public GameSuccessDialog(Activity context, IClickListener listener) {
    super(context);
    setContentView(R.layout.dialog_game_success);
    setCanceledOnTouchOutside(true);
    ButterKnife.bind(this);
    this.listener = listener;
  }

  /**
   * Invoked through the generated binding; ids other than the two buttons fall through with no
   * effect.
   */
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_analysis:
        cancel();
        break;
      case R.id.btn_next:
        listener.onNextGame();
        cancel();
        break;
    }
  }
}
