/*
 * Event object posted through EventBus that pairs an integer code from the constants below with an
 * optional payload of any type.
 */
package com.ralvirix.app.baselibrary.common;

public class BaseEvent<T> {

    public static final int upload_finish = 1; //上传完成
    public static final int code_login_out_time = 2; //登录超时
    public static final int code_login_success = 3; //登录成功
    public static final int code_login_out = 4; //登录失效
    public static final int code_change_score = 5; //积分修改成功

    public int code;
    public T t;

    public BaseEvent(int code, T t) {
        this.code = code;
        this.t = t;
    }
}
