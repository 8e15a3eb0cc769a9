/*
 * Fills the list view and the background frame of a GameListFragment from its layout by id and
 * type. unbind() nulls both fields again, and the fragment calls it from onDestroyView.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.MyListView;

public class GameListFragment_ViewBinding implements Unbinder {
  private GameListFragment target;

  public GameListFragment_ViewBinding(GameListFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.layoutFragment = Utils.findRequiredViewAsType(source, R.id.layout_fragment, "field 'layoutFragment'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GameListFragment target = this.target;
    // Unbinding twice throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.layoutFragment = null;
  }
}
