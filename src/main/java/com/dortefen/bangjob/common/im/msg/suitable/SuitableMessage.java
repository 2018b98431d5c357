/*
 * Models the interest card as carried in IM, tagged with the type string given to the base
 * constructor. parseFromJson and parseToJson use the same keys, including mCurrentStatus, so a
 * card's clicked state survives a save and reload. The items array is handled entry by entry
 * through SuitButtonDTO. getDescription supplies the summary text and falls back to a fixed label
 * when the title is null or empty.
 */
package com.dortefen.bangjob.common.im.msg.suitable;

import android.text.TextUtils;

import com.dortefen.bangjob.common.im.conf.base.BaseIMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuitableMessage extends BaseIMMessage {
    public List<SuitButtonDTO> items;// 按钮列表显示
    public String title;// 消息文本
    public String bizID;// 卡片biz
    public String subTitle;// 会话框外提示消息文本
    public String sendText;//发送文本内容
    public String type;//卡片类型
    public String extra;//扩展字段
    public int mCurrentStatus;

    public SuitableMessage() {
        super("zp_card_interest");
    }

    @Override
    protected void parseFromJson(JSONObject jsonObject) throws JSONException {
        this.title = jsonObject.optString("title");
        this.subTitle = jsonObject.optString("subTitle");
        this.bizID = jsonObject.optString("bizID");
        this.sendText = jsonObject.optString("sendText");
        this.type = jsonObject.optString("type");
        this.extra = jsonObject.optString("extra");
        // optInt yields 0, the UN_CLICK value in SuitableMsg.CardStatus, when the key is missing
        // or not a number.
        this.mCurrentStatus = jsonObject.optInt("mCurrentStatus");


        JSONArray jsonArray = jsonObject.optJSONArray("items");
        // An absent or empty array leaves items untouched, so on a new instance it stays null
        // rather than empty.
        if (jsonArray != null && jsonArray.length() > 0) {
            List<SuitButtonDTO> list = new ArrayList<>();
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                SuitButtonDTO buttonLists = new SuitButtonDTO();
                // A non-object entry makes getJSONObject throw; the catch skips only that entry,
                // so the list can be shorter than the array.
                try {
                    buttonLists.parse(jsonArray.getJSONObject(i));
                    list.add(buttonLists);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            this.items = list;
        }
    }

    @Override
    protected void parseToJson(JSONObject jsonObject) throws JSONException {
        jsonObject.put("title",title);
        jsonObject.put("subTitle",subTitle);
        jsonObject.put("bizID",bizID);
        jsonObject.put("sendText",sendText);
        jsonObject.put("type",type);
        jsonObject.put("extra",extra);
        jsonObject.put("mCurrentStatus",mCurrentStatus);
        // Null buttons are skipped, and an empty list writes no items key at all.
        if(items != null && items.size() > 0) {
            JSONArray array = new JSONArray();
            for(int i = 0;i < items.size();i++){
                SuitButtonDTO buttonDTO = items.get(i);
                if(buttonDTO != null) {
                    array.put(buttonDTO.toJson());
                }
            }
            jsonObject.put("items",array);
        }
    }

    @Override
    protected String getDescription() {
        if (TextUtils.isEmpty(title)) {
            return "[求职者新消息提醒]";
        }
        return title;
    }
}
