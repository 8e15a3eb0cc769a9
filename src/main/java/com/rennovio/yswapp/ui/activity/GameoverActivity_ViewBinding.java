/*
 * Binds GameoverActivity's close and next buttons and its content frame to their layout views, and
 * sends clicks on the two buttons to onViewClicked. unbind clears the fields and removes both
 * listeners.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class GameoverActivity_ViewBinding implements Unbinder {
  private GameoverActivity target;

  /**
   * The two clickable buttons are kept so that unbind can remove their listeners.
   */
  private View view2131296342;

  private View view2131296357;

  /**
   * The search starts at the window's decor view, so the layout must be set before this runs.
   */
  public GameoverActivity_ViewBinding(GameoverActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GameoverActivity_ViewBinding(final GameoverActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view2131296342 = view;
    // The debounced listener drops rapid repeat clicks, which helps keep a quick double tap on
    // next from posting the event twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A required lookup that fails with a message naming the field if the layout lacks this id.
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GameoverActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.btnNext = null;
    target.layoutContent = null;

    view2131296342.setOnClickListener(null);
    view2131296342 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
