/*
 * Holds a course unit response: a Data object with grade, edition, subject, unit and user ids, a
 * volume, the current unit markers, a list of sub units each carrying its knowledge point list
 * (kpList), and a unitList of selectable units. Data and each nested class implement Serializable
 * and are non-static inner classes, so serializing any of them also writes its enclosing objects
 * up to MyCourseUnit, which then must be serializable too.
 */
package com.rennovio.yswapp.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MyCourseUnit extends BaseBean {

    /**
     * data : {"gradeId":"4","editionId":"1","subjectId":"2","unitId":"2","userId":"888888","volume":2,"subUnitList":[{"id":"2","pId":"2","name":"浮力大小的计算","unitNo":"10.3","wrongQuestion":0,"kpList":[{"id":"2","subUnitId":"2","name":"阿基米德定律","progressId":"2","study_order":"1","score":0,"examStatus":0,"isStandard":1},{"id":"3","subUnitId":"2","name":"浮力大小的计算A","progressId":"2","study_order":"2","score":35,"examStatus":0,"isStandard":1},{"id":"4","subUnitId":"2","name":"浮力大小的计算B","progressId":"2","study_order":"3","score":70,"examStatus":0,"isStandard":0},{"id":"5","subUnitId":"2","name":"浮力大小的计算秒杀","progressId":"2","study_order":"4","score":90,"examStatus":0,"isStandard":0}]},{"id":"3","pId":"2","name":"物体沉浮条件","unitNo":"10.4","wrongQuestion":0,"kpList":[{"id":"6","subUnitId":"3","name":"物体沉浮条件", "progressId":"3","study_order":"1","score":80,"examStatus":0,"isStandard":1},{"id":"7","subUnitId":"3","name":"物体沉浮条件(二)","progressId":"3","study_order":"2","score":90,"examStatus":0,"isStandard":1},{"id":"8","subUnitId":"3","name":"物体沉浮条件(三)","progressId":"3","study_order":"3","score":95,"examStatus":0,"isStandard":0}]}],"unitList":[{"id":"2","name":"第十章+浮力+2","selected":false}],"currentUnit":"2","currentUnitKey":0}
     * success : true
     * msg : 获取成功
     */

    public Data data;

    public class Data implements Serializable {
        /**
         * gradeId : 4
         * editionId : 1
         * subjectId : 2
         * unitId : 2
         * userId : 888888
         * volume : 2
         * subUnitList : [{"id":"2","pId":"2","name":"浮力大小的计算","unitNo":"10.3","wrongQuestion":0,"kpList":[{"id":"2","subUnitId":"2","name":"阿基米德定律","progressId":"2","study_order":"1","score":0,"examStatus":0,"isStandard":1},{"id":"3","subUnitId":"2","name":"浮力大小的计算A","progressId":"2","study_order":"2","score":35,"examStatus":0,"isStandard":1},{"id":"4","subUnitId":"2","name":"浮力大小的计算B","progressId":"2","study_order":"3","score":70,"examStatus":0,"isStandard":0},{"id":"5","subUnitId":"2","name":"浮力大小的计算秒杀","progressId":"2","study_order":"4","score":90,"examStatus":0,"isStandard":0}]},{"id":"3","pId":"2","name":"物体沉浮条件","unitNo":"10.4","wrongQuestion":0,"kpList":[{"id":"6","subUnitId":"3","name":"物体沉浮条件", "progressId":"3","study_order":"1","score":80,"examStatus":0,"isStandard":1},{"id":"7","subUnitId":"3","name":"物体沉浮条件(二)","progressId":"3","study_order":"2","score":90,"examStatus":0,"isStandard":1},{"id":"8","subUnitId":"3","name":"物体沉浮条件(三)","progressId":"3","study_order":"3","score":95,"examStatus":0,"isStandard":0}]}]
         * unitList : [{"id":"2","name":"第十章+浮力+2","selected":false}]
         * currentUnit : 2
         * currentUnitKey : 0
         */

        public String gradeId;
        /**
         * Ids are kept as strings, as in the sample, so compare them with equals.
         */
        public String editionId;
        public String subjectId;
        public String unitId;
        public String userId;
        public int volume;
        /**
         * In the sample currentUnit "2" is the id of unitList entry 0 and currentUnitKey is 0.
         */
        public String currentUnit;
        public int currentUnitKey;
        /**
         * Neither list has an initializer, so both are null until filled.
         */
        public ArrayList<SubUnitList> subUnitList;
        public ArrayList<UnitList> unitList;



        /**
         * A sub unit: pId is "2" for both sample entries, the same as unitId; unitNo is a dotted
         * string such as "10.3" and wrongQuestion an int.
         */
        public class SubUnitList implements Serializable {
            /**
             * id : 2
             * pId : 2
             * name : 浮力大小的计算
             * unitNo : 10.3
             * wrongQuestion : 0
             * kpList : [{"id":"2","subUnitId":"2","name":"阿基米德定律","progressId":"2","study_order":"1","score":0,"examStatus":0,"isStandard":1},{"id":"3","subUnitId":"2","name":"浮力大小的计算A","progressId":"2","study_order":"2","score":35,"examStatus":0,"isStandard":1},{"id":"4","subUnitId":"2","name":"浮力大小的计算B","progressId":"2","study_order":"3","score":70,"examStatus":0,"isStandard":0},{"id":"5","subUnitId":"2","name":"浮力大小的计算秒杀","progressId":"2","study_order":"4","score":90,"examStatus":0,"isStandard":0}]
             */

            public String id;
            public String pId;
            public String name;
            public String unitNo;
            public int wrongQuestion;
            public ArrayList<KpList> kpList;



            /**
             * One knowledge point: subUnitId repeats the id of its SubUnitList in the sample ("2"
             * or "3"); study_order is a string counting "1", "2", ... within each sub unit, so
             * order by its numeric value, since as text "10" sorts before "2".
             */
            public class KpList implements Serializable {
                /**
                 * id : 2
                 * subUnitId : 2
                 * name : 阿基米德定律
                 * progressId : 2
                 * study_order : 1
                 * score : 0
                 * examStatus : 0
                 * isStandard : 1
                 */

                public String id;
                public String subUnitId;
                public String name;
                public String progressId;
                public String study_order;
                /**
                 * score, examStatus and isStandard are ints; in the sample isStandard is 0 or 1
                 * and examStatus 0.
                 */
                public int score;
                public int examStatus;
                public int isStandard;
            }
        }

        public class UnitList implements Serializable {
            /**
             * id : 2
             * name : 第十章+浮力+2
             * selected : false
             */

            public String id;
            public String name;
            /**
             * Starts false, matching the sample.
             */
            public boolean selected=false;
        }
    }
}
