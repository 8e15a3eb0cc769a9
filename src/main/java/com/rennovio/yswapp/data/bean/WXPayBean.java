/*
 * Response whose DataBean holds an OrderBean and a wxPay value typed as Object, so code that reads
 * wxPay must check or convert its type.
 */
package com.rennovio.yswapp.data.bean;

public class WXPayBean {

    public String msg;
    public boolean success;
    public DataBean data;

    public class DataBean {

        public OrderBean order;
        public Object wxPay;

        public class OrderBean {

            public String mobile;
            public String create_day;
            public int user_id;
            public String name;
            public String create_time;
            public String order_type;
            /**
             * total_fee and goods_fee are strings while discount_fee is an int, so arithmetic
             * across them needs parsing first.
             */
            public String total_fee;
            public int count;
            public int status;
            public int discount_fee;
            public String pay_type;
            public String goods_fee;
            public String sn;
            public String goods_id;
        }
    }
}
