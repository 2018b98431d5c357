/*
 * Keeps welfare names, welfare ids and free-text welfare entries as comma-separated strings and
 * splits each into an array on demand. For a null or empty source, each split method returns a
 * one-element array holding an empty string.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.text.TextUtils;

public class CompanyWelfareVo {

    private String welfare;
    private String welfareIds;
    private String welfareInputs;


    public String getWelfareInputs() {
        return welfareInputs;
    }

    public void setWelfareInputs(String welfareInputs) {
        this.welfareInputs = welfareInputs;
    }

    /**
     * Named Welfareid, but reads and writes the welfareIds field.
     */
    public String getWelfareid() {
        return welfareIds;
    }

    public void setWelfareid(String welfareid) {
        this.welfareIds = welfareid;
    }

    public String getWelfare() {
        return welfare;
    }

    public void setWelfare(String welfare) {
        this.welfare = welfare;
    }


    /**
     * Split examples: "a,b" gives [a, b], "a,,b" keeps the empty middle piece, "a,b," drops the
     * trailing one, and a lone "," gives an empty array.
     */
    public String[] getWelfareNameList(){
        String[] nList = new String[]{""};
        if(!TextUtils.isEmpty(welfare)){
            nList = welfare.split(",");
        }
        return nList==null?(new String[]{""}):nList;
    }

    public String[] getWelfareIDList(){
        String[] list = new String[]{""};
        if(!TextUtils.isEmpty(welfareIds)){
            list = welfareIds.split(",");
        }
        return list==null?(new String[]{""}):list;
    }

    public String[] getCustomerList(){
        String[] list = new String[]{""};
        if(!TextUtils.isEmpty(welfareInputs)){
            list = welfareInputs.split(",");
        }
        return list==null?(new String[]{""}):list;
    }
}
