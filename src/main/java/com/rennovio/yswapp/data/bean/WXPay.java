/*
 * Payment request fields; timestamp is a long and the rest are strings.
 */
package com.rennovio.yswapp.data.bean;

public class WXPay {

    public String appid;
    public String noncestr;
    public String partnerid;
    public String paySign;
    public String prepayid;
    public long timestamp;
}
