/*
 * Connects a TrainTabChild3Fragment to its inflated layout. The constructor looks up four required
 * views by id, stores them in the fragment's fields, and puts a debounced click listener on the
 * filter layout that forwards each click to the fragment's onViewClicked. unbind reverses both
 * steps and can succeed only once.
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

public class TrainTabChild3Fragment_ViewBinding implements Unbinder {
  private TrainTabChild3Fragment target;

  /**
   * Keeps the filter view after construction so unbind can still reach it to remove its click
   * listener.
   */
  private View view2131296562;

  public TrainTabChild3Fragment_ViewBinding(final TrainTabChild3Fragment target, View source) {
    this.target = target;

    View view;
    target.imageNodata = Utils.findRequiredViewAsType(source, R.id.image_nodata, "field 'imageNodata'", ImageView.class);
    target.gridTrainList = Utils.findRequiredViewAsType(source, R.id.gridview_train_list, "field 'gridTrainList'", PullToRefreshGridView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.layoutNodata = Utils.findRequiredViewAsType(source, R.id.layout_nodata, "field 'layoutNodata'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_filter, "method 'onViewClicked'");
    view2131296562 = view;
    // The listener hands the clicked view itself to onViewClicked, so the fragment can tell which
    // view was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrainTabChild3Fragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageNodata = null;
    target.gridTrainList = null;
    target.tvMsg = null;
    target.layoutNodata = null;

    view2131296562.setOnClickListener(null);
    view2131296562 = null;
  }
}
