/*
 * Looks up AnalysisFragment2's summary text and list by id in the given layout. unbind later
 * clears both fields and its own target, and throws if called a second time.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.ui.widget.XListView;

public class AnalysisFragment2_ViewBinding implements Unbinder {
  private AnalysisFragment2 target;

  public AnalysisFragment2_ViewBinding(AnalysisFragment2 target, View source) {
    this.target = target;

    // Either lookup fails with an exception naming its field if the layout lacks the id or the
    // view type differs.
    target.tvCourseState = Utils.findRequiredViewAsType(source, R.id.tv_course_state, "field 'tvCourseState'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
  }

  @Override
  public void unbind() {
    AnalysisFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseState = null;
    target.listview = null;
  }
}
