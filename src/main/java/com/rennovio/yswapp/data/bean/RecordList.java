/*
 * Holds a three-level list: DataBean entries, each with SubUnitBean entries, each with KpListBean
 * entries. DataBean carries id, name, subordinateCount and sort_no, SubUnitBean carries the unit's
 * ids and codes and a wrongQuestion count, and KpListBean carries per-point score and status
 * values. All nested beans are non-static inner classes, so building one by hand needs an
 * enclosing instance at each level; many numeric values are strings, so compare ids with equals
 * and parse before arithmetic.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class RecordList {


    /**
     * msg :
     * count : 2
     * success : true
     * data : [{"id":"165","name":"第２９章　斜三角形","subordinateCount":"1","sort_no":"1","subUnit":[{"id":"165","unit_no":"29.1","name":"正弦定理","kemu_id":"2","volume":"2","short_code":"","grade_id":"4","edition_id":"1","study_plan_id":"0","code":"2712","active":"Y","study_flash":"10065","parent_id":"0","score_ratio":null,"direction_id":"0","wrongQuestion":22,"kpList":[{"id":"2713","subUnitId":"165","name":"正弦定理","progressId":"2721","study_order":"1","score":57,"examStatus":0,"isStandard":1},{"id":"2714","subUnitId":"165","name":"余弦定理","progressId":"2722","study_order":"2","score":21,"examStatus":0,"isStandard":0},{"id":"2715","subUnitId":"165","name":"三角形中的边角问题","progressId":"2723","study_order":"3","score":66,"examStatus":0,"isStandard":1},{"id":"2716","subUnitId":"165","name":"实际测量问题","progressId":"2724","study_order":"4","score":92,"examStatus":0,"isStandard":1},{"id":"2717","subUnitId":"165","name":"解三角形方法构造边角关系","progressId":"2725","study_order":"5","score":55,"examStatus":0,"isStandard":1},{"id":"2718","subUnitId":"165","name":"正余弦定理无解一解两解","progressId":"2726","study_order":"6","score":57,"examStatus":0,"isStandard":1},{"id":"2719","subUnitId":"165","name":"三角形面积","progressId":"2727","study_order":"7","score":58,"examStatus":0,"isStandard":1},{"id":"2720","subUnitId":"165","name":"三角恒等式化简","progressId":"2728","study_order":"8","score":59,"examStatus":0,"isStandard":1}]}]},{"id":"162","name":"第２８章　三角恒等式","subordinateCount":"1","sort_no":"2","subUnit":[{"id":"162","unit_no":"28.1","name":"公式","kemu_id":"2","volume":"1","short_code":"","grade_id":"4","edition_id":"1","study_plan_id":"0","code":"2700","active":"Y","study_flash":"10062","parent_id":"0","score_ratio":null,"direction_id":"0","wrongQuestion":55,"kpList":[{"id":"2701","subUnitId":"162","name":"诱导公式","progressId":"2709","study_order":"1","score":88,"examStatus":0,"isStandard":1},{"id":"2702","subUnitId":"162","name":"同角关系","progressId":"2710","study_order":"2","score":25,"examStatus":0,"isStandard":1},{"id":"2703","subUnitId":"162","name":"两角和与差","progressId":"2711","study_order":"3","score":23,"examStatus":0,"isStandard":0},{"id":"2704","subUnitId":"162","name":"二倍角","progressId":"2712","study_order":"4","score":56,"examStatus":0,"isStandard":1},{"id":"2705","subUnitId":"162","name":"合一变形","progressId":"2713","study_order":"5","score":25,"examStatus":0,"isStandard":0},{"id":"2706","subUnitId":"162","name":"倍角公式","progressId":"2714","study_order":"6","score":25,"examStatus":0,"isStandard":0},{"id":"2707","subUnitId":"162","name":"半角公式","progressId":"2715","study_order":"7","score":60,"examStatus":0,"isStandard":1},{"id":"2708","subUnitId":"162","name":"其他有关变形公式","progressId":"2716","study_order":"8","score":24,"examStatus":0,"isStandard":0}]}]}]
     */

    public String msg;
    /**
     * 2 in the sample, equal to the number of data entries.
     */
    public int count;
    public boolean success;
    /**
     * No initializer, so it is null until filled.
     */
    public List<DataBean> data;


    public class DataBean {
        /**
         * id : 165
         * name : 第２９章　斜三角形
         * subordinateCount : 1
         * sort_no : 1
         * subUnit : [{"id":"165","unit_no":"29.1","name":"正弦定理","kemu_id":"2","volume":"2","short_code":"","grade_id":"4","edition_id":"1","study_plan_id":"0","code":"2712","active":"Y","study_flash":"10065","parent_id":"0","score_ratio":null,"direction_id":"0","wrongQuestion":22,"kpList":[{"id":"2713","subUnitId":"165","name":"正弦定理","progressId":"2721","study_order":"1","score":57,"examStatus":0,"isStandard":1},{"id":"2714","subUnitId":"165","name":"余弦定理","progressId":"2722","study_order":"2","score":21,"examStatus":0,"isStandard":0},{"id":"2715","subUnitId":"165","name":"三角形中的边角问题","progressId":"2723","study_order":"3","score":66,"examStatus":0,"isStandard":1},{"id":"2716","subUnitId":"165","name":"实际测量问题","progressId":"2724","study_order":"4","score":92,"examStatus":0,"isStandard":1},{"id":"2717","subUnitId":"165","name":"解三角形方法构造边角关系","progressId":"2725","study_order":"5","score":55,"examStatus":0,"isStandard":1},{"id":"2718","subUnitId":"165","name":"正余弦定理无解一解两解","progressId":"2726","study_order":"6","score":57,"examStatus":0,"isStandard":1},{"id":"2719","subUnitId":"165","name":"三角形面积","progressId":"2727","study_order":"7","score":58,"examStatus":0,"isStandard":1},{"id":"2720","subUnitId":"165","name":"三角恒等式化简","progressId":"2728","study_order":"8","score":59,"examStatus":0,"isStandard":1}]}]
         */

        public String id;
        public String name;
        /**
         * "1" for each sample entry, matching its single subUnit; it is a string, so parse it
         * before comparing with subUnit.size().
         */
        public String subordinateCount;
        /**
         * A string ("1", "2" in the sample); order by its numeric value, since as text "10" sorts
         * before "2".
         */
        public String sort_no;
        public List<SubUnitBean> subUnit;

        /**
         * A sub unit: in the sample its id equals the parent DataBean id ("165", "162"), and
         * unit_no holds a dotted string such as "29.1".
         */
        public class SubUnitBean {
            /**
             * id : 165
             * unit_no : 29.1
             * name : 正弦定理
             * kemu_id : 2
             * volume : 2
             * short_code :
             * grade_id : 4
             * edition_id : 1
             * study_plan_id : 0
             * code : 2712
             * active : Y
             * study_flash : 10065
             * parent_id : 0
             * score_ratio : null
             * direction_id : 0
             * wrongQuestion : 22
             * kpList : [{"id":"2713","subUnitId":"165","name":"正弦定理","progressId":"2721","study_order":"1","score":57,"examStatus":0,"isStandard":1},{"id":"2714","subUnitId":"165","name":"余弦定理","progressId":"2722","study_order":"2","score":21,"examStatus":0,"isStandard":0},{"id":"2715","subUnitId":"165","name":"三角形中的边角问题","progressId":"2723","study_order":"3","score":66,"examStatus":0,"isStandard":1},{"id":"2716","subUnitId":"165","name":"实际测量问题","progressId":"2724","study_order":"4","score":92,"examStatus":0,"isStandard":1},{"id":"2717","subUnitId":"165","name":"解三角形方法构造边角关系","progressId":"2725","study_order":"5","score":55,"examStatus":0,"isStandard":1},{"id":"2718","subUnitId":"165","name":"正余弦定理无解一解两解","progressId":"2726","study_order":"6","score":57,"examStatus":0,"isStandard":1},{"id":"2719","subUnitId":"165","name":"三角形面积","progressId":"2727","study_order":"7","score":58,"examStatus":0,"isStandard":1},{"id":"2720","subUnitId":"165","name":"三角恒等式化简","progressId":"2728","study_order":"8","score":59,"examStatus":0,"isStandard":1}]
             */

            public String id;
            public String unit_no;
            public String name;
            /**
             * kemu_id, volume, grade_id, edition_id, study_plan_id, code, parent_id and
             * direction_id are numbers sent as strings; active is "Y" in the sample.
             */
            public String kemu_id;
            public String volume;
            public String short_code;
            public String grade_id;
            public String edition_id;
            public String study_plan_id;
            public String code;
            public String active;
            public String study_flash;
            public String parent_id;
            /**
             * An Object because the sample value is null, so its runtime type follows the payload;
             * check it before casting.
             */
            public Object score_ratio;
            public String direction_id;
            /**
             * An int, 22 and 55 in the sample.
             */
            public int wrongQuestion;
            public List<KpListBean> kpList;

            /**
             * A knowledge point with the same fields as MyCourseUnit's KpList; subUnitId repeats
             * the sub unit id ("165" or "162") in the sample.
             */
            public class KpListBean {
                /**
                 * id : 2713
                 * subUnitId : 165
                 * name : 正弦定理
                 * progressId : 2721
                 * study_order : 1
                 * score : 57
                 * examStatus : 0
                 * isStandard : 1
                 */

                public String id;
                public String subUnitId;
                public String name;
                public String progressId;
                /**
                 * A string counting "1" to "8" within each sample sub unit, so sort by its numeric
                 * value to keep that order.
                 */
                public String study_order;
                /**
                 * score, examStatus and isStandard are ints; isStandard is 0 or 1 and examStatus 0
                 * in the sample.
                 */
                public int score;
                public int examStatus;
                public int isStandard;
            }
        }
    }
}
