/*
 * Maps a generic card (title, content, version, source, action links, price, place and labels) one
 * to one between its fields and card_ JSON keys; sending uses the same form as storing.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 万能卡片消息
 */
public class IMUniversalCard1Msg extends IMMessage {

  public String mCardTitle;
  public String mCardContent;
  public String mCardVersion;
  public String mCardSource;
  public String mCardActionUrl;
  public String mCardActionPCUrl;
  public String mCardExtend;
  public String mCardPrice;
  public String mCardPlace;
  /**
   * Kept as a raw JSONArray, not parsed into items.
   */
  public JSONArray mCardLabels;


  public IMUniversalCard1Msg() {
    super("universal_card1");
  }

  @Override
  public void decode(JSONObject json) {
    // Missing string keys decode as "" rather than null.
    this.mCardTitle = json.optString("card_title");
    this.mCardContent = json.optString("card_content");
    this.mCardVersion = json.optString("card_version");
    this.mCardSource = json.optString("card_source");
    this.mCardActionUrl = json.optString("card_action_url");
    this.mCardActionPCUrl = json.optString("card_action_pc_url");
    this.mCardExtend = json.optString("card_extend");
    this.mCardPrice = json.optString("card_price");
    this.mCardPlace = json.optString("card_place");
    // optJSONArray gives null when the labels are absent or are not an array.
    this.mCardLabels = json.optJSONArray("card_labels");
  }

  @Override
  public void encode(JSONObject json) {
    try {
      json.put("card_title", mCardTitle);
      json.put("card_content", mCardContent);
      json.put("card_version", mCardVersion);
      json.put("card_source", mCardSource);
      json.put("card_action_url", mCardActionUrl);
      json.put("card_action_pc_url", mCardActionPCUrl);
      json.put("card_extend", mCardExtend);
      json.put("card_price", mCardPrice);
      json.put("card_place", mCardPlace);
      // With null labels, put removes the key, so labels that were absent stay absent after
      // re-encoding.
      json.put("card_labels", mCardLabels);
      json.put("extra", extra);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void encodeForSending(JSONObject json) {
    encode(json);
  }

  @Override
  public String getPlainText() {
    // A fixed bracketed label stands in for the card as plain text.
    return "[\u5361\u7247\u6d88\u606f]";
  }
}
