/*
 * Converts a FalseMessageVo into a workbench entry of type 301. The values are kept in this
 * class's own public fields, and the unread count and time are also passed to the JobMessageVO
 * setters.
 */
package com.dortefen.bangjob.job.model.vo;

import com.dortefen.client.core.utils.StringUtils;

import java.io.Serializable;

public class FalseMessageWorkbenchVo extends JobMessageVO implements Serializable {

    private static final long serialVersionUID = 1437037102663294918L;
    public String title;
    public String desc;
    public String icon;
    public int unRead;
    public long time;

    public static FalseMessageWorkbenchVo parse(FalseMessageVo vo) {
        if (vo != null) {
            String title = vo.name;
            String icon = vo.icon;
            // Both name and icon are required; if either is missing, parse returns null.
            if (!StringUtils.isNotEmpty(title) || !StringUtils.isNotEmpty(icon)) {
                return null;
            }
            FalseMessageWorkbenchVo falseMessageWorkbenchVo = new FalseMessageWorkbenchVo();
            falseMessageWorkbenchVo.title = title;
            falseMessageWorkbenchVo.icon = icon;
            if (StringUtils.isNotEmpty(vo.desc)) {
                falseMessageWorkbenchVo.desc = vo.desc;
            }
            int readCount = vo.unRead;
            // A count of 0 or less keeps unRead at 0 and skips setUnreadNumber.
            if (readCount > 0) {
                falseMessageWorkbenchVo.unRead = vo.unRead;
                falseMessageWorkbenchVo.setUnreadNumber(vo.unRead);
            }
            // time is copied without any check, so a value of 0 passes through as 0.
            falseMessageWorkbenchVo.time = vo.time;
            falseMessageWorkbenchVo.setTime(vo.time);
            return falseMessageWorkbenchVo;
        }
        return null;
    }

    @Override
    public int getType() {
        return 301;
    }
}
