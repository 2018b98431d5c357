package com.dortefen.client.module.share.poster;

import com.dortefen.client.framework.protoconfig.module.share.vo.JobRequestWxShareResultVo;
import com.dortefen.client.framework.protoconfig.module.share.vo.ShareInfo;

/**
 * Answer of JobOfferShareHelper.createJobShareInfo.
 */
public interface GetShareInfoListener {
    void onSuccess(ShareInfo shareInfo, JobRequestWxShareResultVo resultVo);

    /**
     * A missing message is replaced by ResultCode.getError(800003).
     */
    void onError(String error);
}
