/*
 * Holds the result shown after a job post. from builds it from a server JSON object, and it is
 * passed to an Activity as a Parcelable. from copies named JSON keys into the public fields with
 * defaults. The Parcel constructor reads back in exactly the order that writeToParcel writes. from
 * never fills shelfupCode or gjShelfupCode, so they stay 0 unless set directly, yet they still
 * travel through the Parcel.
 */
package com.dortefen.client.framework.protoconfig.module.jobpublish.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * 升职信息实体
 * Parcelable用于把信息传给activity界面
 */

public class PubInfoVo implements Parcelable{
    public static final String KEY = "PubInfoVo";
    public String jobId;
    public String title;
    public String msg;
    public int type;
    public int bsType;
    public String bsUrl;
    public String bsPageTitle;
    public String confirmBtn;
    public String guideStr;//发布成功页给传过来的guideStr
    public String guideImg;
    public String eduShowKey;
    public String eduClickKey;
    public String serviceTel;
    public String bsGraySrouce;
    public String bsSource;
    //发布成功弹出什么弹窗 0:不弹出 1:极简付费弹窗 2:默认普通完善弹窗
    public int windowType;
    public int shelfupCode;
    public int gjShelfupCode;

    public static PubInfoVo from(JSONObject json) {
        PubInfoVo vo = new PubInfoVo();
        // org.json keys are case-sensitive, and this one is read as "Jobid" with a capital J.
        vo.jobId = json.optString("Jobid", "");
        vo.title = json.optString("guidetitle", "");
        vo.msg = json.optString("guidemsg", "");
        // optInt gives 0 when guidecode is missing or cannot be converted to a number.
        vo.type = json.optInt("guidecode");

        vo.bsType = json.optInt("bsType");
        vo.bsUrl = json.optString("bsUrl", "");
        vo.bsPageTitle = json.optString("bsPageTitle", "");
        vo.confirmBtn = json.optString("confirmBtn", "");
        vo.guideImg = json.optString("guideImg", "");

        vo.guideStr = json.optString("publishText", "");

        vo.eduShowKey = json.optString("edushowkey", "");
        vo.eduClickKey = json.optString("educlickkey", "");

        // The one-argument optString also returns "" for a missing key, which matches the explicit
        // defaults used elsewhere.
        vo.serviceTel = json.optString("kfphone");

        vo.bsGraySrouce=json.optString("bsGraySrouce","");
        vo.bsSource=json.optString("bsSource","");

        // A missing windowType gives 0, the no-popup case described on the field.
        vo.windowType = json.optInt("windowType");
        return vo;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, and reordering either side puts
     * values into the wrong fields.
     */
    protected PubInfoVo(Parcel in) {
        jobId = in.readString();
        title = in.readString();
        msg = in.readString();
        type = in.readInt();
        bsType = in.readInt();
        bsUrl = in.readString();
        bsPageTitle = in.readString();
        confirmBtn = in.readString();
        guideStr = in.readString();
        guideImg = in.readString();
        eduShowKey = in.readString();
        eduClickKey = in.readString();
        serviceTel = in.readString();
        bsGraySrouce=in.readString();
        bsSource=in.readString();
        windowType = in.readInt();
        // The two shelfup codes come last on both sides, so new fields must be appended after them
        // in both methods.
        shelfupCode = in.readInt();
        gjShelfupCode = in.readInt();
    }

    public PubInfoVo() {

    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(jobId);
        dest.writeString(title);
        dest.writeString(msg);
        dest.writeInt(type);

        dest.writeInt(bsType);
        dest.writeString(bsUrl);
        dest.writeString(bsPageTitle);
        dest.writeString(confirmBtn);

        dest.writeString(guideStr);
        dest.writeString(guideImg);

        dest.writeString(eduShowKey);
        dest.writeString(eduClickKey);

        dest.writeString(serviceTel);
        dest.writeString(bsGraySrouce);
        dest.writeString(bsSource);

        dest.writeInt(windowType);
        dest.writeInt(shelfupCode);
        dest.writeInt(gjShelfupCode);
    }

    /**
     * Android uses this public static CREATOR to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<PubInfoVo> CREATOR = new Parcelable.Creator<PubInfoVo>() {
        @Override
        public PubInfoVo createFromParcel(Parcel source) {
            return new PubInfoVo(source);
        }

        @Override
        public PubInfoVo[] newArray(int size) {
            return new PubInfoVo[size];
        }
    };
}
