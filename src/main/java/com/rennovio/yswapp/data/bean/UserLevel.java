/*
 * Current level plus the full list of levels, each with a name, number, date, start value and lock
 * flag.
 */
package com.rennovio.yswapp.data.bean;

import java.util.ArrayList;

public class UserLevel extends BaseBean {

    public Level myLevel;
    public ArrayList<Level> allUserLevels;

    public class Level {

        public String date;
        public int level;
        public boolean lock;
        public String levelName;
        public int start;
    }
}
