/*
 * Response bean whose data field is a list of image address strings.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class Bitmap2WX extends BaseBean {

    /**
     * data : ["http://i.edu-app.example/static/share/poster1.jpg","http://i.edu-app.example/static/share/poster2.jpg"]
     */

    /**
     * 分享到微信的图片地址
     */
    public List<String> data;
}
