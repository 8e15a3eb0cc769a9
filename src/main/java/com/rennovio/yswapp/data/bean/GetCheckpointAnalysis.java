/*
 * Holds a checkpoint result response: success and msg, three int totals, and a list of DataBean
 * rows with an int id, name, finished flag, star and WrongQuestionCount. In the sample, countStar
 * (12) equals 5+3+4, the stars of the rows with finished 1, while rows with finished 0 carry star
 * -1.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class GetCheckpointAnalysis {


    /**
     * success : true
     * msg : 购买成功
     * data : [{"id":485,"name":"薄切频片机","finished":1,"star":5,"WrongQuestionCount":5},{"id":486,"name":"X射线","finished":1,"star":3,"WrongQuestionCount":2},{"id":488,"name":"X射线","finished":1,"star":4,"WrongQuestionCount":1},{"id":489,"name":"Y射线","finished":0,"star":-1,"WrongQuestionCount":0},{"id":491,"name":"Z射线","finished":0,"star":-1,"WrongQuestionCount":0},{"id":493,"name":"a射线","finished":0,"star":-1,"WrongQuestionCount":0},{"id":494,"name":"b射线","finished":0,"star":-1,"WrongQuestionCount":0}]
     * totalStar : 17
     * countKp : 2
     * countStar : 12
     */

    public boolean success;
    public String msg;
    public int totalStar;
    public int countKp;
    public int countStar;
    public List<DataBean> data;

    public class DataBean {
        /**
         * id : 485
         * name : 薄切频片机
         * finished : 1
         * star : 5
         * WrongQuestionCount : 5
         */

        public int id;
        public String name;
        public int finished;
        public int star;
        public int WrongQuestionCount;
        /**
         * logId, finish_time and total_score are not sample keys, so they stay null or 0 until
         * set.
         */
        public String logId;
        public String finish_time;
        public int total_score;
    }

}
