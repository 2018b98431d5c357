/*
 * Serializable pair of a reason id and its description. Because the only constructor takes both
 * values, the class has no no-argument constructor.
 */
package com.dortefen.jobb.information.view.activity.video.vo;

import java.io.Serializable;

public class AIVideoReportTag implements Serializable{

    public AIVideoReportTag(String reasonid, String reasondesc) {
        this.reasonid = reasonid;
        this.reasondesc = reasondesc;
    }

    public String reasonid;
    public String reasondesc;

}
