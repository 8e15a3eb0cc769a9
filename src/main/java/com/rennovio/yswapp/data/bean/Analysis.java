package com.rennovio.yswapp.data.bean;

import java.util.List;

/**
 * 闯关解析（knowledgePointDetection/GetAnalysis）。data 里是本次的进度 progress，以及交给解析页面显示的内容，
 * 字段与 MyAnalysis 相同。
 */
public class Analysis extends BaseBean {

    public DataBean data;

    public class DataBean {

        public ProgressBean progress;

        public String comeFrom;
        public MyAnalysis.BeforeScoreBean beforeScore;
        public MyAnalysis.NowScoreBean nowScore;
        public MyAnalysis.EchartContainer1Bean echartContainer1;
        public String count;
        public String tureNumber;
        public String falseNumber;
        public List<MyAnalysis.IndexsBean> indexs;
        public List<MyAnalysis.TagsBean> tags;
        /**
         * The server may send "" for both; MyHttpCallback turns that into [] and null before parsing.
         */
        public List<Object> competencies;
        public Object competenciesBar;

        public class ProgressBean {

            public String id;
            public String kp_id;
            public String edition_id;
            public int question_number;
            public int present_number;
            public String finished;
            public String correct_count;
            public String total_score;
            public String correct_rate;
            public String spend_time;
            public String start_time;
            public String finish_time;
        }
    }

    /**
     * 转成解析页面 showContent 需要的数据
     */
    public MyAnalysis toMyAnalysis() {
        MyAnalysis myAnalysis = new MyAnalysis();
        if (data == null) {
            return myAnalysis;
        }
        myAnalysis.comeFrom = data.comeFrom;
        myAnalysis.beforeScore = data.beforeScore;
        myAnalysis.nowScore = data.nowScore;
        myAnalysis.echartContainer1 = data.echartContainer1;
        myAnalysis.count = data.count;
        myAnalysis.tureNumber = data.tureNumber;
        myAnalysis.falseNumber = data.falseNumber;
        if (data.indexs != null) {
            myAnalysis.indexs = data.indexs;
        }
        if (data.tags != null) {
            myAnalysis.tags = data.tags;
        }
        return myAnalysis;
    }
}
