package com.rennovio.yswapp.data.bean;

import java.io.Serializable;

/**
 * success : true
 * msg : 获取成功
 * <p>
 * Serializable, because subclasses with inner Serializable classes are put into Bundles.
 */
public class BaseBean implements Serializable {

    public boolean success;
    public String msg;
}
