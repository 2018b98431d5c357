/*
 * Decodes the data object of a login response into the next step the client must take. decode
 * reads the action id first and lets parserAction pull the fields that belong to that action:
 * challenge id, fingerprint and url for a challenge, or the captcha type and slider ids for a
 * verify step. It then reads the fields that may come with any action, such as uid, tokens,
 * tickets and guide text. The query methods compare the stored action, challenge and captcha type
 * against the constants declared here, and encode writes nothing.
 */
package com.dortefen.loginsdk.model;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

@SuppressWarnings("unused")
public class ActionBean implements IBaseCommonBeanAction {
    /**
     * Action ids as sent under the "action" key; DEFAULT marks a response without that key.
     */
    public final static int ACTION_ID_DEFAULT = -1;
    public final static int ACTION_ID_NORMAL = 0;
    public final static int ACTION_ID_MSG = 1;
    public final static int ACTION_ID_CHALLENGE = 2;
    public final static int ACTION_ID_VERIFY = 3;
    public final static int ACTION_ID_JUMP_WEB = 4;

    /**
     * Challenge ids from the "challengeid" key, which is read only when the action is CHALLENGE.
     */
    public final static int CHALLENGE_ID_DEFAULT = -1;
    public final static int CHALLENGE_ID_SAFE_GUARD = 0;
    public final static int CHALLENGE_ID_TEL_VERIFY = 1;
    public final static int CHALLENGE_ID_PHONE_BIND = 2;
    public final static int CHALLENGE_ID_RESURE_PWD = 3;

    public final static int VERIFY_CODE_NONE = -1;
    public final static int VERIFY_CODE_IMAGE = 0;          // 图形验证码
    public final static int VERIFY_CODE_SLIDER = 1;         // 滑块验证码

    /**
     * Each id starts at its DEFAULT or NONE value and keeps it unless decode finds the matching
     * key.
     */
    private int action = ACTION_ID_DEFAULT;
    private int challengeId = CHALLENGE_ID_DEFAULT;
    private int verifyCodeType = VERIFY_CODE_NONE;         // 验证码类型

    private String uid;
    private String token;
    private String fingerPrint;
    private String url;

    /**
     * Tickets for the single account in this response; AccountBean.parse passes this same list on
     * to the account it builds.
     */
    private ArrayList<TicketBean> ticketArray;

    /**
     * 对应多Bupath Ticket
     */
    private ArrayList<AccountBean> cloudtickets;

    /**
     * 一键注册token
     */
    private String regToken;

    /**
     * 验证码校验使用的token
     */
    private String challengeToken;

    /**
     * 滑块验证码id
     */
    private String scid;

    /**
     * 滑块验证码token
     */
    private String sctoken;

    /**
     * 引导提示Url
     */
    private String guideurl;

    /**
     * 引导提示msg
     */
    private String guidemsg;

    @Override
    public void encode(JSONObject json) {

    }

    @Override
    public void decode(JSONObject json) {
        if (json != null) {
            // A missing key resets action to DEFAULT, while fields set by an earlier decode, such
            // as challengeId or scid, are kept.
            if(json.has("action")) {
                action = json.optInt("action");
                parserAction(action, json);
            } else {
                action = ACTION_ID_DEFAULT;
            }

            if(json.has("uid")) {
                uid = json.optString("uid");
            }

            if(json.has("regtoken")) {
                regToken = json.optString("regtoken");
            }

            if(json.has("guideurl")) {
                guideurl = json.optString("guideurl");
            }

            if(json.has("guidemsg")) {
                guidemsg = json.optString("guidemsg");
            }

            if (json.has("ticket")) {
                ticketArray = BeanUtils.decodeTicketArray(json.optJSONArray("ticket"));
            }

            if(json.has("cloudtickets")) {
                cloudtickets = BeanUtils.decodeCloudTickets(json.optJSONArray("cloudtickets"));
            }

            if(json.has("token")) {
                token = json.optString("token");
            }

            if (json.has("challengeToken")) {
                challengeToken = json.optString("challengeToken");
            }
        }
    }

