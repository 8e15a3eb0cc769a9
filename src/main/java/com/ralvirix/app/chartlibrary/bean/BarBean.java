package com.ralvirix.app.chartlibrary.bean;

/**
 * One bar: its name is drawn under the bar and its value above it.
 */
public class BarBean {

    public String name;
    public float value;
}
