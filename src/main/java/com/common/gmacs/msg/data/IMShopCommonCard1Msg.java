/*
 * Decodes a card message whose element array forms a tree: each element carries display text and a
 * click action with its data. An element may hold nested childs, which the same recursive routine
 * parses. Nothing is encoded back, so only decoding fills this type.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMShopCommonCard1Msg extends IMMessage {

  /**
   * Stays null when the body has no element array.
   */
  public List<ElementItem> mElementList;

  /**
   * An inner, non-static class, so each item is tied to the message instance that built it.
   */
  public class ElementItem {
    //type 为卡片的样式
    public String type;
    //text 为数据源的文本类信息
    public String text;
    //action 用户点击事件之后的动作
    public String action;
    //actionData action对应的数据
    public String actionData;
    //actionPostData action需要提交的数据
    public String actionPostData;
    //qaLog 打点用的信息
    public String qaLog;

    public List<ElementItem> childs;
  }

  public IMShopCommonCard1Msg() {
    super("shop_common_card");
  }

  @Override
  public void decode(JSONObject json) {
    JSONArray childJsonArray = json.optJSONArray("element");
    if (childJsonArray != null) {
      mElementList = parseElements(childJsonArray);
    }
  }


  /**
   * Recurses once per nesting level of childs; an item without a childs array keeps childs as
   * null.
   */
  private List<ElementItem> parseElements(JSONArray jsonArray) {
    List<ElementItem> elementItemList = new ArrayList<>();
    try {
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jobj = jsonArray.optJSONObject(i);
        ElementItem item = new ElementItem();

        item.type = jobj.optString("type");
        item.text = jobj.optString("text");

        item.action = jobj.optString("action");
        item.actionData = jobj.optString("actionData");
        item.actionPostData = jobj.optString("actionPostData");
        item.qaLog = jobj.optString("qaLog");

        JSONArray childJsonArray = jobj.optJSONArray("childs");
        if (childJsonArray != null) {
          item.childs = parseElements(childJsonArray);
        }
        elementItemList.add(item);
      }
    } catch (Exception e) {
      // Any exception, such as one from a non-object entry, ends the loop early; the items parsed
      // before it are still returned.
      e.printStackTrace();
    }

    return elementItemList;
  }

  @Override
  public void encode(JSONObject json) {

  }

  @Override
  public void encodeForSending(JSONObject json) {

  }

  @Override
  public String getPlainText() {
    return "[\u5361\u7247\u6d88\u606f]";
  }

  @Override
  public String getShowType() {
    // Reports the same value that the constructor passes as the type.
    return "shop_common_card";
  }
}
