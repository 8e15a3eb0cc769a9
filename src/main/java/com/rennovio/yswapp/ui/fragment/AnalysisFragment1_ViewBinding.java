/*
 * Connects AnalysisFragment1's view fields to the views in a given layout and later releases them.
 * The constructor looks each field up by resource id, and unbind clears the same set of fields.
 * target is kept only between those two calls.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.MyListView_v2;
import com.rennovio.yswapp.ui.widget.PieChartView;

public class AnalysisFragment1_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private AnalysisFragment1 target;

  public AnalysisFragment1_ViewBinding(AnalysisFragment1 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception that includes the description string when the
    // id is missing from source or the view has another type. Every listed view must therefore
    // exist in the layout passed in.
    target.ivIconTop = Utils.findRequiredViewAsType(source, R.id.v0, "field 'v0'", ImageView.class);
    target.layoutMasterLabel = Utils.findRequiredViewAsType(source, R.id.layout_master_label, "field 'layoutMasterLabel'", RelativeLayout.class);
    // Plain View fields use findRequiredView, which checks presence but not type.
    target.viewDividerTop = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.layoutHaveMaster = Utils.findRequiredViewAsType(source, R.id.layout_have_master, "field 'layoutHaveMaster'", RelativeLayout.class);
    target.viewDividerBottom = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.ivIconMiddle = Utils.findRequiredViewAsType(source, R.id.v3, "field 'v3'", ImageView.class);
    target.listWeak = Utils.findRequiredViewAsType(source, R.id.list_weak, "field 'listWeak'", MyListView_v2.class);
    target.ivIconBottom = Utils.findRequiredViewAsType(source, R.id.v4, "field 'v4'", ImageView.class);
    target.listMaster = Utils.findRequiredViewAsType(source, R.id.list_master, "field 'listMaster'", MyListView_v2.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'pieChart'", PieChartView.class);
    target.tvChatText = Utils.findRequiredViewAsType(source, R.id.tv_chat_text, "field 'tvChatText'", TextView.class);
    target.tvWeak = Utils.findRequiredViewAsType(source, R.id.tv_weak, "field 'tvWeak'", TextView.class);
    target.tvMaster = Utils.findRequiredViewAsType(source, R.id.tv_master, "field 'tvMaster'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    AnalysisFragment1 target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment outlive its views without keeping them reachable.
    target.ivIconTop = null;
    target.layoutMasterLabel = null;
    target.viewDividerTop = null;
    target.layoutHaveMaster = null;
    target.viewDividerBottom = null;
    target.ivIconMiddle = null;
    target.listWeak = null;
    target.ivIconBottom = null;
    target.listMaster = null;
    target.pieChart = null;
    target.tvChatText = null;
    target.tvWeak = null;
    target.tvMaster = null;
    target.scrollView = null;
  }
}
