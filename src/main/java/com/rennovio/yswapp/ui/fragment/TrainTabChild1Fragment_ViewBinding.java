/*
 * Wires the fragment's annotated fields to views in the inflated layout and routes clicks on the
 * filter layout to onViewClicked through a debouncing listener. The constructor fills the four
 * view fields, each required lookup failing if the id is missing or has another type. unbind nulls
 * those fields and detaches the click listener.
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

public class TrainTabChild1Fragment_ViewBinding implements Unbinder {
  private TrainTabChild1Fragment target;

  private View layoutFilterView;

  public TrainTabChild1Fragment_ViewBinding(final TrainTabChild1Fragment target, View source) {
    this.target = target;

    View view;
    target.imageNodata = Utils.findRequiredViewAsType(source, R.id.image_nodata, "field 'imageNodata'", ImageView.class);
    target.gridTrainList = Utils.findRequiredViewAsType(source, R.id.gridview_train_list, "field 'gridTrainList'", PullToRefreshGridView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter, "method 'onViewClicked'");
    // Kept so unbind can remove the click listener afterwards.
    layoutFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TrainTabChild1Fragment target = this.target;
    // A second unbind throws, because the first one clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNodata = null;
    target.gridTrainList = null;
    target.tvMsg = null;
    target.layoutNodata = null;

    layoutFilterView.setOnClickListener(null);
    layoutFilterView = null;
  }
}
