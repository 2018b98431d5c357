/*
 * Reports taps in the job pictures action sheet to the tracing service, using the page it was
 * built with and one event name per sheet index.
 */
package com.dortefen.bangjob.job.utils;

import com.dortefen.bangbang.uicomponents.v2.custom.JobPicturesActionSheet;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

public class JobPicturesActionSheetHandlerImpl extends JobPicturesActionSheet.JobPicturesActionSheetHandler {

    private PageInfo pageInfo;

    public JobPicturesActionSheetHandlerImpl(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    @Override
    public void trace(int which) {
        // Indexes other than 0, 1 and 2 send no event.
        switch (which) {
            case 0:
                ZCMTrace.trace(pageInfo, "bjob_qyzl_tpscsc_show");
                break;
            case 1:
                ZCMTrace.trace(pageInfo, "bjob_qyzl_tpscscxc_click");
                break;
            case 2:
                ZCMTrace.trace(pageInfo, "bjob_qyzl_tpscscpz_click");
                break;
        }
    }
}
