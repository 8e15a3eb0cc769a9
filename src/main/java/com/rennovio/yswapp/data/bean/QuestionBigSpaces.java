package com.rennovio.yswapp.data.bean;

import java.util.List;

/**
 * Braced placeholders in title, such as "{A}", use the same letters as the keys in answer and
 * options.
 */
public class QuestionBigSpaces {

    /**
     * title : {A}
     * answer : [{"key":"A","value":"right"}]
     * options : [{"key":"A","inputType":"input_text"}]
     * type : big_questions
     * topic_id : 125
     * count : 5
     * isMultiple : true
     * currentIndex : 0
     * isNoAnalysis : true
     * hasAnalysis : false
     * subTitle : password
     * subQuestionId : m17ixz5
     * isBigQuestion : true
     * progressId : 0
     * isSpaceClickQuestion : true
     * isSpace : false
     * subIndex : 1
     * analysis : 123
     */

    public String title;
    public String type;
    public String topic_id;
    public String progressId;
    public String analysis;
    public int count;
    /**
     * currentIndex is an int (0 in the sample), while subIndex is a string ("1").
     */
    public int currentIndex;
    public String subIndex;
    public String subTitle;
    public String subQuestionId;
    public boolean isMultiple;
    public boolean isNoAnalysis;
    public boolean hasAnalysis;
    public boolean isBigQuestion;
    public boolean isSpaceClickQuestion;
    public boolean isSpace;
    /**
     * isSystemkeyBoard and showExplain are not in the sample and default to false.
     */
    public boolean isSystemkeyBoard;
    public boolean showExplain;
    public List<AnswerBean> answer;
    public List<OptionsBean> options;

    public static class AnswerBean {
        /**
         * key : A
         * value : right
         */

        public String key;
        public String value;
    }

    public static class OptionsBean {
        /**
         * key : A
         * inputType : input_text//依然input_text
         */

        public String key;
        /**
         * index, isTextInput and name are not in the sample. Only key and inputType are sent.
         */
        public int index;
        public String inputType;
        public boolean isTextInput;
        public String name;
    }

}
