/*
 * Looks up RankDialog's five views under its window decor view, assigns them to the dialog's
 * fields, and sends clicks on the close image to onViewClicked. unbind clears those fields and the
 * one listener, and throws if it is called twice. A missing id or wrong view type makes the lookup
 * throw, so the layout must hold listview as an XListView and my_icon as a RoundedImageView.
 */
package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rennovio.yswapp.R;

public class RankDialog_ViewBinding implements Unbinder {
  private RankDialog target;

  /**
   * Kept so unbind can still detach the listener after it has nulled the target's fields.
   */
  private View btnCancelView;

  public RankDialog_ViewBinding(RankDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public RankDialog_ViewBinding(final RankDialog target, View source) {
    this.target = target;

    View btnCancel = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(btnCancel, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    btnCancelView = btnCancel;
    btnCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", XListView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.myIcon = Utils.findRequiredViewAsType(source, R.id.my_icon, "field 'myIcon'", RoundedImageView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    RankDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.listview = null;
    target.tvRank = null;
    target.myIcon = null;
    target.tvScore = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
