/*
 * Entry with id, name, score, level, wrong-question count and a margin_left int.
 */
package com.rennovio.yswapp.data.bean;

public class TitleList extends BaseBean {

    public String id;
    public String name;

    public int score;

    public int level;
    public int wrongQuestionNum;

    public int margin_left;
}
