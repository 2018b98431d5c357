/*
 * Request task that fetches the share data for one position. The constructor puts infoId into a
 * parameter map, processParams adds that map after the base parameters, and the URL and business
 * tag come from Constant, so callers only pick the HTTP method and run exec.
 */
package com.dortefen.jobb.position.share;

import com.dortefen.hrg.zpb.zrequest.base.ZpBaseTask;

import java.util.HashMap;
import java.util.Map;

public class GetShareTask extends ZpBaseTask<PositionShareBean> {
    private String mInfoId;
    private Map<String, Object> mParam = new HashMap<>();


    /**
     * 获取分享信息
     * @param infoId infoId
     */
    public GetShareTask(String infoId) {
        this.mInfoId = infoId;
        mParam.put("infoId", infoId);
    }

    @Override
    protected void processParams() {
        super.processParams();
        if (mParam != null) {
            addParams(mParam);
        }
    }

    @Override
    public String getBusinessTag() {
        return Constant.ZPB_POSITION_SHARE;
    }

    @Override
    public String getUrl() {
        return Constant.SHARE_INFO_API;
    }
}
