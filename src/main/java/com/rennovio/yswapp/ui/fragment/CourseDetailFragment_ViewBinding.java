/*
 * Binds the text view and list view of a CourseDetailFragment from its inflated layout, looking
 * each up by id and type. unbind() then nulls the same two fields, so the fragment must not use
 * them after unbinding.
 */
package com.rennovio.yswapp.ui.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.titleList = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'titleList'", ListView.class);
  }

  @Override
  public void unbind() {
    CourseDetailFragment target = this.target;
    // A second unbind() fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.titleList = null;
  }
}
