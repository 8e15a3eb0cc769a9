package com.rennovio.yswapp.common.utils;

import com.rennovio.yswapp.ui.activity.TestingActivity;

public class HtmlUtil {

    /**
     * 把 JSON 文本转成能放进 javascript:showQuestion('...') 单引号里的字符串，转义规则同
     * TestingActivity.toJsStringLiteral。
     */
    public static String htmlChange(String json) {
        return TestingActivity.toJsStringLiteral(json);
    }
}
