/*
 * Form module for a job's work address. parseObject reads the address items from "formUnitMap" and
 * then starts a server check of the full path and address. The check's outcome is stored in
 * addressCheckTips and addressCheckType, and an empty "job_address_checked" event is posted on
 * RxBus after success or error, so listeners should read the two getters once that event arrives.
 * addParams copies each present address item's submitParam and currValue into the submit map,
 * getModuleValue builds the display text joined with "-", and showView opens the address list
 * screen.
 */
package com.dortefen.client.module.number.publish.bean.address;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dortefen.client.module.number.publish.ZpNumberPublish;
import com.dortefen.client.module.number.publish.bean.PublishModuleVo;
import com.dortefen.client.module.number.publish.bean.inter.PublishModuleCallback;
import com.dortefen.client.module.number.publish.net.model.ReqCmd;
import com.dortefen.client.module.number.publish.net.task.ZpPublishDetailAddressCheckTask;
import com.dortefen.client.module.number.publish.util.rxbus.RxBus;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.module.number.publish.view.activity.PublishAddressListActivity;
import com.dortefen.hrg.utils.log.Logger;
import com.dortefen.hrg.zpb.zrequest.bean.IBaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONObject;

public class PublishModuleAddressVo extends PublishModuleVo implements Serializable {

    /**
     * Starts as an empty instance, but parseObject replaces it with whatever
     * PublishActionAddressVo.parseObject returns, which is why later methods check it for null.
     */
    public PublishActionAddressVo actionAddressVo = new PublishActionAddressVo();
    /**
     * Message from the last address check; it is empty when the check passed, failed, or has not
     * answered yet.
     */
    private String addressCheckTips = "";
    private String addressCheckType = "";

    public PublishModuleAddressVo() {
    }

    public PublishModuleAddressVo(String infoId, String modelTitle, String modulePlaceholder, String moduleType, String moduleOperateType) {
        super(infoId, modelTitle, modulePlaceholder, moduleType, moduleOperateType);
    }

    @Override
    public PublishModuleVo parseObject(JSONObject jobc) {
        // The base fields are parsed first; when "formUnitMap" is absent the method returns null
        // instead of the base result.
        PublishModuleVo vo = super.parseObject(jobc);
        JSONObject formMap = jobc.optJSONObject("formUnitMap");
        if (formMap == null)
            return null;
        // Replaced even if the parser yields null, and a non-null result triggers a new address
        // check.
        actionAddressVo = PublishActionAddressVo.parseObject(formMap);
        if (null != actionAddressVo){
            setFullPathAndAddress(actionAddressVo.getFullPath(), actionAddressVo.getAddress());
        }
        return vo;
    }

    /**
     * No check runs for a null or empty address. Any exception while building or starting the
     * request is swallowed, so the earlier tips and type stay as they were.
     */
    public void setFullPathAndAddress(String fullPath, String address){
        if (TextUtils.isEmpty(address)){
            return;
        }
        try {
            checkAddress(fullPath, address);
        }catch (Exception e){
            return;
        }
    }

    private void checkAddress(String fullPath, String address) {
        // Request command 25 from the proxy supplies the URL, parameters and method. Without it no
        // request is sent and no event is posted.
        ReqCmd reqCmd = ZpNumberPublish.getmProxy().reqCmd(25);
        if (reqCmd == null) return;
        ZpPublishDetailAddressCheckTask task = new ZpPublishDetailAddressCheckTask(reqCmd.reqUrl, reqCmd.reqParam);
        task.setAddress(address);
        task.setFullPath(fullPath);
        task.setSource("1");
        task.method(reqCmd.reqMethod);
        // Results are observed on the main thread, so both fields are written and the event is
        // posted there.
        task.exec().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IBaseResponse<JobCheckAddressVo>>() {
            @Override
            public void accept(IBaseResponse<JobCheckAddressVo> response) throws Exception {
                // A nonzero code means the server flagged the address: its bizMsg and checkType
                // are kept, with checkType turned into text (2 becomes "2"). A code of 0, or a
                // missing response or data, clears both fields.
                if (null != response && null != response.getData() && response.getData().code != 0) {
                    addressCheckTips = response.getData().bizMsg;
                    addressCheckType = response.getData().checkType + "";
                }else {
                    addressCheckTips = "";
                    addressCheckType = "";
                }
                RxBus.getInstance().postEmptyEvent("job_address_checked");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A failed request clears any earlier warning and still posts the event, so
                // listeners are not left waiting.
                addressCheckTips = "";
                addressCheckType = "";
                RxBus.getInstance().postEmptyEvent("job_address_checked");
            }
        });
    }

    @Override
    public String getAddressCheckTip() {
        return addressCheckTips;
    }

    @Override
    public String getAddressCheckType() {
        return addressCheckType;
    }

    @Override
    public void addParams(Map<String, Object> params) {
        super.addParams(params);
        if (actionAddressVo == null)
            return;
        PublishActionAddressItemVo localdiduanid = actionAddressVo.localdiduanid;
        PublishActionAddressItemVo localcityid = actionAddressVo.localcityid;
        PublishActionAddressItemVo localareaid = actionAddressVo.localareaid;
        PublishActionAddressItemVo addressid = actionAddressVo.addressid;
        PublishActionAddressItemVo address = actionAddressVo.address;
        if (localdiduanid != null)
            params.put(localdiduanid.submitParam, localdiduanid.currValue);
        if (localcityid != null)
            params.put(localcityid.submitParam, localcityid.currValue);
        if (localareaid != null)
            params.put(localareaid.submitParam, localareaid.currValue);
        if (addressid != null)
            params.put(addressid.submitParam, addressid.currValue);
        if (address != null)
            params.put(address.submitParam, address.currValue);
    }

    @Override
    public String getModuleValue() {
        StringBuffer sb = new StringBuffer();
        if (actionAddressVo == null)
            return "";
        if (actionAddressVo.localcityid != null && !StringUtils.isEmpty(actionAddressVo.localcityid.currValueName)) {
            sb.append(actionAddressVo.localcityid.currValueName).append("-");
        }
        if (actionAddressVo.localareaid != null && !StringUtils.isEmpty(actionAddressVo.localareaid.currValueName)) {
            sb.append(actionAddressVo.localareaid.currValueName).append("-");
        }
        if (actionAddressVo.localdiduanid != null && !StringUtils.isEmpty(actionAddressVo.localdiduanid.currValueName)) {
            sb.append(actionAddressVo.localdiduanid.currValueName).append("-");
        }
        if (actionAddressVo.address != null && !StringUtils.isEmpty(actionAddressVo.address.currValue)) {
            sb.append(actionAddressVo.address.currValue).append("-");
        }
        String currentValue = "";
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            currentValue = sb.toString();
        }
        // Logs the built value at error level on every call.
        Logger.e("PublishModuleAddressVo", "当前currentValue:" + currentValue);
        return currentValue;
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
    public void showView(Context context, PublishModuleCallback callback) {
        if (context instanceof Activity)
            PublishAddressListActivity.request(context, this, callback);
    }

}
