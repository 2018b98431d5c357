package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.StringUtils;

import java.io.Serializable;

/**
 * The boss-circle chosen entry of the message workbench. A click opens the hot feed of day and
 * cateid.
 */
public class BossChosenWorkbenchVo extends JobMessageVO implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;

    public String content;

    public String day;

    public String cateid;

    /**
     * Mirrors the base unread number; parse and clearRead always update both together.
     */
    public int unRead;

    /**
     * Returns null when vo is null or has no content, so no empty entry is shown.
     */
    public static BossChosenWorkbenchVo parse(BossChosenVo vo) {
        if (vo == null || !StringUtils.isNotEmpty(vo.content)) {
            return null;
        }
        BossChosenWorkbenchVo workbenchVo = new BossChosenWorkbenchVo();
        workbenchVo.title = vo.title;
        workbenchVo.content = vo.content;
        workbenchVo.day = vo.day;
        workbenchVo.cateid = vo.cateid;
        // Zero or negative counts leave both the field and the base unread number at their
        // defaults.
        if (vo.unRead > 0) {
            workbenchVo.unRead = vo.unRead;
            workbenchVo.setUnreadNumber(vo.unRead);
        }
        workbenchVo.setTime(vo.time);
        return workbenchVo;
    }

    /**
     * Resets both counters at once so the entry and the base unread number stay equal.
     */
    public void clearRead() {
        unRead = 0;
        setUnreadNumber(0);
    }
}
