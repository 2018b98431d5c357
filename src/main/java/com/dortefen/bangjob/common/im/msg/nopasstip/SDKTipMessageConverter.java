/*
 * Turns an SDK message into a chat UI message. For an IMTipMsg whose extra JSON has a viewtype
 * equal to the AI card name and a viewdata object, it builds an AiHrTipMessage from viewdata and
 * attaches the rich tip. Any other tip, including one whose extra fails JSON parsing, becomes an
 * SDKTipMessage, and its display is traced on the way. Messages that are not tips give null.
 */
package com.dortefen.bangjob.common.im.msg.nopasstip;

import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.data.IMTipMsg;
import com.dortefen.bangjob.common.im.conf.base.BaseMsgToVMsgConverter;
import com.dortefen.bangjob.common.im.helper.RichText;
import com.dortefen.bangjob.common.im.interfaces.UIMessage;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * unpass tip SDK提供的异常结构提示
 */
public class SDKTipMessageConverter extends BaseMsgToVMsgConverter {
    @Override
    protected UIMessage imMsgToMsg(IMMessage message) {
        if (message instanceof IMTipMsg) {
            IMTipMsg tipMsg = (IMTipMsg) message;
            try {
                JSONObject jsonObject = new JSONObject(tipMsg.extra);
                if (jsonObject.has("viewtype")
                        && ViewType.AICARD.name.equals(jsonObject.optString("viewtype"))) {
                    JSONObject viewdataJsonObj = jsonObject.optJSONObject("viewdata");
                    if (viewdataJsonObj != null) {
                        AiHrTipMessage uiMessage = AiHrTipMessage.parse(viewdataJsonObj);

                        // A null text becomes an empty string, so RichText always receives a
                        // string.
                        String content = tipMsg.mText == null ? "" : tipMsg.mText.toString();
                        uiMessage.setTip(RichText.getTextContent(content, tipMsg.extra));
                        return uiMessage;
                    }
                }

            } catch (JSONException e) {
                // A parse failure is only printed, and control falls through to the plain tip
                // path.
                e.printStackTrace();
            }


            // Reached when the viewtype is missing or different, when viewdata is absent, or after
            // a JSON error.
            return getSdkTipMessage(tipMsg);
        } else {
            return null;
        }
    }

    private SDKTipMessage getSdkTipMessage(IMTipMsg tipMsg) {
        SDKTipMessage message = new SDKTipMessage();

        String content = tipMsg.mText == null ? "" : tipMsg.mText.toString();
        message.setTip(RichText.getTextContent(content, tipMsg.extra));

        // The phrase is searched in both the visible text and the raw extra. For example, an empty
        // content whose extra contains the phrase still matches.
        if (hasInCase("您的消息已发出，但被对方拒收了", new String[] { content, tipMsg.extra })) {
            ZCMTrace.trace(PageInfo.get(this), "zcm_im_lahei_message_show");
        }
        // n stays null unless the greeting-violation phrase appears, and then it is "1". The show
        // event below is recorded for every plain tip, with n as its extra value.
        String n = null;
        if (hasInCase("自定义招呼语内容违规", new String[] {content, tipMsg.extra})) {
            n = "1";
        }
        ZCMTrace.trace(PageInfo.get(this), "zcm_im_sdk_tip_show", n);

        return message;
    }

    /**
     * 判断目标文案中是否包含指定文案
     *
     * @param case_   要查找的文案
     * @param targets 所有目标文案
     * @return 任一目标文案包含时返回true
     */
    private boolean hasInCase(String case_, String[] targets) {
        // An empty phrase, a null target array or an empty target array never matches.
        if (TextUtils.isEmpty(case_) || targets == null || targets.length == 0) {
            return false;
        }
        for (String target : targets) {
            // Null or empty targets are skipped instead of being searched.
            if (TextUtils.isEmpty(target)) {
                continue;
            }
            if (target.contains(case_)) {
                return true;
            }
        }
        return false;
    }
}
