package com.rennovio.yswapp.common.utils;

public class HtmlUtil {

    /**
     * 把 JSON 文本转成能放进 javascript:showQuestion('...') 单引号里的字符串：
     * 转义反斜杠、引号、换行，% 写成 \u0025（loadUrl 会对 % 做 URL 解码）。
     */
    public static String htmlChange(String json) {
        StringBuilder sb = new StringBuilder(json.length() + 16);
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '%':
                    sb.append("\\u0025");
                    break;
                case '\u2028':
                    sb.append("\\u2028");
                    break;
                case '\u2029':
                    sb.append("\\u2029");
                    break;
                default:
                    sb.append(c);
                    break;
            }
        }
        return sb.toString();
    }
}
