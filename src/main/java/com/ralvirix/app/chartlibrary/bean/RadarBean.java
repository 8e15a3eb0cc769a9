package com.ralvirix.app.chartlibrary.bean;

import java.util.ArrayList;

/**
 * One radar series. Each ValueBean is one axis: its name labels the axis and its value is the
 * series' point on it. Series drawn together should list the same axes in the same order.
 */
public class RadarBean {

    public String name;
    public ArrayList<ValueBean> valueBeans;

    /**
     * Not static: callers create it through a series, as radarBean.new ValueBean().
     */
    public class ValueBean {

        public String name;
        public float value;
    }
}
