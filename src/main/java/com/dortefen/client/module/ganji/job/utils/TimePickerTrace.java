/*
 * Adapts the ITrace callback to ZCMTrace: every trace call records the same fixed time-alert event
 * against the PageInfo given at construction, whatever code is passed.
 */
package com.dortefen.client.module.ganji.job.utils;

import com.dortefen.bangbang.uicomponents.v2.interfaces.ITrace;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class TimePickerTrace implements ITrace{

    private PageInfo mPageInfo;

    public TimePickerTrace(PageInfo pageInfo){
        mPageInfo = pageInfo;
    }

    @Override
    public void trace(String code) {
        ZCMTrace.trace(mPageInfo,"gj_bjob_chat_invitation_time_alert_show");
    }
}
