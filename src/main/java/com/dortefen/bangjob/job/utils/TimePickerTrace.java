/*
 * Adapts ITrace to IMTrace for the time picker, logging the fixed invitation-time alert event
 * against the PageInfo given at construction.
 */
package com.dortefen.bangjob.job.utils;

import com.dortefen.bangbang.uicomponents.v2.interfaces.ITrace;
import com.dortefen.bangjob.common.im.utils.IMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class TimePickerTrace implements ITrace {
    PageInfo mPageInfo;

    public TimePickerTrace(PageInfo pageInfo){
        mPageInfo = pageInfo;
    }

    @Override
    public void trace(String s) {
        IMTrace.trace(mPageInfo, "bjob_chat_invitation_time_alert_show");
    }
}
