/*
 * Price list response: each DataBean gives payType, type, images, a float price, a float
 * originalPrice and a selected flag.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class VipPrice {

    public String msg;
    public boolean success;
    public ArrayList<DataBean> data;

    public class DataBean {

        public String payType;
        public float originalPrice;
        public float price;
        public boolean selected;
        public String images;
        public String type;
    }
}
