/*
 * Holds one push notification's data, filled from a JSON payload by build or restored from JSON by
 * Gson, and passed between components as a Parcelable. build(String, String, PushMessage) stores
 * the id, raw content and push object, then reads top-level keys, the first attachment, the alert
 * object and an "extend" payload. From "extend" it derives the in-app tip fields, falling back to
 * alert and top-level values. NotifyManager places instances under KEY_PARCEL in the intents it
 * fires on a click. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.dortefen.bangbang.uicomponents.notification;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dortefen.wbpush.Push;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 消息类，实现Parcelable接口，能够进行序列化，主要包括系统消息推送类
 */
@SuppressWarnings("ALL")
public class NotifyMsg implements Parcelable {

    /**
     * Extra key under which NotifyManager stores this message, both in its default PendingIntent
     * and in the launch intent it starts on a click.
     */
    public static final String KEY_PARCEL = "notifymsg";
    private String messageID;
    private String messageContent;
    /**
     * Set by build and kept only in memory; it is public, so callers may read or replace it
     * directly.
     */
    public Push.PushMessage pushMessage;
    /*以下从字符串中读取*/
    private String target;
    private String url;
    /**
     * Set only from the tipsIcon value inside the extend payload.
     */
    private String tipIcon;
    private String biz;
    private String picUrl;
    private String smallPicUrl;
    private String title;
    private String body;
    private String subTitle;
    private String extData;
    /**
     * tipTitle, tipBody and tipUrl are set only when extend is present and non-empty, with
     * fallbacks to the alert title, the alert body and the top-level url.
     */
    private String tipTitle;
    private String tipBody;
    private String tipUrl;
    /*本地应用，是否需要展示通知*/
    private int needShowInApp = 0;

    /**
     * Reads values in exactly the order writeToParcel writes them. A Parcel carries no field
     * names, so adding or moving a field in one method without the other shifts every later value.
     */
    protected NotifyMsg(Parcel in) {
        messageID = in.readString();
        messageContent = in.readString();
        target = in.readString();
        url = in.readString();
        biz = in.readString();
        picUrl = in.readString();
        smallPicUrl = in.readString();
        title = in.readString();
        body = in.readString();
        subTitle = in.readString();
        extData = in.readString();
        tipTitle = in.readString();
        tipBody = in.readString();
        tipUrl = in.readString();
        needShowInApp = in.readInt();
    }

    /**
     * Used by build. Gson also calls it when present, so field initializers such as needShowInApp
     * = 0 apply to messages parsed from JSON.
     */
    public NotifyMsg() {

    }

