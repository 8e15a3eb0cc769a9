package com.rennovio.yswapp.common.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.data.bean.UserInfo;

/**
 * 当前登录用户，存在 utilcode 的默认 SPUtils 里。
 * "userId"、"sessionid"、"nickname"、"wechat_nickname" 也被其它页面直接读取，不能改名。
 */
public class UserManager {

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_SESSION_ID = "sessionid";
    private static final String KEY_NAME = "name";
    private static final String KEY_NICKNAME = "nickname";//real_name
    private static final String KEY_PHONE_NUMBER = "phone_number";
    private static final String KEY_AVATAR = "avatar";
    private static final String KEY_HEADIMGURL = "headimgurl";//微信头像
    private static final String KEY_GRADE_ID = "gradeId";//查询用的年级
    private static final String KEY_MY_GRADE_ID = "myGradeId";//用户自己的年级
    private static final String KEY_VIP_LEVEL = "vip_level";
    private static final String KEY_PAYMENT_EXPIRE_TIME = "payment_expire_time";
    private static final String KEY_LOGIN_TYPE = "login_type";//1 账号密码登录，2 微信登录
    private static final String KEY_OPENID = "openid";
    private static final String KEY_WECHAT_NICKNAME = "wechat_nickname";

    private static final String[] USER_KEYS = {KEY_USER_ID, KEY_SESSION_ID, KEY_NAME, KEY_NICKNAME,
            KEY_PHONE_NUMBER, KEY_AVATAR, KEY_HEADIMGURL, KEY_GRADE_ID, KEY_MY_GRADE_ID, KEY_VIP_LEVEL,
            KEY_PAYMENT_EXPIRE_TIME, KEY_LOGIN_TYPE, KEY_OPENID, KEY_WECHAT_NICKNAME};

    /**
     * 保存接口返回的用户信息。没有用户数据时什么也不做；回复里没有的字段（null）不覆盖已存的值。
     */
    public static void saveUserInfo(UserInfo userInfo) {
        if (userInfo == null || userInfo.data == null || userInfo.data.user == null) {
            return;
        }
        UserInfo.DataBean.UserBean user = userInfo.data.user;
        putString(KEY_USER_ID, user.id);
        putString(KEY_SESSION_ID, user.session);
        putString(KEY_NAME, user.name);
        putString(KEY_NICKNAME, user.real_name);
        putString(KEY_PHONE_NUMBER, user.phone_number);
        putString(KEY_AVATAR, user.avatar);
        putString(KEY_HEADIMGURL, user.headimgurl);
        putString(KEY_GRADE_ID, user.grade_id);
        putString(KEY_MY_GRADE_ID, user.grade_id);
        SPUtils.getInstance().put(KEY_VIP_LEVEL, user.vip_level);
        putString(KEY_PAYMENT_EXPIRE_TIME, user.payment_expire_time);
        putString(KEY_OPENID, user.openid);
        putString(KEY_WECHAT_NICKNAME, user.weiXinName);
    }

    private static void putString(String key, String value) {
        if (value != null) {
            SPUtils.getInstance().put(key, value);
        }
    }

    /**
     * 退出登录：删除用户信息，应用设置（字号、跳题方式等）保留
     */
    public static void clearUserInfo() {
        for (String key : USER_KEYS) {
            SPUtils.getInstance().remove(key);
        }
    }

    public static boolean hasLogin() {
        return !TextUtils.isEmpty(getUserId()) && !TextUtils.isEmpty(getSessionid());
    }

    public static String getSessionid() {
        return SPUtils.getInstance().getString(KEY_SESSION_ID);
    }

    public static String getUserId() {
        return SPUtils.getInstance().getString(KEY_USER_ID);
    }

    public static String getGradeId() {
        return SPUtils.getInstance().getString(KEY_GRADE_ID);
    }

    public static void setGradeId(String gradeId) {
        SPUtils.getInstance().put(KEY_GRADE_ID, gradeId);
    }

    public static String getMyGradeId() {
        return SPUtils.getInstance().getString(KEY_MY_GRADE_ID);
    }

    public static void setMyGradeId(String myGradeId) {
        SPUtils.getInstance().put(KEY_MY_GRADE_ID, myGradeId);
    }

    public static String getName() {
        return SPUtils.getInstance().getString(KEY_NAME);
    }

    public static String getNickname() {
        return SPUtils.getInstance().getString(KEY_NICKNAME);
    }

    public static void setNickname(String nickname) {
        SPUtils.getInstance().put(KEY_NICKNAME, nickname);
    }

    public static String getPhoneNumber() {
        return SPUtils.getInstance().getString(KEY_PHONE_NUMBER);
    }

    public static String getAvatar() {
        return SPUtils.getInstance().getString(KEY_AVATAR);
    }

    public static void setAvatar(String avatar) {
        SPUtils.getInstance().put(KEY_AVATAR, avatar);
    }

    public static String getHeadimgurl() {
        return SPUtils.getInstance().getString(KEY_HEADIMGURL);
    }

    public static void setHeadimgurl(String headimgurl) {
        SPUtils.getInstance().put(KEY_HEADIMGURL, headimgurl);
    }

    public static int getLoginType() {
        return SPUtils.getInstance().getInt(KEY_LOGIN_TYPE);
    }

    public static void setLoginType(int loginType) {
        SPUtils.getInstance().put(KEY_LOGIN_TYPE, loginType);
    }

    public static String getOpenId() {
        return SPUtils.getInstance().getString(KEY_OPENID);
    }

    public static String getPaymentExpireTime() {
        return SPUtils.getInstance().getString(KEY_PAYMENT_EXPIRE_TIME);
    }

    public static int getVip_level() {
        return SPUtils.getInstance().getInt(KEY_VIP_LEVEL);
    }

    public static boolean hasBindPhone() {
        return !TextUtils.isEmpty(getPhoneNumber());
    }

    public static boolean hasBindWeChat() {
        return !TextUtils.isEmpty(SPUtils.getInstance().getString(KEY_WECHAT_NICKNAME));
    }
}
