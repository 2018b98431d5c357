/*
 * Local tip message carried through the IM layer under the type name "zcm_tip", serialised to and
 * from JSON as its tip text plus a tip-kind code.
 */
package com.dortefen.bangjob.common.im.msg.tip;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import org.json.JSONException;
import org.json.JSONObject;

// gm 客户端提示消息

public class IMTipMessage extends BaseIMMessage {

    public static final int DEFAULT_TYPE = 0;
    public static final int GB_SURVEY_SERVICE_TYPE = 1; // 查背景
    public static final int UNFIT_TYPE = 2; // 不合适标识
    public static final int VIDEO_INTERVIEW_TYPE = 3; // 视频面试
    public static final int VIDEO_INTERVIEW_FEEDBACK_TYPE = 4; // 视频面试

    /**
     * Tip kind, one of the *_TYPE constants; stays DEFAULT_TYPE unless set or parsed.
     */
    private int type = DEFAULT_TYPE;

    public IMTipMessage() {
        super("zcm_tip");
    }

    private String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    protected void parseFromJson(JSONObject data) throws JSONException {
        tip = data.getString("tip");
        type = data.optInt("zcm_tips_type");
    }

    @Override
    protected void parseToJson(JSONObject data) throws JSONException {
        data.put("tip", tip);
        data.put("zcm_tips_type", type);
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected String getDescription() {
        return "[提示信息]";
    }
}
