/*
 * Receives the result of a WeChat sign-in request and carries it through to a bound account or a
 * logged-in user. onResp passes a granted auth code to getAccessToken, which trades it for an
 * access token and openid; getWXUser then fetches the profile. The shared static flag
 * Constant.is_bind_wechat then picks bindWeChat for the current user, or checkWeiXin followed by
 * wechatLogin. Every path ends in finish(), and each failure before that split resets the flag so
 * a later sign-in is not taken for a bind.
 */
package com.rennovio.yswapp.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.rennovio.yswapp.common.Constant;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BindWeChatResult;
import com.rennovio.yswapp.data.bean.UserInfo;
import com.rennovio.yswapp.data.bean.WXAccessToken;
import com.rennovio.yswapp.data.bean.WXUser;
import com.rennovio.yswapp.data.http.MyHttpCallback;
import com.rennovio.yswapp.data.http.MyHttpClient;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.module.eventbus.BaseEvent;
import com.rennovio.yswapp.ui.activity.BaseActivity;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat sign-in result, started by WeChat after WXUtils.loginByWx(). The code is exchanged for an
 * access token and then the WeChat profile; Constant.is_bind_wechat then picks binding WeChat to
 * the logged-in account, or logging in with WeChat.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    private static final String APP_SECRET = "YOUR_WX_APP_SECRET";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // WXUtils keeps its own api private; this one is made with the same app id.
        api = WXAPIFactory.createWXAPI(this, WXUtils.APP_ID, false);
        // handleIntent reads the WeChat payload from the intent and calls back onReq or onResp on
        // this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the result that a reused instance receives
        // here.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // The cast to SendAuth.Resp is only made once the type is known to be an auth reply, and
        // the code is only present when errCode is ERR_OK.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            // Cancelled or refused: nothing is bound or logged in.
            Constant.is_bind_wechat = false;
            finish();
        }
    }

    private void getAccessToken(String code) {
        String url = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WXUtils.APP_ID
                + "&secret=" + APP_SECRET + "&code=" + code + "&grant_type=authorization_code";
        MyHttpClient.get(url, new MyHttpCallback<WXAccessToken>(WXAccessToken.class, url) {
            @Override
            public void onSuccess(WXAccessToken accessToken) {
                // WeChat can answer this call with an error body instead of a token. Routing an
                // empty token through onFailure gives it the same flag reset and finish as a
                // transport failure.
                if (TextUtils.isEmpty(accessToken.access_token)) {
                    onFailure(accessToken.errmsg);
                    return;
                }
                getWXUser(accessToken);
            }

            @Override
            public void onFailure(String info) {
                super.onFailure(info);
                Constant.is_bind_wechat = false;
                finish();
            }
        });
    }

    private void getWXUser(final WXAccessToken accessToken) {
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken.access_token
                + "&openid=" + accessToken.openid;
        MyHttpClient.get(url, new MyHttpCallback<WXUser>(WXUser.class, url) {
            @Override
            public void onSuccess(WXUser wxUser) {
                // The flag is cleared before binding so it applies to a single sign-in. A bind
                // failure therefore cannot leave the next login treated as a bind.
                if (Constant.is_bind_wechat) {
                    Constant.is_bind_wechat = false;
                    bindWeChat(accessToken, wxUser);
                } else {
                    checkWeiXin(accessToken);
                }
            }

            @Override
            public void onFailure(String info) {
                super.onFailure(info);
                Constant.is_bind_wechat = false;
                finish();
            }
        });
    }

    private void bindWeChat(WXAccessToken accessToken, final WXUser wxUser) {
        DataProvider.bindWeChat(UserManager.getUserId(), accessToken.access_token, accessToken.openid, new DataListener<BindWeChatResult>() {
            @Override
            public void onSuccess(BindWeChatResult result) {
                // A reply without a status counts as a load failure. Otherwise the server's
                // message is shown, whatever its code.
                if (result == null || result.status == null) {
                    MyToast.show(WXEntryActivity.this, "数据加载失败");
                } else {
                    MyToast.show(WXEntryActivity.this, result.status.msg);
                    // The nickname is stored only when the status code is 1.
                    if (result.status.code == 1) {
                        // Read back by MyTabFragment for the WeChat row.
                        SPUtils.getInstance().put("wechat_nickname", wxUser.nickname);
                    }
                }
                finish();
            }

            @Override
            public void onFailure(String msg) {
                finish();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    private void checkWeiXin(final WXAccessToken accessToken) {
        DataProvider.checkWeiXin(accessToken.access_token, accessToken.openid, AppUtils.getAppName(), new DataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // No user yet for this WeChat account: PlatformLogin is asked to register one.
                boolean isBound = userInfo != null && userInfo.data != null && userInfo.data.user != null;
                // For example, a reply whose data is present but whose user is null gives isBound
                // false and sends "1".
                wechatLogin(accessToken, isBound ? "0" : "1");
            }

            @Override
            public void onFailure(String msg) {
                finish();
            }

            @Override
            public void onLoading() {
            }
        });
    }

    private void wechatLogin(WXAccessToken accessToken, String isRegister) {
        DataProvider.wechatLogin(accessToken.access_token, accessToken.openid, isRegister, new DataListener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo == null) {
                    MyToast.show(WXEntryActivity.this, "数据加载失败");
                } else if (userInfo.data == null || userInfo.data.user == null) {
                    // The server sent a reply but no user, so its own msg explains why.
                    MyToast.show(WXEntryActivity.this, userInfo.msg);
                } else {
                    // The user info is saved before the login event is posted, so subscribers that
                    // react to the event find it already stored.
                    UserManager.saveUserInfo(userInfo);
                    UserManager.setLoginType(2);
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.code_login_success, null));
                }
                finish();
            }

            @Override
            public void onFailure(String msg) {
                finish();
            }

            @Override
            public void onLoading() {
            }
        });
    }
}