    /**
     * 根据wbpush推过来的数据建立模型
     *
     * @param messageId      消息ID
     * @param messageContent 消息内容(JSON)
     * @param msg            推送消息
     */
    public static NotifyMsg build(String messageId, String messageContent, Push.PushMessage msg) {
        NotifyMsg message = new NotifyMsg();
        message.messageID = messageId;
        message.messageContent = messageContent;
        message.pushMessage = msg;
        // Any parse failure, including null or non-JSON content, is printed and swallowed. Fields
        // set before the failure remain, so a partly filled message is returned, never null.
        try {
            JSONObject json = new JSONObject(messageContent);
            // Each key is read only when present, so a missing key leaves its field null instead
            // of throwing.
            if (json.has("k")) {
                message.target = json.getString("k");
            }
            if (json.has("biz")) {
                message.biz = json.getString("biz");
            }
            if (json.has("url")) {
                message.url = json.getString("url");
            }
            // Only the first attachment is read. For example,
            // [{"url":"a","small_url":"b"},{"url":"c"}] gives picUrl "a" and smallPicUrl "b"; an
            // empty array leaves both null.
            if (json.has("attachments")) {
                JSONArray arrays = json.getJSONArray("attachments");
                if (arrays.length() > 0) {
                    JSONObject pic = arrays.getJSONObject(0);
                    if (pic != null) {
                        if (pic.has("url")) {
                            message.picUrl = pic.getString("url");
                        }
                        if (pic.has("small_url")) {
                            message.smallPicUrl = pic.getString("small_url");
                        }
                    }
                }
            }
            if (json.has("alert")) {
                // getJSONObject throws if alert is not an object, which abandons the rest of
                // parsing, extend included.
                JSONObject alert = json.getJSONObject("alert");
                if (alert.has("title")) {
                    message.title = alert.getString("title");
                }
                if (alert.has("subtitle")) {
                    message.subTitle = alert.getString("subtitle");
                }
                if (alert.has("body")) {
                    message.body = alert.getString("body");
                }
            }
            if (json.has("extend")) {
                // extend is kept as text and parsed again as its own object. getString also
                // accepts a nested object and returns its JSON text, so both forms work.
                message.extData = json.getString("extend");
                if (!TextUtils.isEmpty(message.extData)) {
                    JSONObject extData = new JSONObject(message.extData);
                    // Any value other than 1 reads as false in isNeedShowInApp.
                    message.needShowInApp = extData.optInt("needShowInApp", 0);
                    // Relies on the alert block above having already set body; tipBody has no
                    // separate source in extend.
                    message.tipBody = message.body;
                    // A missing key yields null. A missing or empty value falls back to the
                    // top-level url, e.g. extend {"url":""} with top-level url "u" gives tipUrl
                    // "u".
                    message.tipUrl = extData.optString("url", null);
                    if (TextUtils.isEmpty(message.tipUrl)) {
                        message.tipUrl = message.url;
                    }

                    // Same fallback pattern: a missing or empty tipsTitle takes the alert title.
                    message.tipTitle = extData.optString("tipsTitle", null);
                    if (TextUtils.isEmpty(message.tipTitle)) {
                        message.tipTitle = message.title;
                    }
                    message.tipIcon = extData.optString("tipsIcon", null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    /**
     * 直接转换
     */
    public static NotifyMsg build(String json) {
        // Gson maps JSON keys to the field names here, such as messageID, which is the form toJson
        // produces; null input yields null.
        return new Gson().fromJson(json, NotifyMsg.class);
    }

    public String toJson() {
        // Keys in the output are the field names, matching what build(String) reads back.
        return new Gson().toJson(this);
    }

    public boolean isNeedShowInApp() {
        // Only the exact value 1 means show; 0, the default, and any other value mean do not show.
        return needShowInApp == 1;
    }

    public String getExtData() {
        return extData;
    }

    public void setExtData(String extData) {
        this.extData = extData;
    }

    public String getMessageID() {
        return messageID;
    }

    public void setMessageID(String messageID) {
        this.messageID = messageID;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getBiz() {
        return biz;
    }

    public void setBiz(String biz) {
        this.biz = biz;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTipTitle() {
        return tipTitle;
    }

    public void setTipTitle(String tipTitle) {
        this.tipTitle = tipTitle;
    }

    public String getTipBody() {
        return tipBody;
    }

    public void setTipBody(String tipBody) {
        this.tipBody = tipBody;
    }

    public String getTipUrl() {
        return tipUrl;
    }

    public void setTipUrl(String tipUrl) {
        this.tipUrl = tipUrl;
    }

    public int getNeedShowInApp() {
        return needShowInApp;
    }

    public void setNeedShowInApp(int needShowInApp) {
        this.needShowInApp = needShowInApp;
    }

    public String getTipIcon() {
        return tipIcon;
    }

    public void setTipIcon(String tipIcon) {
        this.tipIcon = tipIcon;
    }

    @Override
    public String toString() {
        return "NotifyMsg{" +
                "messageID='" + messageID + '\'' +
                ", messageContent='" + messageContent + '\'' +
                ", target='" + target + '\'' +
                ", url='" + url + '\'' +
                ", biz='" + biz + '\'' +
                ", picUrl='" + picUrl + '\'' +
                ", smallPicUrl='" + smallPicUrl + '\'' +
                ", title='" + title + '\'' +
                ", body='" + body + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", extData='" + extData + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android recreates instances from a Parcel through this field; each instance comes from the
     * protected parcel constructor.
     */
    public static final Parcelable.Creator<NotifyMsg> CREATOR = new Creator<NotifyMsg>() {

        @Override
        public NotifyMsg createFromParcel(Parcel source) {
            return new NotifyMsg(source);
        }

        @Override
        public NotifyMsg[] newArray(int size) {
            return new NotifyMsg[size];
        }

    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the parcel constructor, field for
        // field.
        dest.writeString(messageID);
        dest.writeString(messageContent);
        dest.writeString(target);
        dest.writeString(url);
        dest.writeString(biz);
        dest.writeString(picUrl);
        dest.writeString(smallPicUrl);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(subTitle);
        dest.writeString(extData);
        dest.writeString(tipTitle);
        dest.writeString(tipBody);
        dest.writeString(tipUrl);
        dest.writeInt(needShowInApp);
    }

}
