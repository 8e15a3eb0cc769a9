/*
 * Fills RecordListActivity's ivBack, tvCourseName and listRecord from the given root, failing on
 * any missing id. It attaches a debounced back-click listener that forwards to onViewClicked.
 * unbind() nulls the three fields and detaches the listener, and it throws if called a second
 * time.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Binds RecordListActivity's back button, title and list, and routes the back click to
 * onViewClicked.
 */
public class RecordListActivity_ViewBinding implements Unbinder {
  private RecordListActivity target;

  /**
   * Back-button view, held only so unbind() can clear its listener.
   */
  private View view7f0900fe;

  public RecordListActivity_ViewBinding(RecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordListActivity_ViewBinding(final RecordListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0900fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.listRecord = Utils.findRequiredViewAsType(source, R.id.list_record, "field 'listRecord'", ListView.class);
  }

  @Override
  public void unbind() {
    RecordListActivity target = this.target;
    // The first call nulls target, so a repeat unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvCourseName = null;
    target.listRecord = null;

    // Clearing the listener releases the view's captured reference to target.
    view7f0900fe.setOnClickListener(null);
    view7f0900fe = null;
  }
}
