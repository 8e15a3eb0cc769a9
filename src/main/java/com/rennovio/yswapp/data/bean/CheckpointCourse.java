/*
 * Response listing courses: countCourse gives their total, and each DataBean carries id, name,
 * buyStatus and the two counters countKp and countFinishKp, which are 5 and 2 in the sample.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class CheckpointCourse extends BaseBean {

    /**
     * countCourse : 2
     * data : [{"id":"21","name":"三年级口算闯关","buyStatus":2,"countKp":5,"countFinishKp":2}]
     */

    /**
     * 训练课程总数
     */
    public int countCourse;
    public List<DataBean> data;

    public class DataBean {

        public String id;
        public String name;
        /**
         * 0 需要开通会员，2 已解锁
         */
        public int buyStatus;
        public int countKp;
        public int countFinishKp;
    }
}
