/*
 * Carries a url and a fileName as public fields, with no behaviour.
 */
package com.dortefen.jobb.information.vo;

/**
 * 图片上传身份信息Vo
 */

public class PicAuthVo {
    public String url;
    public String fileName;
}
