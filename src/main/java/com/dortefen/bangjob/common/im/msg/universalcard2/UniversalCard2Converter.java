/*
 * Converts an IMUniversalCard2Msg into an UnCard2Message. It copies every card field into a
 * UniversalCard2Vo and then reads card_extend to decide which card it is. A job card (type 0)
 * takes precedence over an AI video card (type 1). A message that is neither yields null, as does
 * any other kind of message.
 */
package com.dortefen.bangjob.common.im.msg.universalcard2;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMUniversalCard2Msg;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.client.core.utils.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UniversalCard2Converter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage imMessage) {
        if (imMessage instanceof IMUniversalCard2Msg) {
            IMUniversalCard2Msg msg = (IMUniversalCard2Msg) imMessage;
            UniversalCard2Vo vo = new UniversalCard2Vo();
            vo.card_title = msg.mCardTitle;
            vo.card_picture_url = msg.mCardPictureUrl;
            vo.card_picture_w = msg.mCardPictureWidth;
            vo.card_picture_h = msg.mCardPictureHeight;
            vo.card_content = msg.mCardContent;
            vo.card_version = msg.mCardVersion;
            vo.card_soucre = msg.mCardSource;
            vo.card_action_url = msg.mCardActionUrl;
            vo.card_action_pc_url = msg.mCardActionPCUrl;
            vo.card_extend = msg.mCardExtend;
            vo.card_price = msg.mCardPrice;
            vo.card_place = msg.mCardPlace;
            vo.card_labels = msg.mCardLabels;

            try {
                if (!TextUtils.isEmpty(vo.card_extend)) {
                    JSONObject o = new JSONObject(vo.card_extend);
                    // optString returns the nested value as text, which is then parsed again into
                    // GjZcmInfo.
                    vo.info = JsonUtils.getDataFromJson(o.optString("gj_post_zcm_info"), GjZcmInfo.class);
                    // Only an extend object carrying card_tag is treated as an AI video card, and
                    // the whole object is mapped rather than a nested part.
                    if (o.has("card_tag")) {
                        vo.aiVideoInfo = JsonUtils.getDataFromJson(o.toString(), AIVideoInfo.class);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Example: an extend with gj_post_zcm_info isposition 1 and also a card_tag gives type
            // 0. With isposition 0, it falls through to the AI video check.
            if (vo.info != null && vo.info.isposition == 1) {
                UnCard2Message card2Message = new UnCard2Message();
                card2Message.setVo(vo);
                card2Message.setType(0);
                card2Message.setDescription("[职位信息]");
                return card2Message;
            }

            if (vo.aiVideoInfo != null) {
                UnCard2Message card2Message = new UnCard2Message();
                card2Message.setVo(vo);
                card2Message.setType(1);
                // The preview text for an AI video card is its card_desc, while job cards use a
                // fixed label.
                card2Message.setDescription(vo.aiVideoInfo.card_desc);
                return card2Message;
            }
        }
        return null;
    }
}
