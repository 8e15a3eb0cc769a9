package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class Banner extends BaseBean {

    /**
     * data : [{"path":"http://i.edu-app.example/static/banner/1.jpg","url":"http://i.edu-app.example/static/pages/banner1.html"}]
     */

    public ArrayList<Data> data;

    public class Data {
        /**
         * path : 轮播图片地址
         * url : 点击后打开的网页
         */

        public String path;
        public String url;
    }
}
