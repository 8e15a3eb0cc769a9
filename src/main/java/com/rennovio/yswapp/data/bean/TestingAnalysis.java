/*
 * Result with a count, a success flag, a message and a DataBean that splits entries into graspKp
 * and NotGraspKp lists, with countGraspKp and countNotGraspKp beside them. The two entry classes
 * declare the same nine fields with identical types, but they are separate classes, so an entry of
 * one cannot be added to a list of the other.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class TestingAnalysis {

    public int count;
    public boolean success;
    public DataBean data;
    public String msg;

    public class DataBean {

        public int count;
        public int countGraspKp;
        public int countNotGraspKp;
        public List<NotGraspKpBean> NotGraspKp;
        public List<GraspKpBean> graspKp;

        public class NotGraspKpBean {

            public int examStatus;
            public int isStandard;
            public int score;
            public int wrongQuestion;
            public String name;
            public String id;
            public String progressId;
            public String study_order;
            public String subUnitId;
        }

        public class GraspKpBean {

            public int examStatus;
            public int isStandard;
            public int score;
            public int wrongQuestion;
            public String name;
            public String id;
            public String progressId;
            public String study_order;
            public String subUnitId;
        }
    }
}
