/*
 * String-result counterpart of ZpPublishBaseTask with the same business tag; it does not override
 * isZCM, so ZpStringTask's own setting applies.
 */
package com.dortefen.client.module.number.publish.net.base;

import com.dortefen.hrg.zpb.zrequest.base.ZpStringTask;

/**
 * UFI String Task
 *
 */

public class ZpPublishStringTask extends ZpStringTask {

    /**
     * 业务标识
     */

    @Override
    public String getBusinessTag() {
        return "ZP_B_PUBLISH";
    }

}
