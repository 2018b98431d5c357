/*
 * Asks /zplive/bookingstatus whether the current user has booked the live session whose id is
 * given to the constructor.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.model.vo.CheckLiveBookStatusVo;
import com.dortefen.client.module.video.live.task.LiveBaseEncryptTask;

public class LiveCheckBookingStatusTask extends LiveBaseEncryptTask<CheckLiveBookStatusVo> {

    private long liveId;


    public LiveCheckBookingStatusTask(long liveId) {
        super("/zplive/bookingstatus");
        this.liveId = liveId;
    }

    @Override
    protected void processParams() {
        addParams("uid", mUid);
        // This class does not override getRetrofitBaseUrl, so the LiveBaseEncryptTask setting
        // applies to this request.
        addParams("liveId", liveId);
    }


}
