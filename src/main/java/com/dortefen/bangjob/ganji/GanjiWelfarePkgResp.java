/*
 * Holds the parsed response: the resume list, the job ID used for invitations, the
 * availableRecommend gate and the font data.
 */
package com.dortefen.bangjob.ganji;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.ArrayList;
import java.util.List;

public class GanjiWelfarePkgResp {

    public List<GanjiWelfarePkgItem> resumeList = new ArrayList<>();
    public long applyjobid;
    public boolean availableRecommend;
    public FontBean fontData;
}
