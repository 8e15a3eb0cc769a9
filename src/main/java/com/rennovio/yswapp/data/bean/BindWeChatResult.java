/*
 * Response to binding a WeChat account, holding the StatusBean with code and msg.
 */
package com.rennovio.yswapp.data.bean;

public class BindWeChatResult extends BaseBean {

    /**
     * status : {"code":1,"msg":"绑定成功"}
     */

    public StatusBean status;

    public class StatusBean {

        /**
         * 1 为成功
         */
        public int code;
        public String msg;
    }
}
