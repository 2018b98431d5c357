/*
 * Fetches the system message flow from a given message id and parses two lists out of the result.
 * The msglist entries are parsed as uniquely shown messages. When that list is non-empty, it is
 * stored both in JobMsgFlowActivity's static field and, as JSON, in shared preferences, a side
 * effect of deserializing. Only the bbmsglist entries are returned to the caller.
 */
package com.dortefen.bangjob.job.task;

import com.dortefen.bangjob.job.activity.JobMsgFlowActivity;
import com.dortefen.bangjob.job.model.vo.JobMsgflowVo;
import com.dortefen.bangjob.job.utils.JobSharedPrefencesUtil;
import com.dortefen.client.core.utils.JsonUtils;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.task.AbsEncryptTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * description: 获取系统消息
 */
public class GetCommerceSysMsgTask extends AbsEncryptTask<ArrayList<JobMsgflowVo>> {

    private String msgid;

    public GetCommerceSysMsgTask(String msgid){
        super("https://zpbb.58.com", "/zcm/v4/commerce/getmsgflow");
        this.msgid = msgid;
    }

    @Override
    protected void processParams() {
        addParams("msgid", msgid);
    }

    @Override
    public ArrayList<JobMsgflowVo> deserializeByGenericType(Wrapper02 protocolInfo, String error) {
        ArrayList<JobMsgflowVo> bbmsglist = null;
        try{
            if (protocolInfo.resultcode == 0) {
                JSONObject json = (JSONObject) protocolInfo.result;
                if(json.has("msglist")){
                    JSONArray msglist = json.getJSONArray("msglist");
                    List<JobMsgflowVo> data = new ArrayList<JobMsgflowVo>();
                    for (int i = 0; i < msglist.length(); i++) {
                        data.add(JobMsgflowVo.parseJsonUniquelyVo(msglist.optJSONObject(i)));
                    }
                    // An empty msglist leaves any earlier stored list untouched.
                    if (data.size() > 0) {
                        JobMsgFlowActivity.uniquelyVo = data;
                        JobSharedPrefencesUtil.getInstance().setUniquelyMsgListData(JsonUtils.toJson(JobMsgFlowActivity.uniquelyVo));
                    }
                }
                if(json.has("bbmsglist")){
                    // A bbmsglist that is present but empty yields an empty list rather than null.
                    bbmsglist = new ArrayList<>();
                    JSONArray bbmsgArray = json.getJSONArray("bbmsglist");

                    for (int i = 0; i < bbmsgArray.length(); i++) {
                        JSONObject objJson = bbmsgArray.optJSONObject(i);
                        JobMsgflowVo vo = new JobMsgflowVo();
                        vo.parseJson(objJson);
                        bbmsglist.add(vo);
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bbmsglist;
    }

    @Override
    public boolean isZpbb() {
        return true;
    }

}
