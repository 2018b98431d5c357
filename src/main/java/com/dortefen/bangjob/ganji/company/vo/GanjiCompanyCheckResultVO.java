/*
 * Holds four company text fields plus a user-facing message. It is passed between components as a
 * Parcelable or built from JSON through parse.
 */
package com.dortefen.bangjob.ganji.company.vo;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class GanjiCompanyCheckResultVO implements Parcelable {
    public static final int RESULT_CODE = -51;
    /**
     * Default message, replaced through setMsg. It is not written to the parcel, so an instance
     * rebuilt from a Parcel carries this default again.
     */
    public String resultmsg = "创建/保存资料失败，请修改后重新提交";
    private String enterprisename;
    private String address;
    private String telphone;
    private String intro;

    public GanjiCompanyCheckResultVO() {
    }

    /**
     * Reads the strings in the same order writeToParcel writes them; changing one order without
     * the other would swap fields.
     */
    protected GanjiCompanyCheckResultVO(Parcel in) {
        enterprisename = in.readString();
        address = in.readString();
        telphone = in.readString();
        intro = in.readString();
    }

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

    public static final Creator<GanjiCompanyCheckResultVO> CREATOR = new Creator<GanjiCompanyCheckResultVO>() {
        @Override
        public GanjiCompanyCheckResultVO createFromParcel(Parcel in) {
            return new GanjiCompanyCheckResultVO(in);
        }

        @Override
        public GanjiCompanyCheckResultVO[] newArray(int size) {
            return new GanjiCompanyCheckResultVO[size];
        }
    };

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
     * Missing keys become empty strings. A null jsonObject makes the first optString throw, the
     * empty catch swallows it, and the returned object keeps all four fields null.
     */
    public static GanjiCompanyCheckResultVO parse(JSONObject jsonObject) {
        GanjiCompanyCheckResultVO s = new GanjiCompanyCheckResultVO();
        try {
            s.setEnterprisename(jsonObject.optString("enterprisename", ""));
            s.setAddress(jsonObject.optString("address", ""));
            s.setTelphone(jsonObject.optString("telphone", ""));
            s.setIntro(jsonObject.optString("intro", ""));
        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Returns this so the message can be set inline when the object is created or returned.
     */
    public GanjiCompanyCheckResultVO setMsg(String msg) {
        this.resultmsg = msg;
        return this;
    }
}
