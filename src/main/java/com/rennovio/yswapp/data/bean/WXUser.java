/*
 * User profile fields: openid, unionid, nickname, int sex, location, language, avatar url and an
 * untyped privilege list.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class WXUser {

    public String openid;
    public String nickname;
    public int sex;
    public String province;
    public String city;
    public String country;
    public String headimgurl;
    public String unionid;
    public String language;
    public List<Object> privilege;
}
