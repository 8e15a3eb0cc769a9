/*
 * Response carrying success, message, count, a StatusBean with an int code and message, and a
 * DataBean with the user record plus the sexlist and gradelist choices. Each list entry pairs a
 * name with an int id, while UserBean stores sex and grade_id as strings, so comparing a user with
 * a list entry needs a type conversion.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class UserInfo {

    public DataBean data;
    public String msg;
    public boolean success;
    public int count;
    public StatusBean status;

    public class DataBean {

        public UserBean user;
        public List<SexlistBean> sexlist;
        public List<GradelistBean> gradelist;

        public class UserBean {

            public String openid;
            public String name;
            public String message_sever_ip;
            public String real_name;
            public int isWeiXin;
            public String phone_number;
            public String email;
            public String sex_name;
            public String sex;
            public int message_sever_port;
            public String session;
            public String grade_name;
            public String title;
            public String avatar;
            public String payment_expire_time;
            public String id;
            public String weiXinName;
            public String headimgurl;
            public String grade_id;
            public int vip_level;
            public int balance;
            public int free_user;
        }

        public class SexlistBean {

            public String name;
            public int id;
        }

        public class GradelistBean {

            public String name;
            public int id;
        }
    }

    public class StatusBean {

        public int code;
        public String msg;
    }
}
