/*
 * Image url with a checked flag that starts as false.
 */
package com.rennovio.yswapp.data.bean;

public class ShareImg {
    public String url;
    public boolean checked = false;
}
