/*
 * Serializable holder for an update's version code, download URL and description text.
 */
package com.dortefen.job.dynamicupdate.model;

import java.io.Serializable;

public class UpdateBean implements Serializable {

    public String versionCode; //更新版本号
    public String updateUrl;  //更新下载地址
    public String updateInfo;  //更新信息
}
