package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Display model filled by Record.toRecordQuestion. options and emptyAnswer start empty, so adding
 * to them needs no null check.
 */
public class RecordQuestion {


    /**
     * title : what is your name?
     * index : 1
     * time :
     * analysis :
     * result : 1
     * answer : okey
     */
    public List<OptionsBean> options = new ArrayList<>();
    public List<EmptyAnswerBean> emptyAnswer = new ArrayList<>();//多空答案
    public boolean selected = false;
    public boolean isMultiple;// 多空 or 单选
    public boolean isSpace;//是否是多空 or 多选
    public boolean showExplain;
    /**
     * A String for choice questions, a List<UserAnswer> for list-answered empty_spaces whose title
     * lacks "yswEmptys", and null otherwise.
     */
    public Object userAnswer;
    public String result;
    public String index;
    public String title;
    public String time;
    public String analysis;
    public String answer;
    public boolean needExplain;
    public boolean isHiddenFeedback;
    public boolean isShowErrorQuestionButton;


    public class OptionsBean {

        /**
         * key : A
         * name : 2020200
         * resultOptions : 1
         */

        public String key;
        public String name;
        /**
         * "1", "-1", the question's is_correct, or null when unset.
         */
        public String resultOptions;

    }

    public class EmptyAnswerBean {
        /**
         * answer : D
         */

        public String answer;
        public boolean isRight = false;

    }
}
