/*
 * Holds one WeChat OpenSDK api, registered with APP_ID on the application context, and uses it to
 * start sign-in, payment and image sharing. None of these returns a result; WeChat reports back
 * through the entry activities in this package. getInstance builds the api on first use, so every
 * request goes through that single instance.
 */
package com.rennovio.yswapp.wxapi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.blankj.utilcode.util.ImageUtils;
import com.ralvirix.app.baselibrary.common.utils.JsonUtil;
import com.rennovio.yswapp.data.bean.WXPay;
import com.rennovio.yswapp.data.bean.WXPayBean;
import com.rennovio.yswapp.ui.widget.MyToast;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信登录、支付、分享（WeChat OpenSDK）
 */
public class WXUtils {

    public static final String APP_ID = "YOUR_WX_APP_ID";
    private static final String WX_PACKAGE = "com.tencent.mm";
    private static final int THUMB_SIZE = 150;

    private static WXUtils instance;

    private Context context;
    private IWXAPI api;

    private WXUtils(Context context) {
        // Only the application context is kept, because the singleton outlives whatever activity
        // first asks for it.
        this.context = context.getApplicationContext();
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * synchronized stops two first callers from each building and registering an api.
     */
    public static synchronized WXUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WXUtils(context);
        }
        return instance;
    }

    /**
     * 是否安装了微信
     */
    public boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when WeChat is not installed, and that
            // becomes false.
            context.getPackageManager().getPackageInfo(WX_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 微信授权登录，结果回到 WXEntryActivity
     */
    public void loginByWx() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "yswapp_wx_login";
        api.sendReq(req);
    }

    /**
     * 用下单接口返回的 data.wxPay 调起微信支付，结果回到 WXPayEntryActivity
     */
    public void wxPay(WXPayBean wxPayBean) {
        // An order that failed, or one that carries no wxPay block, is shown through the server's
        // msg and nothing is sent.
        if (!wxPayBean.success || wxPayBean.data == null || wxPayBean.data.wxPay == null) {
            MyToast.show(context, wxPayBean.msg);
            return;
        }
        if (!isWeixinAvilible(context)) {
            MyToast.show(context, "微信未安装");
            return;
        }
        // Serialising and parsing again turns whatever object data.wxPay holds into a WXPay with
        // the fields that PayReq needs.
        WXPay wxPay = JsonUtil.fromJson(JsonUtil.toJson(wxPayBean.data.wxPay), WXPay.class);
        PayReq req = new PayReq();
        req.appId = wxPay.appid;
        req.partnerId = wxPay.partnerid;
        req.prepayId = wxPay.prepayid;
        req.nonceStr = wxPay.noncestr;
        req.timeStamp = String.valueOf(wxPay.timestamp);
        // This fixed package value is what WeChat app payment expects in place of an
        // order-specific one.
        req.packageValue = "Sign=WXPay";
        req.sign = wxPay.paySign;
        api.sendReq(req);
    }

    /**
     * 分享图片，flag 0 发给好友，1 发到朋友圈
     */
    public void shareBmpToWX(Bitmap bmp, int flag) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        // The thumbnail is forced to 150 by 150 whatever the bitmap's aspect ratio, then stored as
        // JPEG at quality 80.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        msg.thumbData = ImageUtils.bitmap2Bytes(thumbBmp, Bitmap.CompressFormat.JPEG, 80);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond time keeps the transaction label of each share distinct.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any flag other than 0 posts to Moments, not only 1.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
