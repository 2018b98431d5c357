/*
 * Holds the fields of an invitation card chat message and converts them to and from the JSON
 * carried by the IM layer. parseFromJson fills the fields from an incoming object, building the
 * button list through NeedOrInterestBtnDTO.parse and the options through ZPOptionsDTO. parseToJson
 * writes the same keys back, so a status set in mCurrentStatus is written out with the rest of the
 * card. getDescription gives the content with its tags stripped, for places that need plain text.
 */
package com.dortefen.bangjob.common.im.msg.superJobInvite;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImSJInviteMessage extends BaseIMMessage {

    public String type;
    public String infoId;
    public String content;
    public List<NeedOrInterestBtnDTO> buttons;
    public long sendCardTime;
    public long cardExpirationTime;
    public String extra;
    public ZPOptionsDTO zpOptions;
    /**
     * Card status string. The view code treats empty as no_click, and after a button tap sets it
     * to accept or cancel, matching the values in SJInviteUIMessage.CardStatus.
     */
    public String mCurrentStatus;

    /**
     * 协议名
     */
    public ImSJInviteMessage() {
        super("gj_invitation_card_fromc");
    }

    @Override
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        // A null object leaves every field as it was. For missing keys, optString gives an empty
        // string and optLong gives 0.
        if(jsonObject == null) return;

        type = jsonObject.optString("type");
        infoId = jsonObject.optString("infoId");
        content = jsonObject.optString("content");
        sendCardTime = jsonObject.optLong("sendCardTime");
        cardExpirationTime = jsonObject.optLong("cardExpirationTime");
        extra = jsonObject.optString("extra");
        mCurrentStatus = jsonObject.optString("mCurrentStatus");

        JSONArray buttonsArr = jsonObject.optJSONArray("buttons");
        // When the array is missing or empty, buttons is not assigned, so on a new message it
        // stays null rather than an empty list.
        if (buttonsArr != null && buttonsArr.length() > 0) {
            buttons = new ArrayList<>();
            for (int i = 0; i < buttonsArr.length(); i++) {
                NeedOrInterestBtnDTO btn = new NeedOrInterestBtnDTO();
                // An entry that is not an object makes getJSONObject throw; it is logged and
                // skipped, so the list can be shorter than the array. The view needs at least two
                // entries to show its buttons.
                try {
                    btn.parse(buttonsArr.getJSONObject(i));
                    buttons.add(btn);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Only dynamicPull is read, and a missing key gives 0.
        JSONObject object = jsonObject.optJSONObject("zpOptions");
        if(object != null) {
            zpOptions = new ZPOptionsDTO();
            zpOptions.dynamicPull = object.optInt("dynamicPull");
        }
    }

    @Override
    protected void parseToJson(JSONObject jsonObject) throws JSONException {
        // A null String value leaves its key out of the output, and parseFromJson reads a missing
        // key back as an empty string.
        jsonObject.put("type", type);
        jsonObject.put("infoId", infoId);
        jsonObject.put("content", content);
        jsonObject.put("sendCardTime", sendCardTime);
        jsonObject.put("cardExpirationTime", cardExpirationTime);
        jsonObject.put("extra", extra);
        jsonObject.put("mCurrentStatus", mCurrentStatus);

        // Buttons and zpOptions are written only when present, mirroring the optional reads in
        // parseFromJson. Null entries in the list are dropped.
        if (buttons != null && buttons.size() > 0) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < buttons.size(); i++) {
                NeedOrInterestBtnDTO btn = buttons.get(i);
                if(btn == null) continue;

                jsonArray.put(btn.toJson());
            }
            jsonObject.put("buttons", jsonArray);
        }

        if(zpOptions != null) {
            JSONObject object = new JSONObject();
            object.put("dynamicPull", zpOptions.dynamicPull);

            jsonObject.put("zpOptions", object);
        }
    }

    @Override
    protected String getDescription() {
        // The description is the content with tags removed; for example "<b>Hi</b> there" becomes
        // "Hi there".
        return removeHtmlTag(content);
    }

    /**
     * 过滤掉所有的高亮html标签
     *
     * @param input
     * @return
     */
    public static String removeHtmlTag(String input) {
        // Null or empty input returns an empty string, never null.
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        // The pattern matches each run from '<' to the next '>'. Entities such as &amp; are kept
        // as they are, and a lone '<' with no closing '>' stays in the text.
        Pattern p_html = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(input);
        input = m_html.replaceAll("");
        return input;
    }

}
