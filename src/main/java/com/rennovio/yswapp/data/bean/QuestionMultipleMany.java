/*
 * Holds a multiple-choice question: a title with placeholders such as {A}{Z}, a count, analysis
 * and explain texts, display flags, and lists of options (key and name) and answers (key and
 * value). In the sample the answer value "AC" joins several option keys in one string.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class QuestionMultipleMany {
    /**
     * analysis : 123
     * title :  下列哪个问题是真的{A}{Z}
     * count : 2
     * type : multiple_many
     * hasAnalysis :
     * input_tpye : 0
     * options : [{"key":"A","name":"选项A"},{"key":"B","name":"选项B"}]
     * topic_id : 1
     * answer : [{"value":"AC","key":"A"}]
     */

    public String analysis;
    public String title;
    public int count;
    public boolean hasAnalysis;
    public int input_tpye;
    public String topic_id;
    public String explain;
    public String progressId;
    public boolean showExplain;
    public boolean isSpace;
    public boolean isSystemkeyBoard;
    public boolean isBigQuestion;
    public boolean isSpaceClickQuestion;
    public boolean isNoAnalysis;
    public boolean isMultiple;
    public int currentIndex;
    public List<OptionsBean> options;
    public List<AnswerBean> answer;

    /**
     * Static nested, so options can be created without an enclosing question; isTextInput and
     * index are not sample keys and start false and 0.
     */
    public static class OptionsBean {
        /**
         * key : A
         * name : 选项A
         */

        public String key;
        public String name;
        public boolean isTextInput;
        public int index;
    }

    public static class AnswerBean {
        /**
         * value : AC
         * key : A
         */

        public String value;
        public String key;
    }
}
