/*
 * Publish form module for the job description. parseObject lets PublishModuleVo read the shared
 * fields, then takes the category id from formUnitMap.cateid and stores it both in the inherited
 * cateId and in the JobCateManager singleton. It reads the text unit from formUnitMap.content into
 * actionInfoVo. When no text came back, it fires the description request, whose result later lands
 * in actionInfoVo.currValue on the main thread and is announced on RxBus. addParams sends the text
 * and, when set, the tag field. showView opens PublishJobInfoActivity with this module and the
 * callback.
 */
package com.dortefen.client.module.number.publish.bean.jobDetail;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpSimpleDescribeTask;
import com.dortefen.client.module.number.publish.util.JobCateManager;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.module.number.publish.view.activity.PublishJobInfoActivity;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class PublishInfoDetailVo extends PublishModuleVo implements Serializable {
    public static final String TAG = "PublishInfoDetailVo";

    /**
     * Created empty so the description fetch still runs when formUnitMap has no content unit,
     * since its null currValue counts as empty.
     */
    public PublishInfoActionVo actionInfoVo = new PublishInfoActionVo();//工作内容

    public PublishTagActionVo actionTagVo = null;//福利待遇

    public PublishModuleCallback publishModuleCallback;

    public PublishInfoDetailVo(String modelName, String modelTitle, String modelPlaceHolder, String isMust, String action) {
        super(modelName, modelTitle, modelPlaceHolder, isMust, action);
    }

    public PublishInfoDetailVo() {

    }

    @Override
    public PublishModuleVo parseObject(JSONObject jsonObject) {

        PublishModuleVo moduleVo = super.parseObject(jsonObject);

        JSONObject jsOb = jsonObject.optJSONObject("formUnitMap");
        if (jsOb == null) {
            return moduleVo;
        }

        JSONObject jso = jsOb.optJSONObject("cateid");
        // Stays "" when there is no cateid unit. In that case the inherited cateId keeps its
        // earlier value and the text unit records an empty category.
        String cmaId = "";
        if (jso != null) {
            cmaId = jso.optString("currValue");
            if (!TextUtils.isEmpty(cmaId)) {
                cateId = cmaId;
                JobCateManager.getInstance().setCateId(cateId);
            }
        }

        JSONObject json = jsOb.optJSONObject("content");
        if (json != null) {
            actionInfoVo = PublishInfoActionVo.parseObject(json,cmaId);
        }

        // Only an empty text triggers the request. Exceptions while building it are swallowed so
        // parsing still returns the module.
        if (actionInfoVo != null && TextUtils.isEmpty(actionInfoVo.currValue)) {
            //获取工作描述
            try {
                get_JOB_DESC();
            } catch (Exception e) {
            }
        }

        return moduleVo;
    }

    /**
     * Looks up request command 32 from the proxy and returns quietly if there is none. The request
     * carries the current cateId. A non-empty response body is parsed as JSON, its info string
     * replaces the text, and then the job_describe_loaded event is posted. Bad JSON is ignored,
     * and request errors are only logged under TAG.
     */
    private void get_JOB_DESC() {
        // 32: job description request
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(32);
        if (reqCmd == null) {
            return;
        }
        ZpSimpleDescribeTask zpSimpleDescribeTask = new ZpSimpleDescribeTask(reqCmd.reqUrl, reqCmd.reqParam);
        zpSimpleDescribeTask.setCateId(cateId).method(reqCmd.reqMethod).exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<String>>() {
                    @Override
                    public void accept(IBaseResponse<String> response) throws Exception {
                        // If the holder is null when the response arrives, the result is dropped.
                        if (actionInfoVo == null) {
                            return;
                        }
                        if (response != null && !TextUtils.isEmpty(response.getData())) {
                            try {
                                String data = new JSONObject(response.getData()).optString("info");
                                actionInfoVo.currValue = data;
                                RxBus.getInstance()
                                        .postEmptyEvent("job_describe_loaded");
                            } catch (Exception e) {
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable != null)
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                    }
                });
    }

    @Override
    public void addParams(Map<String, Object> params) {
        // Parameter keys come from the server's submitParam values; the tag field is added only
        // when something has set actionTagVo.
        if (actionInfoVo != null) {
            params.put(actionInfoVo.submitParam, actionInfoVo.currValue);
        }
        if (actionTagVo != null) {
            params.put(actionTagVo.submitParam, actionTagVo.currValue);
        }
        super.addParams(params);
    }

    @Override
    public String getModuleValue() {
        if (actionInfoVo != null) {
            return actionInfoVo.currValue;
        }
        return "";
    }

    @Override
    public String getModuleDefaultValue() {
        return modulePlaceholder;
    }

    @Override
    public String getModuleTitle() {
        return modelTitle;
    }

    @Override
    public boolean getIsMust() {
        return isMust;
    }

    @Override
    public void showView(Context context, PublishModuleCallback publishModuleCallback) {
        if (actionInfoVo != null) {
            PublishJobInfoActivity.request(context, this, publishModuleCallback);
        }

    }

}
