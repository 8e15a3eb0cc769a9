/*
 * Response whose data lists feedback tag texts as plain strings.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class FeedbackTag extends BaseBean {

    /**
     * data : ["题目有错误","答案有错误","解析看不懂"]
     */

    public List<String> data;
}
