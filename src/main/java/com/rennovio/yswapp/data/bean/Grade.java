/*
 * Holds a list of Data entries, each an id and name pair; the sample lists nine.
 */
package com.rennovio.yswapp.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Grade extends BaseBean {

    /**
     * data : [{"id":"1","name":"一年级"},{"id":"2","name":"二年级"},{"id":"3","name":"三年级"},{"id":"4","name":"四年级"},{"id":"5","name":"五年级"},{"id":"6","name":"六年级"},{"id":"7","name":"七年级"},{"id":"8","name":"八年级"},{"id":"9","name":"九年级"}]
     */

    public ArrayList<Data> data;


    public class Data implements Serializable {
        /**
         * id : 1
         * name : 一年级
         */

        public String id;
        public String name;
        /**
         * Not a sample key, so it starts false.
         */
        public boolean selected;

    }
}
