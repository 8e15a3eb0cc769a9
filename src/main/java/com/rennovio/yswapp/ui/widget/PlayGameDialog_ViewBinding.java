/*
 * Assigns PlayGameDialog's views to its fields and sends clicks on its three buttons to
 * onViewClicked; unbind undoes all of it. The one-argument constructor searches the dialog
 * window's decor view, so setContentView must already have run. Each lookup throws if the id is
 * missing or the view has the wrong type. Listener views are kept in their own fields so unbind
 * can still detach the listeners after it has nulled the dialog's fields.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class PlayGameDialog_ViewBinding implements Unbinder {
  private PlayGameDialog target;

  /**
   * Kept apart from the target's fields because unbind nulls those fields before it removes the
   * listeners.
   */
  private View btnCancelView;
  private View btnPlayView;
  private View btnConfirmView;

  public PlayGameDialog_ViewBinding(PlayGameDialog target) {
    // The decor view is the window root that holds the content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public PlayGameDialog_ViewBinding(final PlayGameDialog target, View source) {
    this.target = target;

    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // One lookup serves both the field and the click handler. The description names both so the
    // error message is complete if the id is absent.
    View cancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(cancel, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = cancel;
    // The debouncing listener ignores a repeat tap that comes before the previous click has been
    // handled, so a quick double tap on play does not start TestingActivity twice.
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View play = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(play, R.id.btn_play, "field 'btnPlay'", Button.class);
    btnPlayView = play;
    play.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(confirm, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = confirm;
    confirm.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PlayGameDialog target = this.target;
    // The first call nulls target, so a second unbind throws instead of doing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvId = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.btnCancel = null;
    target.btnPlay = null;
    target.btnConfirm = null;

    // Removing the listeners frees the anonymous classes that capture target.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnPlayView.setOnClickListener(null);
    btnPlayView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
