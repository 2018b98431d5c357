/*
 * Requests the district list of one city, sending the city id as "cid" after
 * StringUtil.getSafeStr, and expects a List<JobDistrictVo> in reply.
 */
package com.dortefen.zpb.settle.in.userguide.selectcity.task;

import com.dortefen.zpb.settle.in.common.net.SettleInBaseTask;
import com.dortefen.zpb.settle.in.userguide.selectcity.bean.JobDistrictVo;
import com.dortefen.zpb.settle.in.util.StringUtil;

import java.util.List;

public class GetAreaListTask extends SettleInBaseTask<List<JobDistrictVo>> {

    public GetAreaListTask(String cityId) {
        setUrl("https://api.settlein.example/address/district/list");
        addParam("cid", StringUtil.getSafeStr(cityId));
    }
}
