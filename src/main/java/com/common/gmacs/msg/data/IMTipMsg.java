/*
 * Holds a notice line shown in the chat, created with notice turned off; its text is decoded from
 * formatted extra first, then from the body's text key.
 */
package com.common.gmacs.msg.data;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.format.Format;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 通用场景提示消息。
 */
public class IMTipMsg extends IMMessage {

  public SpannableStringBuilder spannableString;
  public CharSequence mText;

  public IMTipMsg() {
    super("tip");
    setNotice(false);
  }

  public IMTipMsg(String text) {
    this();
    this.mText = text;
  }

  @Override
  public void decode(JSONObject body) {
    // 优先使用extra格式化后的文本，为空时再取body中的text
    mText = Format.getFormattedText(extra);
    // The body's text is used only when formatting extra gives nothing.
    if (TextUtils.isEmpty(mText)) {
      mText = body.optString("text");
    }
  }

  @Override
  public String getPlainText() {
    return mText.toString();
  }

  @Override
  public void encode(JSONObject json) {
    try {
      // Writes the current text and extra; a null value makes put drop that key.
      json.put("text", mText);
      json.put("extra", extra);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void encodeForSending(JSONObject json) {
    encode(json);
  }
}
