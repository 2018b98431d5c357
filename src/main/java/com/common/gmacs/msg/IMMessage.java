/*
 * Abstract base for the content of a chat message. Each subclass fixes a show-type tag at
 * construction, converts its own fields to and from JSON through decode, encode and
 * encodeForSending, and gives a plain-text summary. decodeExtra reads the fields common to every
 * content type. prepareSendMessage is the hook run before sending, and copy gives a shallow clone.
 */
package com.common.gmacs.msg;

import android.text.TextUtils;

import com.common.gmacs.core.ClientManager;
import com.common.gmacs.core.WChatClient;
import com.common.gmacs.parse.message.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 便于区分各种消息，也给扩展消息类型提供了入口
 *
 */
@SuppressWarnings("unused")
public abstract class IMMessage implements Cloneable {
    /**
     * The enclosing message; IMAudioMsg reads its receiver info and passes it to interruption
     * checks during upload.
     */
    public Message message;
    public String refer;
    public String extra;
    public boolean isAIMsg;
    public String imExtra;
    public Object referObject;
    public Object extraObject;
    public boolean isCenterShow;

    /**
     * Set only by the constructors and never changed, so getShowType always returns the tag the
     * subclass passed in.
     */
    private String showType;
    private String commonDefaultText;

    /**
     * Starts true for every new content object until setNotice changes it.
     */
    private boolean notice = true;

    public IMMessage(String showType) {
        this.showType = showType;
    }

    public IMMessage(String showType, String commonDefaultText) {
        this.showType = showType;
        this.commonDefaultText = commonDefaultText;
    }

    public abstract String getPlainText();

    public abstract void decode(JSONObject jsonObject);

    public abstract void encode(JSONObject jsonObject);

    public abstract void encodeForSending(JSONObject jsonObject);

    /**
     * 负责发消息前的假如含有图片语音等异步事件的前期相应处理
     */
    public void prepareSendMessage(WChatClient wChatClient, ClientManager.CallBack callBack) {
        // The default has no asynchronous work, so it reports success (code 0, no message) at once
        // on the calling thread; attachment types override it to upload first.
        callBack.done(0, null);

    }

    public boolean isNotice() {
        return notice;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }

    /**
     * Object.clone makes a shallow copy, so message, referObject and extraObject are shared with
     * the original; subclasses that hold per-send state, as IMAudioMsg does, reset it after this
     * call.
     */
    public IMMessage copy() {
        try {
            return (IMMessage) this.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * The default accepts any content; subclasses override it to reject incomplete data.
     */
    public boolean checkDataValidity() {
        return true;
    }

    public void decodeExtra(JSONObject jsonObject) {
        // optString gives an empty string for a missing key, so extra and imExtra are not left
        // null here.
        extra = jsonObject.optString("extra");
        //AI客服消息过滤
        imExtra = jsonObject.optString("imExtra");
        isCenterShow = jsonObject.optBoolean("is_center_show");
        // imExtra is itself a JSON string; it is parsed only when non-empty, and a parse failure
        // leaves isAIMsg unchanged.
        if (!TextUtils.isEmpty(imExtra)) {
            try {
                JSONObject extraJson = new JSONObject(imExtra);
                isAIMsg = extraJson.optBoolean("isAIMsg");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public void setCommonDefaultText(String commonDefaultText) {
        this.commonDefaultText = commonDefaultText;
    }

    public String getCommonDefaultText() {
        return commonDefaultText;
    }
}
