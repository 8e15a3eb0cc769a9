/*
 * Fills BindPhoneActivity's seven view fields from a root view and sends clicks on the back icon,
 * the send-code label and the bind button to the activity's onViewClicked, which tells them apart
 * by id. It keeps references to those three clickable views so that unbind can remove their
 * listeners after clearing every field. unbind works only once: the target is nulled first, so a
 * repeat call throws IllegalStateException.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131296510;

  private View view2131296866;

  private View view2131296340;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Uses the window's decor view as root, so the lookups cover the layout set by setContentView,
    // which must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound without listeners; the two edit texts are read on each click.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.imageSafeLabel = Utils.findRequiredViewAsType(source, R.id.image_safe_label, "field 'imageSafeLabel'", ImageView.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    // The send-code label is both a field, whose text the countdown rewrites, and a click target.
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onViewClicked'");
    target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", TextView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind_phone, "field 'btnBindPhone' and method 'onViewClicked'");
    // Bound as TextView, so the view in the layout must be a TextView or a subclass; otherwise
    // castView fails with this description.
    target.btnBindPhone = Utils.castView(view, R.id.btn_bind_phone, "field 'btnBindPhone'", TextView.class);
    view2131296340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvActivityName = null;
    target.editPhone = null;
    target.imageSafeLabel = null;
    target.editVerifyCode = null;
    target.tvGetSms = null;
    target.btnBindPhone = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    // Each listener is cleared before its reference is dropped; the order among the three views
    // does not matter.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
  }
}
