/*
 * A report reason for an AI video as an id and description pair, both set only by the constructor.
 */
package com.dortefen.client.framework.protoconfig.module.video.vo;

import java.io.Serializable;

public class AIVideoReportTag implements Serializable {
    public String reasonid;
    public String reasondesc;

    public AIVideoReportTag(String id, String desc) {
        reasonid = id;
        reasondesc = desc;
    }
}
