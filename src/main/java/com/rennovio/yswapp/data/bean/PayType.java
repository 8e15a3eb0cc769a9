/*
 * Holds a payment choice list: msg, success, and DataBean entries with an image file name, a
 * payType code, a display type text and a selected flag.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class PayType {

    /**
     * data : [{"image":"wechat.png","payType":"wechat","type":"微信支付","selected":false},{"image":"alipay.png","payType":"alipay","type":"支付宝","selected":false},{"image":"swiftpass.png","payType":"swiftpass","type":"富有通道","selected":false}]
     * success : true
     * msg :
     */

    public String msg;
    public boolean success;
    public ArrayList<DataBean> data;


    /**
     * Static nested, so entries can be built without a PayType instance.
     */
    public static class DataBean {
        /**
         * image : wechat.png
         * payType : wechat
         * type : 微信支付
         * selected : false
         */

        public String image;
        public String payType;
        public String type;
        public boolean selected;
    }
}
