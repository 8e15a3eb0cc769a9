/*
 * Holds a report as public fields: a success flag, a message, a start and end date, a TimeBean of
 * six int values and a DataBean with two lists, basicKnowledge and keyAbility. Those lists form a
 * tree at most three levels deep. DataBean1 nodes hold son lists of DataBean2, DataBean2 nodes
 * hold son lists of DataBean3, and DataBean3 has no son field. The nested classes are inner, not
 * static, so code that builds one with new needs an enclosing instance.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class ReportBean {

    public DataBean data;
    public TimeBean time;
    public boolean success;
    public String msg;
    public String startDate;
    public String endDate;

    public class DataBean {
        public ArrayList<DataBean1> basicKnowledge;
        public ArrayList<DataBean1> keyAbility;

        /**
         * Top level of the tree; unlike the two lower levels it has no countCorrectRate or
         * countQuestion field.
         */
        public class DataBean1 extends ReportBase{

            public String alias;
            public String often_use;
            public String parent_id;
            public String remark;
            public String schoolid;
            public String status;
            public ArrayList<DataBean2> son;
            public String subjectid;
            public String tag_describe;
            public String top_tag;
            public String type;

            public boolean iskeyAbility,isbasicKnowledge;

            public class DataBean2 extends ReportBase {

                public String alias;
                public int countCorrectRate;
                public int countQuestion;
                public String often_use;
                public String parent_id;
                public String remark;
                public String schoolid;
                public String status;
                public ArrayList<DataBean3> son;
                public String subjectid;
                public String tag_describe;
                public String top_tag;
                public String type;

                /**
                 * Leaf level: it declares no son list, so the tree stops here.
                 */
                public class DataBean3 extends ReportBase {

                    public String alias;
                    public int countCorrectRate;
                    public int countQuestion;
                    public String often_use;
                    public String parent_id;
                    public String remark;
                    public String schoolid;
                    public String status;
                    public String subjectid;
                    public String tag_describe;
                    public String top_tag;
                    public String type;
                }
            }
        }
    }

    public class TimeBean {

        public int time;
        public int time1;
        public int time2;
        public int time3;
        public int time4;
        public int time5;
    }
}
