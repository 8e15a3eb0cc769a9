/*
 * Course list response: each Data item carries id, name, image, introduce, gradeId and realPrice,
 * and count can be larger than the size of data when results arrive a page at a time.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class Course extends BaseBean {

    /**
     * count : 2
     * data : [{"id":"12","name":"三年级数学下册同步测评","introduce":"每个知识点 4 题诊断","image":"http://i.edu-app.example/static/course/12.jpg","realPrice":19.9,"gradeId":"3"}]
     */

    /**
     * 符合条件的课程总数，用来判断能否加载更多
     */
    public int count;
    public List<Data> data;

    public class Data {

        public String id;
        public String name;
        public String image;
        public String introduce;
        /**
         * Held as a string, "3" in the sample, not as a number.
         */
        public String gradeId;
        /**
         * 大于 0 时微信购买，否则免费加入
         */
        public float realPrice;
    }
}
