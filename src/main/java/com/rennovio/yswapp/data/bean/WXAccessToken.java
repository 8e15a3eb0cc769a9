/*
 * Token fields with expires_in as an int, plus errcode and errmsg kept as strings.
 */
package com.rennovio.yswapp.data.bean;

public class WXAccessToken {

    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
    public String scope;
    public String unionid;
    public String errcode;
    public String errmsg;
}
