/*
 * Shows the user's profile tab: the avatar, the display name, the phone and WeChat binding rows,
 * the yearly VIP status and an update dot, and sends taps on those rows to other screens. Each
 * onResume re-reads locally stored login data and paints the rows. For a logged-in user it also
 * requests fresh user info, and the callback caches that info and sets the VIP texts. Taps arrive
 * through onViewClicked, which the binding class wires up; actions that need an account send a
 * logged-out user to the login screen instead. Bus events refresh the rows after login, or clear
 * the stored user and reopen login when the session times out.
 */
package com.rennovio.yswapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.Constant;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.BindPhoneActivity;
import com.rennovio.yswapp.ui.activity.LoginActivity;
import com.rennovio.yswapp.ui.activity.ReportActivity;
import com.rennovio.yswapp.ui.activity.ReportActivity2;
import com.rennovio.yswapp.ui.activity.SettingActivity;
import com.rennovio.yswapp.ui.activity.SuggestActivity;
import com.rennovio.yswapp.ui.activity.UserInfoActivity;
import com.rennovio.yswapp.ui.activity.VIPActivity;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.rennovio.yswapp.wxapi.WXUtils;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MyTabFragment extends BaseFragment {

    /**
     * View references are filled by ButterKnife.bind in onCreateView and set back to null by
     * unbind in onDestroyView, so they can be used only while the view exists.
     */
    View view_notify;
    ImageView myIcon;
    TextView tvName;
    LinearLayout layoutMyBalance;
    RelativeLayout layoutUserInfo;
    LinearLayout layoutBindPhone;
    LinearLayout layoutBindWechat;
    LinearLayout layoutSuggest;
    LinearLayout layoutSetting;
    TextView tvPhoneNumber;
    ImageView imageBindPhone;
    TextView tvWechatNickname;
    ImageView imageBindWechat;
    ImageView imageVip;
    TextView tvVipStatus;
    Button btnBeVip;
    TextView tvSetting;
    LinearLayout layoutVip;
    Unbinder unbinder;
    /**
     * Read from the "userId" preference on every resume and on every login event; an empty value
     * is how this fragment decides the user is logged out.
     */
    private String userId;

    /**
     * Takes no arguments, because the fragment reads all its state from preferences and
     * UserManager when it is shown.
     */
    public static MyTabFragment newInstance() {
        return new MyTabFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_tab, container, false);
        // Binding must happen here so the view fields exist before onResume first paints them; the
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        //头像
        int loginType = UserManager.getLoginType();
        String avatar = UserManager.getAvatar();
        String headimgurl = UserManager.getHeadimgurl();
        if (1 == loginType && !TextUtils.isEmpty(avatar)) {
            Glide.with(this).load(avatar).bitmapTransform(new CropCircleTransformation(Glide.get(getActivity()).getBitmapPool())).into(myIcon);
        } else if (2 == loginType && !TextUtils.isEmpty(headimgurl)) {
            Glide.with(this).load(headimgurl).bitmapTransform(new CropCircleTransformation(Glide.get(getActivity()).getBitmapPool())).into(myIcon);
        } else {
            Glide.with(this).load(R.mipmap.my_icon).bitmapTransform(new CropCircleTransformation(Glide.get(getActivity()).getBitmapPool())).into(myIcon);
        }
        userId = SPUtils.getInstance().getString("userId", "");
        // In the logged-out state both bind arrows are shown, the placeholder texts are set, and
        // the VIP block and button are hidden; no user fetch is made.
        if (TextUtils.isEmpty(userId)) {
            imageBindPhone.setVisibility(View.VISIBLE);
            imageBindWechat.setVisibility(View.VISIBLE);
            tvName.setText("点击登录");
            tvPhoneNumber.setText("未绑定");
            tvWechatNickname.setText("未绑定");
            layoutVip.setVisibility(View.GONE);
            btnBeVip.setVisibility(View.GONE);

        } else {
            String phoneNumber = UserManager.getPhoneNumber();
            String nickname = UserManager.getNickname();
            // The display name falls back in order: nickname, phone number, UserManager name, then
            // a fixed placeholder. For example, an empty nickname with a stored phone number shows
            // the phone number.
            tvName.setText(TextUtils.isEmpty(nickname) ? (TextUtils.isEmpty(phoneNumber) ? (TextUtils.isEmpty(UserManager.getName()) ? "未填写" : UserManager.getName()) : phoneNumber) : nickname);

            // A stored phone number hides the bind arrow; an empty one shows the arrow with the
            // unbound text.
            if (!TextUtils.isEmpty(phoneNumber)) {
                imageBindPhone.setVisibility(View.GONE);
                tvPhoneNumber.setText(phoneNumber);
            } else {
                imageBindPhone.setVisibility(View.VISIBLE);
                tvPhoneNumber.setText("未绑定");
            }
            // The WeChat nickname comes straight from preferences, not from UserManager; whether
            // it is present decides alone whether this row shows WeChat as bound.
            String wechatNickname = SPUtils.getInstance().getString("wechat_nickname");
            if (!TextUtils.isEmpty(wechatNickname)) {
                imageBindWechat.setVisibility(View.GONE);
                tvWechatNickname.setText(wechatNickname);
            } else {
                imageBindWechat.setVisibility(View.VISIBLE);
                tvWechatNickname.setText("未绑定");
            }
            layoutVip.setVisibility(View.VISIBLE);
            btnBeVip.setVisibility(View.VISIBLE);
            // Loading is shown before the request and hidden on both success and failure;
            // onLoading stays empty because showLoading has already been called.
            showLoading();
            DataProvider.getUserInfo(new DataListener<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    hideLoading();
                    if (userInfo != null && userInfo.data != null && userInfo.data.user != null) {
                        // The response is cached before the view checks, so UserManager is updated
                        // even if the view was destroyed in the meantime.
                        UserManager.saveUserInfo(userInfo);
                        UserInfo.DataBean.UserBean user = userInfo.data.user;
                        // A response that arrives after onDestroyView finds these fields nulled by
                        // unbind, so it stops here instead of touching released views.
                        if (imageVip == null || tvVipStatus == null || btnBeVip == null) {
                            return;
                        }
                        //需要更新UI
                        if (user.vip_level == 3) {
                            imageVip.setImageResource(R.mipmap.vip_icon_pressed);
                            btnBeVip.setText("年卡续费");
                            if (!TextUtils.isEmpty(user.payment_expire_time)) {
                                tvVipStatus.setText("到期时间:" + user.payment_expire_time);
                            } else {
                                tvVipStatus.setText("年卡已到期，请重新续费");
                            }
                        } else {
                            imageVip.setImageResource(R.mipmap.vip_icon_normal);
                            tvVipStatus.setText("您还未开通年卡");
                            btnBeVip.setText("立即开通");
                        }

                    }
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                }

                @Override
                public void onLoading() {
                }
            }, "no_care_logout");
        }
        // The can_update preference toggles the notification dot; a missing key reads as false and
        // hides the dot.
        if (SPUtils.getInstance().getBoolean("can_update")) {
            view_notify.setVisibility(View.VISIBLE);

        } else {
            view_notify.setVisibility(View.GONE);
        }

    }

    /**
     * One Intent is reused, and each branch sets its target class before starting it. Actions
     * guarded by UserManager.hasLogin send a logged-out user to LoginActivity instead.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.layout_week_chart: //我的周报
                if (UserManager.hasLogin()) {
                    // The weekly and monthly reports open different activities, with getType "1"
                    // and "2" respectively; both pass LastTime "0".
                    intent.setClass(getActivity(), ReportActivity.class); intent.putExtra("getType", "1");
                    intent.putExtra("LastTime", "0"); intent.putExtra("activity_name", "我的周报表");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_month_chart: //我的月报表
                if (UserManager.hasLogin()) {
                    intent.setClass(getActivity(), ReportActivity2.class); intent.putExtra("getType", "2");
                    intent.putExtra("LastTime", "0"); intent.putExtra("activity_name", "月报表");
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_my_balance:
                break;
            case R.id.layout_user_info:
                if (UserManager.hasLogin()) {
                    intent.setClass(getActivity(), UserInfoActivity.class);
                    startActivity(intent);
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_bind_phone:
                if (UserManager.hasLogin()) {
                    // When the phone is already bound, the tap does nothing.
                    if (!UserManager.hasBindPhone()) {
                        intent.setClass(getActivity(), BindPhoneActivity.class);
                        startActivity(intent);
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.layout_bind_wechat://绑定微信
                if (UserManager.hasLogin()) {
                    if (!UserManager.hasBindWeChat()) {
                        WXUtils wxUtils = WXUtils.getInstance(getActivity());
                        // If WeChat is installed, the static flag Constant.is_bind_wechat is
                        // raised before the WeChat login starts. Otherwise a toast reports that
                        // WeChat is missing and nothing else happens.
                        if (wxUtils.isWeixinAvilible(getActivity())) {
                            Constant.is_bind_wechat = true;
                            wxUtils.loginByWx();
                        } else {
                            MyToast.show(getActivity(), "微信未安装");
                        }
                    }
                } else {
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }

                break;
            // Feedback, settings and the VIP screen open without a login check.
            case R.id.layout_suggest://意见反馈
                intent.setClass(getActivity(), SuggestActivity.class);
                startActivity(intent);
                break;
            case R.id.layout_setting://设置
                intent.setClass(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_be_vip:
                intent.setClass(getActivity(), VIPActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        super.onEventMainThread(event);
        switch (event.code) {
            // After login only the name, phone and WeChat rows are repainted; the avatar, the VIP
            // block and the user-info fetch wait for the next onResume. Here the nickname is read
            // from the "nickname" preference rather than from UserManager.
            case BaseEvent.code_login_success:
                userId = SPUtils.getInstance().getString("userId", "");
                if (TextUtils.isEmpty(userId)) {
                    imageBindPhone.setVisibility(View.VISIBLE);
                    imageBindWechat.setVisibility(View.VISIBLE);
                    tvName.setText("点击登录");
                    tvPhoneNumber.setText("未绑定");
                    tvWechatNickname.setText("未绑定");
                } else {
                    String phoneNumber = UserManager.getPhoneNumber();
                    String nickname = SPUtils.getInstance().getString("nickname");
                    tvName.setText(TextUtils.isEmpty(nickname) ? (TextUtils.isEmpty(phoneNumber) ? (TextUtils.isEmpty(UserManager.getName()) ? "未填写" : UserManager.getName()) : phoneNumber) : nickname);

                    if (!TextUtils.isEmpty(phoneNumber)) {
                        imageBindPhone.setVisibility(View.GONE);
                        tvPhoneNumber.setText(phoneNumber);
                    } else {
                        imageBindPhone.setVisibility(View.VISIBLE);
                        tvPhoneNumber.setText("未绑定");
                    }
                    String wechatNickname = SPUtils.getInstance().getString("wechat_nickname");
                    if (!TextUtils.isEmpty(wechatNickname)) {
                        imageBindWechat.setVisibility(View.GONE);
                        tvWechatNickname.setText(wechatNickname);
                    } else {
                        imageBindWechat.setVisibility(View.VISIBLE);
                        tvWechatNickname.setText("未绑定");
                    }

                }
                break;
            case BaseEvent.code_login_out_time:
                // On session timeout the stored user data is cleared first, so the next onResume
                // sees the logged-out state; then the login screen opens.
                UserManager.clearUserInfo();
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the view fields and removes the click listeners; a second call throws, because the
        // binder rejects a repeated unbind.
        unbinder.unbind();
    }
}
