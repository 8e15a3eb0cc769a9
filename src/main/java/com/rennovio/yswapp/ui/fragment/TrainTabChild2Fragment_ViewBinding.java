/*
 * Assigns TrainTabChild2Fragment's four bound view fields from views found by id in the inflated
 * layout, throwing if a required view is missing or of the wrong type, and forwards debounced
 * clicks on layout_filter to onViewClicked. unbind reverses this, and the fragment calls it from
 * onDestroyView.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.pulltorefresh.PullToRefreshGridView;

public class TrainTabChild2Fragment_ViewBinding implements Unbinder {
  private TrainTabChild2Fragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewLayoutFilter;

  public TrainTabChild2Fragment_ViewBinding(final TrainTabChild2Fragment target, View source) {
    this.target = target;

    View view;
    target.imageNodata = Utils.findRequiredViewAsType(source, R.id.image_nodata, "field 'imageNodata'", ImageView.class);
    target.gridTrainList = Utils.findRequiredViewAsType(source, R.id.gridview_train_list, "field 'gridTrainList'", PullToRefreshGridView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter, "method 'onViewClicked'");
    viewLayoutFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TrainTabChild2Fragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNodata = null;
    target.gridTrainList = null;
    target.tvMsg = null;
    target.layoutNodata = null;

    // Detaching the listener drops the view's reference to the fragment through the click
    // callback.
    viewLayoutFilter.setOnClickListener(null);
    viewLayoutFilter = null;
  }
}
