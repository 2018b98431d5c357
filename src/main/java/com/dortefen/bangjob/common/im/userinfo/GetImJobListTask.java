/*
 * Requests one page of job posts for an IM session and parses the raw reply string into PostInfo
 * objects. The page number, page size and session are fixed in the constructor and sent by
 * processParams. deserializeByGenericType passes the result string to formatData. Each post gets
 * only the basic listing fields, without contact or location data.
 */
package com.dortefen.bangjob.common.im.userinfo;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;
import com.dortefen.client.module.ganji.job.vo.PostInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetImJobListTask extends AbsEncryptTask<ArrayList<PostInfo>> {

    /**
     * These fields are declared here, and this pageSize hides the one inherited from
     * AbsEncryptTask. processParams sends these copies, and this class never writes the inherited
     * ones.
     */
    private int pageNum;
    private int pageSize;
    private String sessionInfo;

    public GetImJobListTask(int pageNum, int pageSize, String sessionInfo) {
        super("https://im-service.example", "/zcmim/mes/infolist");
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.sessionInfo = sessionInfo;
    }

    @Override
    protected void processParams() {
        addParams("pageNum", pageNum);
        addParams("pageSize", pageSize);
        addParams("sessionInfo", sessionInfo);
    }

    @Override
    public ArrayList<PostInfo> deserializeByGenericType(Wrapper02 wrapper02, String result) {
        return formatData(result);
    }

    private ArrayList<PostInfo> formatData(String result) {
        ArrayList<PostInfo> infos = null;
        // A null or empty reply returns null before any parsing.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // The list is created inside the try block, so an empty infoList gives an empty list.
            // Any parse error, such as a missing infoList or a non-object entry, returns null.
            infos = new ArrayList<PostInfo>();
            JSONObject jResult = new JSONObject(result);
            JSONArray infoList = jResult.getJSONArray("infoList");
            for (int i = 0; i < infoList.length(); i++) {
                JSONObject infoData = (JSONObject) infoList.get(i);
                PostInfo postInfo = new PostInfo();
                postInfo.setTitle(infoData.optString("title"));
                postInfo.setTime(infoData.optLong("time"));
                postInfo.setPostId(infoData.optString("postId"));
                postInfo.setPostUrl(infoData.optString("postUrl"));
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
                infos.add(postInfo);
            }
        } catch (Exception e) {
            infos = null;
        }
        return infos;
    }

}
