/*
 * Holds a ranking response: a DataBean with the caller's own entry (userInfo), a count and a
 * rankingList of rows with userId, score, name, headimgurl and ranking. Both nested beans are
 * non-static inner classes, so creating one by hand needs an enclosing DataBean.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class Rank {


    /**
     * data : {"userInfo":{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","userRanking":"10000+"},"count":100,"rankingList":[{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":1},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":2},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":3},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":4},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":5},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":6},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":7},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":8},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":9},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":10}]}
     * success : true
     * count : null
     * msg : 获取成功
     */

    public DataBean data;
    public boolean success;
    /**
     * This top-level count is separate from data.count.
     */
    public int count;
    public String msg;

    public class DataBean {
        /**
         * userInfo : {"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","userRanking":"10000+"}
         * count : 100
         * rankingList : [{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":1},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":2},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":3},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":4},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":5},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":6},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":7},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":8},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":9},{"userId":"888885","score":2561,"name":"测试用户","headimgurl":"","ranking":10}]
         */

        public UserInfoBean userInfo;
        /**
         * 100 in the sample while rankingList holds 10 rows, so it is not the list size; iterate
         * with rankingList.size().
         */
        public int count;
        public List<RankingListBean> rankingList;

        public class UserInfoBean {
            /**
             * userId : 888885
             * score : 2561
             * name : 测试用户
             * headimgurl :
             * userRanking : 10000+
             */

            public String userId;
            /**
             * score is an int (2561 in the sample) in both userInfo and each row.
             */
            public int score;
            public String name;
            public String headimgurl;
            /**
             * A string because the sample value "10000+" is not a plain number; check for such
             * text before parsing.
             */
            public String userRanking;
        }

        public class RankingListBean {
            /**
             * userId : 888885
             * score : 2561
             * name : 测试用户
             * headimgurl :
             * ranking : 1
             */

            public String userId;
            public int score;
            public String name;
            public String headimgurl;
            /**
             * An int running 1 to 10 in list order in the sample.
             */
            public int ranking;
        }
    }
}
