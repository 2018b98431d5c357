package com.dortefen.bangjob.job.model.vo;

import org.json.JSONObject;

/**
 * One IM message of a batch invite answer ("immsgs"): to whom the invite card goes and what it
 * says.
 */
public class BatchInviteMessageVo {

    public String ruid;

    public String ruserid;

    public int inviteway;

    public String textmsg;

    public String cardmsg;

    /**
     * 1 when the invite card is sent, the default when the key is missing.
     */
    public int isSendCard = 1;

    public static BatchInviteMessageVo parse(JSONObject data) {
        BatchInviteMessageVo vo = new BatchInviteMessageVo();
        // A null object yields an empty vo with isSendCard still 1, never a null vo.
        if (data == null) {
            return vo;
        }
        vo.ruid = data.optString("ruid");
        vo.ruserid = data.optString("ruserid");
        // A missing inviteway reads as 0.
        vo.inviteway = data.optInt("inviteway");
        vo.textmsg = data.optString("textmsg");
        vo.cardmsg = data.optString("cardmsg");
        // The fallback of 1 keeps the field default when the key is absent, instead of optInt's
        // usual 0.
        vo.isSendCard = data.optInt("isSendCard", 1);
        return vo;
    }
}
