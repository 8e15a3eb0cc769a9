/*
 * Response for one course's detail. data holds the course fields and a three-level catalogue: list
 * holds TitleList units, each unit's subUnitList holds SubTitleList sections, and each section's
 * kpList holds KpList leaves with an id and a name. Every level implements Serializable, so the
 * whole tree can go into a Bundle along with Data.
 */
package com.rennovio.yswapp.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: the whole detail is put into the arguments of CourseDetailFragment.
 */
public class CourseDetail extends BaseBean {

    /**
     * data : {"id":"12","name":"三年级数学下册同步测评","image":"http://i.edu-app.example/static/course/12.jpg","introduce":"覆盖下册全部知识点","realPrice":19.9,"list":[{"id":"201","name":"第一单元 位置与方向","subUnitList":[{"id":"2011","name":"认识东南西北","kpList":[{"id":"5101","name":"辨认方向"}]}]}]}
     */

    public Data data;

    public class Data implements Serializable {

        public String id;
        public String name;
        public String image;
        /**
         * A float, 19.9 in the sample; no currency is stored with it.
         */
        public float realPrice;
        public String introduce;
        /**
         * 课程目录：单元 - 小节 - 知识点
         */
        public List<TitleList> list;

        /**
         * One unit of the catalogue; in the sample the path runs from unit 201 to section 2011 to
         * leaf 5101.
         */
        public class TitleList implements Serializable {

            public String id;
            public String name;
            public List<SubTitleList> subUnitList;

            /**
             * A list here may be null or empty when the server sends no entries for it; nothing in
             * these classes fills in a default.
             */
            public class SubTitleList implements Serializable {

                public String id;
                public String name;
                public List<KpList> kpList;

                public class KpList implements Serializable {

                    public String id;
                    public String name;
                }
            }
        }
    }
}
