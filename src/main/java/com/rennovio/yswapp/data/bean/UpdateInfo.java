/*
 * Version number and name, download url, title, update text, test users, and a keyboard flag that
 * defaults to true.
 */
package com.rennovio.yswapp.data.bean;

import java.util.List;

public class UpdateInfo {

    public boolean show_myscript_keyboard = true;
    public String download_url;
    public String version_name;
    public int version;
    public String title;
    public String update_info;
    public List<String> test_users;
}
