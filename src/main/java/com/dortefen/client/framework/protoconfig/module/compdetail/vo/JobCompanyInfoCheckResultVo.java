/*
 * Carries the outcome of a company-info check: a message plus the company name, address, phone and
 * introduction strings. These can be read from JSON with parse and passed between components as a
 * Parcelable.
 */
package com.dortefen.client.framework.protoconfig.module.compdetail.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class JobCompanyInfoCheckResultVo implements Parcelable {

    public static final int RESULT_CODE = -51;

    /**
     * Public, starts with a default failure message and is changed by setMsg. It is not written to
     * the Parcel, so a copy rebuilt from a Parcel has the default text again.
     */
    public String resultmsg = "创建/保存资料失败，请修改后重新提交";	// 信息检测结果

    private String enterprisename;	// 企业名
    private String address;	// 公司地址
    private String telphone;	// 座机
    private String intro;	// 公司简介

    public JobCompanyInfoCheckResultVo() {
    }

    public static final Creator<JobCompanyInfoCheckResultVo> CREATOR = new Creator<JobCompanyInfoCheckResultVo>() {
        @Override
        public JobCompanyInfoCheckResultVo createFromParcel(Parcel in) {
            return new JobCompanyInfoCheckResultVo(in);
        }

        @Override
        public JobCompanyInfoCheckResultVo[] newArray(int size) {
            return new JobCompanyInfoCheckResultVo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(enterprisename);
        dest.writeString(address);
        dest.writeString(telphone);
        dest.writeString(intro);
    }

    protected JobCompanyInfoCheckResultVo(Parcel in) {
        enterprisename = in.readString();
        address = in.readString();
        telphone = in.readString();
        intro = in.readString();
    }

    public String getEnterprisename() {
        return enterprisename;
    }

    public void setEnterprisename(String enterprisename) {
        this.enterprisename = enterprisename;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Each missing key becomes "". Never returns null: a null json makes the first optString throw
     * NullPointerException, which is caught, leaving all four fields null.
     */
    public static JobCompanyInfoCheckResultVo parse(JSONObject json) {
        JobCompanyInfoCheckResultVo vo = new JobCompanyInfoCheckResultVo();
        try{
            vo.setEnterprisename(json.optString("enterprisename", ""));//企业名称
            vo.setAddress(json.optString("address", ""));//公司地址
            vo.setTelphone(json.optString("telphone", ""));//座机
            vo.setIntro(json.optString("intro", ""));//公司简介
        } catch (Exception e) {
            System.out.println("JobCompanyInfoCheckResultVo parse have error~!");
        }
        return vo;
    }

    /**
     * Returns this, so a caller can write parse(json).setMsg(text) in one expression.
     */
    public JobCompanyInfoCheckResultVo setMsg(String msg) {
        this.resultmsg = msg;
        return this;
    }
}
