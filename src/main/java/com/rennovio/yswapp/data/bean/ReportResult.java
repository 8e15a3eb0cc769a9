/*
 * Generic holder pairing a type string with a list of T.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class ReportResult<T> {
    public String type;
    public ArrayList<T> data;
}
