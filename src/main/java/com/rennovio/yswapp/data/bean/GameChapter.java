/*
 * Holds a chapter list response: msg, a success flag and an ArrayList of DataBean entries, each
 * with a string id and name, int checkpointStatus, score and starsNum, and a float marginLeft, as
 * in the sample. GameChapter and DataBean both implement Serializable, so the whole list can be
 * passed as one serialized object.
 */
package com.rennovio.yswapp.data.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GameChapter implements Serializable {
    /**
     * data : [{"id":"c81e728d9d4c2f636f067f89cc14862c","name":"1","checkpointStatus":0,"score":300,"starsNum":0,"marginLeft":0},{"id":"a87ff679a2f3e71d9181a67b7542122c","name":"2","checkpointStatus":0,"score":700,"starsNum":0,"marginLeft":80},{"id":"e4da3b7fbbce2345d7772b0674a318d5","name":"3","checkpointStatus":0,"score":1200,"starsNum":0,"marginLeft":165},{"id":"1679091c5a880faf6fb5e6087eb1b2dc","name":"4","checkpointStatus":0,"score":1800,"starsNum":0,"marginLeft":135},{"id":"8f14e45fceea167a5a36dedd4bea2543","name":"5","checkpointStatus":0,"score":2500,"starsNum":0,"marginLeft":15},{"id":"c9f0f895fb98ab9159f51fd0297e236d","name":"6","checkpointStatus":0,"score":9999,"starsNum":0,"marginLeft":105}]
     * success : true
     * msg :
     */

    public String msg;
    public boolean success;
    public ArrayList<DataBean> data;


    /**
     * As a non-static inner class, each DataBean holds a reference to its GameChapter, so
     * serializing one entry also writes that object, and creating one by hand needs chapter.new
     * DataBean().
     */
    public class DataBean implements Serializable{
        /**
         * id : c81e728d9d4c2f636f067f89cc14862c
         * name : 1
         * checkpointStatus : 0
         * score : 300
         * starsNum : 0
         * marginLeft : 0.0
         */
        public String id;
        public String name;
        public int checkpointStatus;
        public int score;
        public int starsNum;
        /**
         * These flags, drawable_bottom, examId and index are not sample keys, so they start false,
         * 0 or null.
         */
        public boolean isUnlock=false;
        public boolean isCurrentChapter=false;
        public float marginLeft;

        public int  drawable_bottom;
        public String examId;
        public int index;
    }
}
