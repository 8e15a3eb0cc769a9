/*
 * List of DataBean entries, each with an id, a name, a finish_time and two star counts, countStar
 * and totalStar.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class TrainAnalysisItem extends BaseBean {

    public ArrayList<DataBean> data;

    public class DataBean {

        public String finish_time;
        public String id;
        public String name;
        public int countStar;
        public int totalStar;
    }
}
