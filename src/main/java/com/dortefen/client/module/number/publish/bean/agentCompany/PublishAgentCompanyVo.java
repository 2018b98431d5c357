/*
 * Form module for a job's agent company. parseObject reads the "daizhaogongsiid" entry of
 * "formUnitMap" into agentCompany, addParams submits its value, and getModuleValue shows its
 * display name. showView fetches the company list with request command 31 for this job's infoId.
 * While the request runs, a BaseActivity host is marked busy, and the host also receives the
 * subscription to dispose of. The selection dialog opens only when the returned list is non-empty.
 */
package com.dortefen.client.module.number.publish.bean.agentCompany;

import android.content.Context;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpAgentCompanyTask;
import com.dortefen.client.module.number.publish.view.activity.base.BaseActivity;
import com.dortefen.client.module.number.publish.view.dialog.PublishAgentCompanyDialog;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

/**
 * 职位发布: 代招公司
 */
public class PublishAgentCompanyVo extends PublishModuleVo implements Serializable {

    public static final String TAG = "PublishAgentCompanyVo";

    /**
     * Non-null by default so the getters work before parsing; parseObject replaces it only when
     * the "daizhaogongsiid" key is present.
     */
    public PublishAgentCompanyItemVo agentCompany = new PublishAgentCompanyItemVo();

    @Override
    public PublishModuleVo parseObject(JSONObject jobc) {
        PublishModuleVo vo = super.parseObject(jobc);
        JSONObject formMap = jobc.optJSONObject("formUnitMap");
        // Returns null rather than the base result when "formUnitMap" is absent.
        if (formMap == null)
            return null;
        JSONObject jobAgentCompany = formMap.optJSONObject("daizhaogongsiid");
        if (jobAgentCompany != null)
            agentCompany = PublishAgentCompanyItemVo.parseObject(jobAgentCompany);
        return vo;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        super.addParams(params);
        if (agentCompany == null)
            return;
        // The single pair is written without checking submitParam or currValue.
        params.put(agentCompany.submitParam, agentCompany.currValue);
    }

    @Override
    public String getModuleValue() {
        if (agentCompany == null)
            return "";
        return agentCompany.currValueName;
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
    public void showView(final Context context, final PublishModuleCallback callback) {
        // Without command 31 nothing happens: the host is not marked busy and no dialog opens.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(31);
        if (reqCmd == null)
            return;

        setOnBusy(context, true);
        addDisposable(context, new ZpAgentCompanyTask(reqCmd.reqUrl, reqCmd.reqParam)
                .setJobId(infoId)
                .method(reqCmd.reqMethod)
                .exec()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<IBaseResponse<AgentCompanyVo>>() {
                    @Override
                    public void accept(IBaseResponse<AgentCompanyVo> iBaseResponse) throws Exception {
                        // Busy is cleared first so that the early returns below do not leave the
                        // host marked busy.
                        setOnBusy(context, false);
                        if (iBaseResponse == null || iBaseResponse.getData() == null)
                            return;
                        AgentCompanyVo agentCompanyVo = iBaseResponse.getData();
                        // A missing or empty list opens nothing.
                        if (agentCompanyVo.list == null || agentCompanyVo.list.isEmpty()) {
                            return;
                        }
                        // The list is stored on agentCompany because the dialog receives this
                        // module and reads its choices from it.
                        agentCompany.unitDataList = agentCompanyVo.list;
                        new PublishAgentCompanyDialog(context, PublishAgentCompanyVo.this, callback).show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only clear busy and log the message through the proxy, and no
                        // dialog opens.
                        setOnBusy(context, false);
                        if (throwable != null)
                            ZpNumberPublish.getmProxy().log(TAG, throwable.getMessage());
                    }
                }));
    }

    /**
     * Has an effect only when the context is a BaseActivity; other contexts are ignored.
     */
    public void setOnBusy(Context context, boolean isBusy) {
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).setOnBusy(isBusy);
        }
    }

    /**
     * For a context that is not a BaseActivity, the subscription is not handed to anything that
     * disposes of it.
     */
    public void addDisposable(Context context, Disposable d) {
        if (context != null && context instanceof BaseActivity) {
            ((BaseActivity) context).addDisposable(d);
        }
    }


}
