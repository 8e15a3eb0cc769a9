/*
 * Looks up the cancel button and the title and content text views in CounterDialog's layout and
 * assigns them to its package-private fields. Only the cancel button gets a click listener, a
 * debouncing one that calls onViewClicked. tvContent must be bound before the timer's first tick
 * writes to it. unbind nulls all three fields, detaches the listener and throws if it runs twice.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class CounterDialog_ViewBinding implements Unbinder {
  private CounterDialog target;

  private View view2131296341;

  public CounterDialog_ViewBinding(CounterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CounterDialog_ViewBinding(final CounterDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // title and tvContent get no listener, so only their fields are set and later cleared.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CounterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.title = null;
    target.tvContent = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
