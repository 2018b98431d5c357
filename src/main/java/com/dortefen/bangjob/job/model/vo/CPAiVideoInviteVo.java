/*
 * Serializable prompt with title and content messages and a flag controlling whether tips show.
 */
package com.dortefen.bangjob.job.model.vo;

import java.io.Serializable;

public class CPAiVideoInviteVo implements Serializable{
    private static final long serialVersionUID = -3955307370364418853L;
    public String titleMsg;
    public String contentMsg;
    public boolean showTips;
}