    /**
     * Only CHALLENGE and VERIFY read extra keys; every other action id, known or not, passes
     * through without changing any field.
     */
    private void parserAction(final int action, JSONObject data) {
        switch (action) {
             case ACTION_ID_NORMAL:

                 break;
             case ACTION_ID_MSG:

                 break;
             case ACTION_ID_CHALLENGE:
                 // The challenge id is stored, and passed to parserChallenge, only when the key
                 // exists; otherwise challengeId keeps its prior value.
                 if (data.has("challengeid")) {
                     challengeId = data.optInt("challengeid");
                     parserChallenge(challengeId, data);
                 }

                 if (data.has("fingerprint")) {
                     fingerPrint = data.optString("fingerprint");
                 }

                 if (data.has("url")) {
                     url = data.optString("url");
                 }

                 break;
             case ACTION_ID_VERIFY:
                 if(data.has("verifycodetype")) {
                     // A value that cannot be read as an int gives NONE, while a missing key keeps
                     // the prior type.
                     verifyCodeType = data.optInt("verifycodetype", VERIFY_CODE_NONE);
                 }

                 // The slider ids are read only after the type has been set above, and only for
                 // SLIDER; optString runs without a has check, so absent keys still overwrite scid
                 // and sctoken with optString's fallback.
                 if (isSliderVerifyCode()) {
                     scid = data.optString("scid");
                     sctoken = data.optString("sctoken");
                 }

                 break;
             case ACTION_ID_JUMP_WEB:

                 break;
             default:

                 break;
        }
    }

    private void parserChallenge(final int challengeId, JSONObject data) {
        switch (challengeId) {
            case CHALLENGE_ID_SAFE_GUARD:

                break;
            case CHALLENGE_ID_TEL_VERIFY:

                break;
            case CHALLENGE_ID_PHONE_BIND:

                break;
            case CHALLENGE_ID_RESURE_PWD:

                break;
            default:

                break;
        }
    }

    public int getAction() {
        return action;
    }

    public void setAction(final int action) {
        this.action = action;
    }

    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }

    public int getVerifyCodeType() {
        return verifyCodeType;
    }

    /**
     * Each captcha check is an exact compare with the stored type, so NONE or any unknown number
     * makes both checks false.
     */
    public boolean isImageVerifyCode() {
        return verifyCodeType == VERIFY_CODE_IMAGE;
    }

    public boolean isSliderVerifyCode() {
        return verifyCodeType == VERIFY_CODE_SLIDER;
    }

    public void setVerifyCodeType(int verifyCodeType) {
        this.verifyCodeType = verifyCodeType;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFingerPrint() {
        return fingerPrint;
    }

    public void setFingerPrint(String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<TicketBean> getTicketArray() {
        return ticketArray;
    }

    public void setTicketArray(ArrayList<TicketBean> ticketArray) {
        this.ticketArray = ticketArray;
    }

    public String getScid() {
        return scid;
    }

    public String getSctoken() {
        return sctoken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * True only when the action is CHALLENGE and the challenge id is RESURE_PWD together; a
     * leftover challengeId alone does not count.
     */
    public boolean isRessurePwdChallge() {
        return action == ACTION_ID_CHALLENGE && challengeId == CHALLENGE_ID_RESURE_PWD;
    }

    public ArrayList<AccountBean> getCloudtickets() {
        return cloudtickets;
    }

    public void setCloudtickets(ArrayList<AccountBean> cloudtickets) {
        this.cloudtickets = cloudtickets;
    }

    public String getChallengeToken() {
        return challengeToken;
    }

    public void setChallengeToken(String token) {
        challengeToken = token;
    }

    public String getRegToken() {
        return regToken;
    }

    /**
     * Requires action MSG and a guideurl that is neither null nor of length 0; guidemsg is not
     * checked.
     */
    public boolean isShowGuildTip() {
        return action == ACTION_ID_MSG && !TextUtils.isEmpty(guideurl);
    }

    public String getGuideUrl() {
        return guideurl;
    }

    public String getGuideMsg() {
        return guidemsg;
    }
}
