/*
 * Serializable resource position entry with a type code, URL, icon and description text.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class JobTaskResourcePosVo implements Serializable {
    public int type;// 1 图文 3 商品
    public String url;
    public String icon;
    public String desc;
}
