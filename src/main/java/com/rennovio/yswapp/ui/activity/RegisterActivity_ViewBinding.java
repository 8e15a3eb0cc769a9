/*
 * Connects RegisterActivity's annotated fields and its click handler to the views of a layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it in the
 * activity. For the four clickable views it also keeps the view and installs a listener that
 * forwards to onViewClicked. unbind reverses this once, nulling every field and detaching each
 * stored listener.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; clearing it is what makes a second unbind throw.
   */
  private RegisterActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; each is assigned
   * once in the constructor.
   */
  private View view7f0800b1;

  private View view7f080100;

  private View view7f080121;

  private View view7f0800cc;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups are required: a missing id or a view of the wrong class fails here with a message
   * naming the field, instead of leaving a null field.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f0800b1 = view;
    // DebouncingOnClickListener drops a click that follows another too quickly. All four listeners
    // call the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click binding are found and cast in one call.
    target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editConfirmPassword = Utils.findRequiredViewAsType(source, R.id.edit_confirm_password, "field 'editConfirmPassword'", EditText.class);
    target.imageSafeLabel = Utils.findRequiredViewAsType(source, R.id.image_safe_label, "field 'imageSafeLabel'", ImageView.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_sms, "field 'tvGetSms' and method 'onViewClicked'");
    target.tvGetSms = Utils.castView(view, R.id.tv_get_sms, "field 'tvGetSms'", TextView.class);
    view7f080121 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_provision, "field 'tvProvision' and method 'onViewClicked'");
    target.tvProvision = Utils.castView(view, R.id.tv_provision, "field 'tvProvision'", TextView.class);
    view7f080100 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", TextView.class);
    view7f0800cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutProvision = Utils.findRequiredViewAsType(source, R.id.layout_provision, "field 'layoutProvision'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // target is nulled before the fields, so any later call fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvActivityName = null;
    target.editPhone = null;
    target.editPassword = null;
    target.editConfirmPassword = null;
    target.imageSafeLabel = null;
    target.editVerifyCode = null;
    target.tvGetSms = null;
    target.tvProvision = null;
    target.btnRegister = null;
    target.layoutProvision = null;

    // Listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    view7f0800b1.setOnClickListener(null);
    view7f0800b1 = null;
    view7f080121.setOnClickListener(null);
    view7f080121 = null;
    view7f080100.setOnClickListener(null);
    view7f080100 = null;
    view7f0800cc.setOnClickListener(null);
    view7f0800cc = null;
  }
}
