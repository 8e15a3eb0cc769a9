/*
 * Attaches click listeners to ShareDialog's icon1, icon2 and btn_cancel views, all of which call
 * onViewClicked. The dialog has no view fields, so only the listener views are kept. Each lookup
 * under the window decor view throws if the id is absent. unbind detaches the three listeners and
 * nulls the references, and a second call throws IllegalStateException.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  private View icon1View;
  private View icon2View;
  private View btnCancelView;

  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    // The description names only the method, because no field receives this view.
    View icon1 = Utils.findRequiredView(source, R.id.icon1, "method 'onViewClicked'");
    icon1View = icon1;
    icon1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View icon2 = Utils.findRequiredView(source, R.id.icon2, "method 'onViewClicked'");
    icon2View = icon2;
    icon2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = btnCancel;
    btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    icon1View.setOnClickListener(null);
    icon1View = null;
    icon2View.setOnClickListener(null);
    icon2View = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
