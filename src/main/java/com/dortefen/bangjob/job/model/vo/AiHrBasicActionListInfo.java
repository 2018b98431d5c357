package com.dortefen.bangjob.job.model.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One function tab of the AI HR basic page. type 0 shows actionurl as a toast text, type 1
 * routes to it. writeToParcel and the Parcel constructor list the fields in the same order.
 */
public class AiHrBasicActionListInfo implements Parcelable {

    private String id;
    private String text;
    private int type;
    private String actionurl;
    private String introduce;
    private String newIcon;
    private String buttonTip;
    private String buttonName;

    public AiHrBasicActionListInfo() {
    }

    protected AiHrBasicActionListInfo(Parcel in) {
        id = in.readString();
        text = in.readString();
        type = in.readInt();
        actionurl = in.readString();
        introduce = in.readString();
        newIcon = in.readString();
        buttonTip = in.readString();
        buttonName = in.readString();
    }

    public static final Creator<AiHrBasicActionListInfo> CREATOR = new Creator<AiHrBasicActionListInfo>() {
        @Override
        public AiHrBasicActionListInfo createFromParcel(Parcel in) {
            return new AiHrBasicActionListInfo(in);
        }

        @Override
        public AiHrBasicActionListInfo[] newArray(int size) {
            return new AiHrBasicActionListInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeInt(type);
        dest.writeString(actionurl);
        dest.writeString(introduce);
        dest.writeString(newIcon);
        dest.writeString(buttonTip);
        dest.writeString(buttonName);
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public String getActionurl() {
        return actionurl;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getNewIcon() {
        return newIcon;
    }

    public String getButtonTip() {
        return buttonTip;
    }

    public String getButtonName() {
        return buttonName;
    }
}
