package com.rennovio.yswapp.data.bean;

public class BindWeChatResult extends BaseBean {

    /**
     * status : {"code":1,"msg":"绑定成功"}
     * data : {"openid":"oX1","weiXinName":"微信昵称","headimgurl":"http://i.edu-app.example/static/wx/oX1.jpg"}
     */

    public StatusBean status;
    public DataBean data;

    public class StatusBean {

        /**
         * 1 为成功
         */
        public int code;
        public String msg;
    }

    public class DataBean {

        public String openid;
        public String weiXinName;
        public String headimgurl;
    }
}
