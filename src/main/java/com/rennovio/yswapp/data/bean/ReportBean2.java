/*
 * Response holding a message, a success flag and DataBean entries, each with a title, a count and
 * titled items that carry an int progress.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class ReportBean2 {

    public String msg;
    public boolean success;
    public List<DataBean> data;

    public class DataBean {

        public String title;
        public int count;
        public List<KnowledgeListBean> knowledge_list;

        public class KnowledgeListBean {

            public String title;
            public int progress;
        }
    }
}
