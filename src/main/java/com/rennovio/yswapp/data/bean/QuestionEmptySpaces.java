package com.rennovio.yswapp.data.bean;

import java.util.List;

/**
 * Placeholders in title are numbered, "{0}" and "{1}", and may repeat. answer keys are letters,
 * and options lists only some of them: N and M out of five.
 */
public class QuestionEmptySpaces  {

    /**
     * title : 由于我是{0},所以我是{0},我的家庭住在{1},
     * answer : [{"key":"A","value":"最棒的"},{"key":"Z","value":"110110"},{"key":"B","value":"聪明的"},{"key":"N","value":"上海市崇明区"},{"key":"M","value":"所以我喜欢睡觉"}]
     * options : [{"key":"N","inputType":"text_system"},{"key":"M","inputType":"input_text"}]
     * type : empty_spaces
     * topic_id : 122
     * count : 2
     * hasAnalysis : false  暂无
     * isBigQuestion : false
     * isSpaceClickQuestion : true
     * isNoAnalysis : false  第几道
     * isMultiple : false
     * progressId : 0
     * currentIndex : 0 题的index
     * isSpace : false
     */

    public String explain;
    public String title;
    public String topic_id;
    public int count;
    public boolean hasAnalysis;
    public String analysis;
    public boolean isBigQuestion;
    public boolean isSpaceClickQuestion;
    public boolean isNoAnalysis;
    public boolean isMultiple;
    public String progressId;
    public int currentIndex;
    public boolean isSpace;
    /**
     * isSystemkeyBoard, showExplain and input_tpye are not in the sample and keep their defaults
     * after parsing. explain is not in the sample either.
     */
    public boolean isSystemkeyBoard;
    public boolean showExplain;
    /**
     * input_tpye is spelled exactly as the key it maps to.
     */
    public int input_tpye;
    public List<AnswerBean> answer;
    public List<OptionsBean> options;

    public static class AnswerBean {
        /**
         * key : A
         * value : 最棒的
         */

        public String key;
        public String value;
    }

    public static class OptionsBean {
        /**
         * key : N
         * inputType : text_system
         */

        public int index;
        public String key;
        public String inputType;
        public boolean isTextInput;
        public String name;
    }
}
