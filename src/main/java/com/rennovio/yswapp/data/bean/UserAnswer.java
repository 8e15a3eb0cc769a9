/*
 * Serializable pair of answer text and its index, both strings.
 */
package com.rennovio.yswapp.data.bean;

import java.io.Serializable;

public class UserAnswer implements Serializable {

    public String text;
    public String index;
}
