/*
 * Two public string fields and no behaviour.
 */
package com.dortefen.zpb.storemrg.bean;

/**
 * 门店上传图片时，用于指定图片的名称（fileName）、域名（url）
 */
public class JobStorePicAuthVo {
    public String fileName;
    public String url;
}
