/*
 * Chat session details: the other party's and the sender's chat id and source, a new-session flag
 * and an optional invitation. parseSessionJson builds an instance from a JSON string. It reads
 * each key only if present and falls back to a default otherwise.
 */
package com.dortefen.bangjob.common.im.vo;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.refer.IMReferHelper;
import com.dortefen.bangjob.common.im.refer.ReferBean;

import org.json.JSONException;
import org.json.JSONObject;

public class ImComSessionInfoVo {
    private ReferBean.InvitationBean invitation;

    private String toChatId;// 对方chatId
    private int toSource;// 对方source

    private String senderChatId;
    private int senderSource;// 发送者source

    private boolean newSession;// 是否是新的会话
    /**
     * toChatId starts as an empty string, while senderChatId and invitation start null.
     */
    public ImComSessionInfoVo() {
        this.toChatId = "";
    }

    public String getSenderChatId() {
        return senderChatId;
    }

    public void setSenderChatId(String senderChatId) {
        this.senderChatId = senderChatId;
    }

    public boolean isNewSession() {
        return newSession;
    }

    public void setNewSession(boolean newSession) {
        this.newSession = newSession;
    }

    public ReferBean.InvitationBean getInvitation() {
        return invitation;
    }

    public void setInvitation(ReferBean.InvitationBean invitation) {
        this.invitation = invitation;
    }

    public int getSenderSource() {
        return senderSource;
    }

    public void setSenderSource(int senderSource) {
        this.senderSource = senderSource;
    }

    public String getToChatId() {
        return toChatId;
    }

    public void setToChatId(String toChatId) {
        this.toChatId = toChatId;
    }

    public int getToSource() {
        return toSource;
    }

    public void setToSource(int toSource) {
        this.toSource = toSource;
    }


    /**
     * Never returns null: empty or null input gives a default object. A JSONException is printed,
     * and the object built so far is returned. Because every setter runs only after all reads
     * succeed, such an exception leaves every field at its constructor default. For example,
     * {"toChatId":"a","toSource":"x"} yields toChatId "" and toSource 0.
     */
    public static ImComSessionInfoVo parseSessionJson(String msg){
        ImComSessionInfoVo imComSessionInfoVo =new ImComSessionInfoVo();
        try {
            if (TextUtils.isEmpty(msg)) {
                return imComSessionInfoVo;
            }
            JSONObject Jsonmsg = new JSONObject(msg);

            String toChatId =Jsonmsg.has("toChatId")?Jsonmsg.getString("toChatId"):"";
            int toSource = Jsonmsg.has("toSource")?Jsonmsg.getInt("toSource"):0;
            int senderSource=Jsonmsg.has("senderSource")?Jsonmsg.getInt("senderSource"):0;
            String senderChatId =  Jsonmsg.has("senderChatId")?Jsonmsg.getString("senderChatId"):"";
            boolean newSession =  Jsonmsg.has("newSession")?Jsonmsg.getBoolean("newSession"):false;
            // A present invitation key whose value is not a JSON object throws JSONException,
            // which leaves defaults as described above.
            JSONObject invitationJson = Jsonmsg.has("invitation")?Jsonmsg.getJSONObject("invitation"):null;
            ReferBean.InvitationBean invitationBean = null;
            if (invitationJson != null) {
                invitationBean = IMReferHelper.ReferJsonParser.parserInvitation(invitationJson);
            }
            imComSessionInfoVo.setToSource(toSource);
            imComSessionInfoVo.setToChatId(toChatId);
            imComSessionInfoVo.setSenderSource(senderSource);
            imComSessionInfoVo.setNewSession(newSession);
            imComSessionInfoVo.setSenderChatId(senderChatId);
            // A null result from the invitation parser leaves the invitation unset.
            if (invitationBean!=null){
                imComSessionInfoVo.setInvitation(invitationBean);
            }

        }catch(JSONException e){
            e.printStackTrace();
        }
        return imComSessionInfoVo;
    }
}
