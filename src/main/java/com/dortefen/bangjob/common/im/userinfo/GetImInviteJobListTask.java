/*
 * Requests one page of job posts for an IM session and turns the reply into JobPostInfo objects.
 * The constructor stores the page number, page size and session, and processParams sends them.
 * deserializeByGenericType passes the wrapper's result to formatData. The request goes to the same
 * path as GetImJobListTask, but each post gets more fields, including contact, city, area and
 * coordinates.
 */
package com.dortefen.bangjob.common.im.userinfo;

import com.dortefen.bangjob.common.im.vo.JobPostInfo;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetImInviteJobListTask extends AbsEncryptTask<List<JobPostInfo>> {

    private String sessionInfo;


    public GetImInviteJobListTask(int pageNum, int pageSize, String sessionInfo) {
        super("https://im-service.example", "/zcmim/mes/infolist");
        // pageIndex and pageSize are fields inherited from AbsEncryptTask, not declared here.
        this.pageIndex = pageNum;
        this.pageSize = pageSize;
        this.sessionInfo = sessionInfo;
    }

    @Override
    protected void processParams() {
        // pageIndex is sent under the name pageNum.
        addParams("pageNum", pageIndex);
        addParams("pageSize", pageSize);
        addParams("sessionInfo", sessionInfo);
    }

    /**
     * Changes the session that processParams sends the next time it runs.
     */
    public void setSessionInfo(String sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @Override
    public List<JobPostInfo> deserializeByGenericType(Wrapper02 wrapper02, String result) {
        // Parses wrapper02.result and ignores the raw result string, unlike GetImJobListTask.
        return formatData(wrapper02.result);
    }

    private List<JobPostInfo> formatData(Object result) {
        List<JobPostInfo> infos = new ArrayList<>();
        try {
            // A null result throws here and, like any parse failure, ends in the catch, which
            // returns null instead of a list.
            String strResult = result.toString();
            JSONObject jResult = new JSONObject(strResult);
            // getJSONArray throws when infoList is missing; an empty infoList yields an empty
            // list, not null.
            JSONArray infoList = jResult.getJSONArray("infoList");
            for (int i = 0; i < infoList.length(); i++) {
                // The cast throws on a non-object entry, which discards every post parsed so far.
                JSONObject infoData = (JSONObject) infoList.get(i);
                JobPostInfo postInfo = new JobPostInfo();
                postInfo.setTitle(infoData.optString("title"));
                postInfo.setTime(infoData.optLong("time"));
                postInfo.setPostId(infoData.optString("postId"));
                postInfo.setPostUrl(infoData.optString("postUrl"));
                // The server key visCount fills the yesterday visit count; missing numeric keys
                // read as 0 and missing strings as empty strings.
                postInfo.setYesterdayVisitCount(infoData.optInt("visCount"));
                int status = infoData.optInt("state");
                postInfo.setState(status);
                postInfo.setVipPost(infoData.optInt("vipPost"));
                int cateId = infoData.optInt("cateId");
                postInfo.setCateId(cateId);
                String salary = infoData.optString("salary");
                postInfo.setSalary(salary);
                String welfare = infoData.optString("welfare");
                postInfo.setWelfare(welfare);
                String welfareId = infoData.optString("welfareid");
                postInfo.setWelfareId(welfareId);
                postInfo.nickName = infoData.optString("nickName");
                postInfo.phone = infoData.optString("phone");
                postInfo.zpWorkAddress = infoData.optString("zpWorkAddress");
                postInfo.cityId = infoData.optInt("cityId");
                postInfo.cityName = infoData.optString("cityName");
                postInfo.areaId = infoData.optInt("areaId");
                postInfo.areaName = infoData.optString("areaName");
                postInfo.quanId = infoData.optInt("quanId");
                postInfo.quaName = infoData.optString("quaName");
                postInfo.longitude = infoData.optString("longitude");
                postInfo.latitude = infoData.optString("latitude");
                infos.add(postInfo);
            }
        } catch (Exception e) {
            infos = null;
        }
        return infos;
    }

}
