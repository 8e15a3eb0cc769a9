/*
 * Holds a name, id, int correctRate, is_child and level.
 */
package com.rennovio.yswapp.data.bean;

public class ReportBase {
    public String name;
    public String id;
    public int correctRate;
    public int is_child;
    public int level;

}
