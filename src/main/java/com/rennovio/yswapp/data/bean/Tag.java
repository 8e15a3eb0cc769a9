/*
 * Tag name with a selected flag that starts as false.
 */
package com.rennovio.yswapp.data.bean;

public class Tag {
    public boolean selected = false;
    public String tagName;
}
