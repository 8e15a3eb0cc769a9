/*
 * Connects MainActivity to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and gives the home, my, games and testing layouts debounced click listeners
 * that all call onViewClicked. unbind undoes this by clearing the fields and listeners and
 * dropping the activity reference.
 */
package com.rennovio.yswapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding; null marks that unbind has already run.
   */
  private MainActivity target;

  /**
   * Clicked views are kept here so unbind can remove their listeners; layout_testing is held only
   * this way, with no field on the activity.
   */
  private View layoutHomeClick;
  private View layoutMyClick;
  private View layoutGamesClick;
  private View layoutTestingClick;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Binds against the window's decor view, so ids are looked up in the whole content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // view_notify is stored as a plain View, so no type cast is checked for it.
    target.view_notify = Utils.findRequiredView(source, R.id.view_notify, "field 'view_notify'");
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
    target.iconHome = Utils.findRequiredViewAsType(source, R.id.icon_home, "field 'iconHome'", ImageView.class);
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
    target.iconGames = Utils.findRequiredViewAsType(source, R.id.icon_games, "field 'iconGames'", ImageView.class);
    target.tvGames = Utils.findRequiredViewAsType(source, R.id.tv_games, "field 'tvGames'", TextView.class);
    // One lookup serves both the field and the listener: the view is cast to RelativeLayout for
    // layoutHome, and the same instance gets the click handler.
    view = Utils.findRequiredView(source, R.id.layout_home, "field 'layoutHome' and method 'onViewClicked'");
    target.layoutHome = Utils.castView(view, R.id.layout_home, "field 'layoutHome'", RelativeLayout.class);
    layoutHomeClick = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, so quick taps do not run several
    // tab switches in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconMy = Utils.findRequiredViewAsType(source, R.id.icon_my, "field 'iconMy'", ImageView.class);
    target.tvMy = Utils.findRequiredViewAsType(source, R.id.tv_my, "field 'tvMy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my, "field 'layoutMy' and method 'onViewClicked'");
    target.layoutMy = Utils.castView(view, R.id.layout_my, "field 'layoutMy'", RelativeLayout.class);
    layoutMyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.iconTesting = Utils.findRequiredViewAsType(source, R.id.icon_testing, "field 'iconTesting'", ImageView.class);
    target.tvTesting = Utils.findRequiredViewAsType(source, R.id.tv_testing, "field 'tvTesting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_games, "field 'layoutGames' and method 'onViewClicked'");
    target.layoutGames = Utils.castView(view, R.id.layout_games, "field 'layoutGames'", RelativeLayout.class);
    layoutGamesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The testing layout is bound only for its click, so its lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.layout_testing, "method 'onViewClicked'");
    layoutTestingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call throws rather than clearing twice; target is nulled straight after, so a later
    // call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_notify = null;
    target.layoutFragment = null;
    target.iconHome = null;
    target.tvHome = null;
    target.iconGames = null;
    target.tvGames = null;
    target.layoutHome = null;
    target.iconMy = null;
    target.tvMy = null;
    target.layoutMy = null;
    target.iconTesting = null;
    target.tvTesting = null;
    target.layoutGames = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    layoutHomeClick.setOnClickListener(null);
    layoutHomeClick = null;
    layoutMyClick.setOnClickListener(null);
    layoutMyClick = null;
    layoutGamesClick.setOnClickListener(null);
    layoutGamesClick = null;
    layoutTestingClick.setOnClickListener(null);
    layoutTestingClick = null;
  }
}
