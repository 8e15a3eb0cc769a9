package com.rennovio.yswapp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

/**
 * Looks up the cancel button and the title list in the dialog's content and stores them in
 * CatalogDialog's package-private fields. Cancel clicks reach onViewClicked through a debouncing
 * listener. The one-argument constructor searches the window's decor view. unbind clears the
 * fields and the click listener and may run only once.
 */
public class CatalogDialog_ViewBinding implements Unbinder {
  private CatalogDialog target;

  private View view2131296341;

  public CatalogDialog_ViewBinding(CatalogDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public CatalogDialog_ViewBinding(final CatalogDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", ImageView.class);
    // Kept so that unbind can remove the click listener.
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleList = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'titleList'", ListView.class);
  }

  @Override
  public void unbind() {
    CatalogDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.titleList = null;

    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
