/*
 * Carries a friend request (id, source, requester name and avatar, note text and accept time).
 * decode and encode map each field to one matching JSON key, and encode also writes extra.
 */
package com.common.gmacs.msg.data;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMReqFriendMsg extends IMMessage {

  public String reqId; //好友申请id
  public int reqSource; //好友申请来源
  public String reqName; //好友申请人姓名
  public String reqUrl; //好友申请人头像
  public String text; //申请附带文案
  public long acceptTime; //接受时间

  public IMReqFriendMsg(){
    super("req_friend");
  }

  @Override
  public void decode(JSONObject json) {
    this.reqId = json.optString("req_id");
    this.reqSource = json.optInt("req_source");
    this.reqName = json.optString("req_name");
    this.reqUrl = json.optString("req_url");
    // A missing accept_time decodes as 0.
    this.acceptTime= json.optLong("accept_time");
    this.text = json.optString("text");
  }

  @Override
  public String getPlainText() {
    // The request's note serves as the message's plain text.
    return text;
  }

  @Override
  public void encode(JSONObject json) {
    // A JSONException is ignored, leaving in json whatever keys were put before it.
    try {
      json.put("req_id", reqId);
      json.put("req_source", reqSource);
      json.put("req_name", reqName);
      json.put("req_url", reqUrl);
      json.put("accept_time",acceptTime);
      json.put("text", text);
      json.put("extra", extra);
    } catch (JSONException e) {
    }
  }

  @Override
  public void encodeForSending(JSONObject json) {
    encode(json);
  }
}
