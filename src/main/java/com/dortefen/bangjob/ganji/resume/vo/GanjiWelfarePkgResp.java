/*
 * Holder for a response with an applyjobid, a recommendation flag, font data and a list of
 * GanjiWelfarePkgItem entries. The list starts empty rather than null.
 */
package com.dortefen.bangjob.ganji.resume.vo;

import com.dortefen.client.framework.protoconfig.module.font.vo.FontBean;

import java.util.ArrayList;
import java.util.List;

public class GanjiWelfarePkgResp {
    public long applyjobid;
    public boolean availableRecommend;
    public FontBean fontData;
    public List<GanjiWelfarePkgItem> resumeList = new ArrayList<>();
}
