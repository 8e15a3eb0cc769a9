package com.rennovio.yswapp.data.bean;

/**
 * 字号选项，本地数据。id 存为 "fontSize_id"：1 小号，2 中号，3 大号
 */
public class FontSize {

    public int id;
    public String name;
    public boolean selected;
}
