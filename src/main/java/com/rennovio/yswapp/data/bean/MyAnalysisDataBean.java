/*
 * Holds one chart point: an int value and an itemStyle whose normal.color is a color string; all
 * three levels implement Serializable.
 */
package com.rennovio.yswapp.data.bean;

import java.io.Serializable;

public class MyAnalysisDataBean implements Serializable {
    /**
     * value : 1
     * itemStyle : {"normal":{"color":"#4ac137"}}
     */

    public int value;
    public ItemStyleBean itemStyle;


    public class ItemStyleBean implements Serializable {
        /**
         * normal : {"color":"#4ac137"}
         */

        public NormalBean normal;

        public class NormalBean implements Serializable {
            /**
             * color : #4ac137
             */

            public String color;
        }
    }
}
