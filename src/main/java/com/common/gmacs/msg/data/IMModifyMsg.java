/*
 * Represents a notice that a message was edited. The new text comes from the body, the replaced
 * range from a nested operator string, and the original text and type from the wrapped message's
 * replace JSON. It is built with notice turned off and encodes nothing.
 */
package com.common.gmacs.msg.data;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class IMModifyMsg extends IMMessage {
  //修改后的文案
  public CharSequence mText;
  //原文案
  public CharSequence replacedMessageText;
  //原文案中需要替换的部分的起始位置
  public int replaceStart=-1;
  //原文案中需要替换的部分的终止位置
  public int replaceEnd=-1;

  //原消息类型
  private String originMessageType;

  public SpannableStringBuilder spannableString;

  public IMModifyMsg() {
    super("modify_msg");
    setNotice(false);
  }

  /**
   * 获取原消息的类型
   *
   * @return 是否为文本类型
   */
  public boolean isOriginMessageTextType() {
    boolean isNotEmpty = !TextUtils.isEmpty(this.originMessageType);
    return isNotEmpty && this.originMessageType.equals("text");
  }

  /**
   * 判断原文案中需要替换的位置是否有效 false -无效
   */
  public boolean canReplaceName() {
    // Only checks that both positions were read; it does not compare them with each other or with
    // the text length.
    return replaceStart != -1 && replaceEnd != -1;
  }

  @Override
  public void decode(JSONObject json) {
    this.mText = json.optString("text");
    // operator holds JSON as a string, so it is parsed a second time; a missing key or bad JSON
    // leaves both positions at -1.
    String json_operator = json.optString("operator", "");
    if (!TextUtils.isEmpty(json_operator)) {
      try {
        JSONObject operaterObj = new JSONObject(json_operator);
        this.replaceStart = operaterObj.optInt("pos_start", -1);
        this.replaceEnd = operaterObj.optInt("pos_end", -1);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }

    // The range is read even without a wrapped message; only the original text and type need it.
    if (message == null) {
      return;
    }
    String jsonStr = this.message.getReplace();
    if (TextUtils.isEmpty(jsonStr)) {
      return;
    }
    try {
      // content is a further JSON string inside the replace JSON, so two parse steps are needed.
      String content = new JSONObject(jsonStr).optString("content");
      if (TextUtils.isEmpty(content)) {
        return;
      }
      JSONObject contentObject = new JSONObject(content);
      this.replacedMessageText = contentObject.optString("msg", "");
      this.originMessageType = contentObject.optString("type", "");
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * Writes nothing, so encodeForSending also produces an empty body.
   */
  @Override
  public void encode(JSONObject json) {

  }

  @Override
  public String getPlainText() {
    return mText.toString();
  }

  @Override
  public void encodeForSending(JSONObject json) {
    encode(json);
  }

}
