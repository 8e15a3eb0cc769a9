/*
 * Connects UserInfoActivity's view fields to the inflated layout and routes taps on six views to
 * its onViewClicked: the back button and five profile rows. unbind undoes all of this. Each lookup
 * fails at once if the layout lacks the id, so the layout and the activity's fields must stay in
 * step. The six View fields keep their own references to the clickable views, so unbind can still
 * detach listeners after nulling the activity's fields.
 */
package com.rennovio.yswapp.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennovio.yswapp.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null marks the binding as already released.
     */
    private UserInfoActivity target;

    /**
     * Each field holds one clickable view; in field order these are the back button, then the
     * grade, icon, real-name, phone and sex rows.
     */
    private View view2131296510;
    private View view2131296581;
    private View view2131296582;
    private View view2131296593;
    private View view2131296583;
    private View view2131296585;

    /**
     * Searches the whole window's decor view, so it must run after setContentView, or every
     * required lookup fails.
     */
    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        View view;
        // For clickable views, the plain lookup is followed by castView so the same View can be
        // stored in the field and also given a listener. The description string only appears in
        // the failure message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296510 = view;
        // DebouncingOnClickListener suppresses clicks arriving in quick succession before
        // forwarding to onViewClicked with the clicked view, whose id selects the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only need a field use findRequiredViewAsType, which looks up and casts in one
        // step.
        target.tvActivityName = Utils.findRequiredViewAsType(source, R.id.tv_activity_name, "field 'tvActivityName'", TextView.class);
        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'imageIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_my_icon, "field 'layoutMyIcon' and method 'onViewClicked'");
        target.layoutMyIcon = Utils.castView(view, R.id.layout_my_icon, "field 'layoutMyIcon'", RelativeLayout.class);
        view2131296582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelRealName = Utils.findRequiredViewAsType(source, R.id.tv_label_real_name, "field 'tvLabelRealName'", TextView.class);
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.imageEditRealName = Utils.findRequiredViewAsType(source, R.id.image_edit_real_name, "field 'imageEditRealName'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_real_name, "field 'layoutRealName' and method 'onViewClicked'");
        target.layoutRealName = Utils.castView(view, R.id.layout_real_name, "field 'layoutRealName'", RelativeLayout.class);
        view2131296593 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelSex = Utils.findRequiredViewAsType(source, R.id.tv_label_sex, "field 'tvLabelSex'", TextView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.imageEditSex = Utils.findRequiredViewAsType(source, R.id.image_edit_sex, "field 'imageEditSex'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_my_sex, "field 'layoutMySex' and method 'onViewClicked'");
        target.layoutMySex = Utils.castView(view, R.id.layout_my_sex, "field 'layoutMySex'", RelativeLayout.class);
        view2131296585 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelPhone = Utils.findRequiredViewAsType(source, R.id.tv_label_phone, "field 'tvLabelPhone'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.imageEditPhone = Utils.findRequiredViewAsType(source, R.id.image_edit_phone, "field 'imageEditPhone'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_my_phone, "field 'layoutMyPhone' and method 'onViewClicked'");
        target.layoutMyPhone = Utils.castView(view, R.id.layout_my_phone, "field 'layoutMyPhone'", LinearLayout.class);
        view2131296583 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLabelGrade = Utils.findRequiredViewAsType(source, R.id.tv_label_grade, "field 'tvLabelGrade'", TextView.class);
        target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
        target.imageEditGrade = Utils.findRequiredViewAsType(source, R.id.image_edit_grade, "field 'imageEditGrade'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_my_grade, "field 'layoutMyGrade' and method 'onViewClicked'");
        target.layoutMyGrade = Utils.castView(view, R.id.layout_my_grade, "field 'layoutMyGrade'", RelativeLayout.class);
        view2131296581 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvWeixinName = Utils.findRequiredViewAsType(source, R.id.tv_weixin_name, "field 'tvWeixinName'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so the activity's fields can still be nulled after this.target is
        // reset.
        UserInfoActivity target = this.target;
        if (target == null) {
            // A second call to unbind throws instead of doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any code in the activity that reads these fields sees null.
        target.ivBack = null;
        target.tvActivityName = null;
        target.imageIcon = null;
        target.layoutMyIcon = null;
        target.tvLabelRealName = null;
        target.tvRealName = null;
        target.imageEditRealName = null;
        target.layoutRealName = null;
        target.tvLabelSex = null;
        target.tvSex = null;
        target.imageEditSex = null;
        target.layoutMySex = null;
        target.tvLabelPhone = null;
        target.tvPhone = null;
        target.imageEditPhone = null;
        target.layoutMyPhone = null;
        target.tvLabelGrade = null;
        target.tvGrade = null;
        target.imageEditGrade = null;
        target.layoutMyGrade = null;
        target.tvAccount = null;
        target.tvWeixinName = null;

        // Listeners are detached through the binding's own references, because the activity's
        // fields were nulled above. This drops each listener's reference back to the activity.
        view2131296510.setOnClickListener(null);
        view2131296510 = null;
        view2131296582.setOnClickListener(null);
        view2131296582 = null;
        view2131296593.setOnClickListener(null);
        view2131296593 = null;
        view2131296585.setOnClickListener(null);
        view2131296585 = null;
        view2131296583.setOnClickListener(null);
        view2131296583 = null;
        view2131296581.setOnClickListener(null);
        view2131296581 = null;
    }
}
