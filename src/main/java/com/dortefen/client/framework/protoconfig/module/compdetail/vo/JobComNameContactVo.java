/*
 * Describes whether and how a company-name binding list is shown: a show flag, the list of items,
 * a query URL and a close setting. Instances come from the constructors or from parse, which maps
 * JSON onto the fields with Gson.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class JobComNameContactVo implements Serializable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -2321070678560131326L;
    /**
     * Values for canClose; a new object starts at 0, which equals IS_CAN_CLOSE.
     */
    public static final int IS_CAN_CLOSE=0;
    public static final int CANT_CLOSE=1;
    public static final int  TYPE_DEFAULT=0;
    public static final int  TYPE_DIALOG_LIST=1;//对话框list方式
    public static final int  TYPE_DIALOG_URL=2;//对话框url方式
    private int showBind;
    private ArrayList<BindComNameListItemVo> bindList;
    private String queryUrl;
    private int canClose;

    public JobComNameContactVo(){

    }

    /**
     * Sets showBind to 1 and leaves canClose at 0 and queryUrl null.
     */
    public JobComNameContactVo(ArrayList<BindComNameListItemVo> bindList){
        this.bindList = bindList;
        this.showBind = 1;
    }

    public JobComNameContactVo(ArrayList<BindComNameListItemVo> bindList, int canClose){
        this.bindList = bindList;
        this.showBind = 1;
        this.canClose=canClose;
    }

    /**
     * Returns null only for null json. Without a showBind key the result is a blank instance; with
     * one, Gson fills fields by matching names. If Gson throws, vo still holds the blank instance
     * made at the start, so callers get defaults rather than null.
     */
    public static JobComNameContactVo parse(JSONObject json) {
        JobComNameContactVo vo = null;
        if (json != null) {
            try {
                vo = new JobComNameContactVo();
                if (json.has("showBind")) {
                    Gson gson = new Gson();
                    vo = gson.fromJson(json.toString(), JobComNameContactVo.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("JobComNameContactVo","类型转换异常~~！！！！！！");
            }

        }
        return vo;
    }

    public int getCanClose() {
        return canClose;
    }

    public void setCanClose(int canClose) {
        this.canClose = canClose;
    }

    public int getShowBind() {
        return showBind;
    }

    public void setShowBind(int showBind) {
        this.showBind = showBind;
    }

    public ArrayList<BindComNameListItemVo> getBindList() {
        return bindList;
    }

    public void setBindList(ArrayList<BindComNameListItemVo> bindList) {
        this.bindList = bindList;
    }

    public String getQueryUrl() {
        return queryUrl;
    }

    public void setQueryUrl(String queryUrl) {
        this.queryUrl = queryUrl;
    }
}
