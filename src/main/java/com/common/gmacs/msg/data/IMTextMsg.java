/*
 * Holds a plain chat text with an optional quoted message. decode takes the text formatted from
 * extra when there is any and otherwise falls back to the body's msg. encode writes msg, extra and
 * the quote back, and copy turns any styled text into a plain string.
 */
package com.common.gmacs.msg.data;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.common.gmacs.msg.IMMessage;
import com.common.gmacs.msg.format.Format;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文本消息
 */
public class IMTextMsg extends IMMessage {

  /**
   * This styled text is not encoded; copy folds it into mMsg and clears it.
   */
  public SpannableStringBuilder spannableString;
  public CharSequence mMsg;
  //引用对象
  public ImQuoteContent imQuoteContent;

  public IMTextMsg() {
    super("text");
  }

  /**
   * @param msg   消息
   * @param extra 额外字段
   */
  public IMTextMsg(CharSequence msg, String extra) {
    super("text");
    this.mMsg = msg;
    this.extra = extra;
  }

  public IMTextMsg(CharSequence msg, String extra, ImQuoteContent imQuoteContent) {
    this(msg, extra);
    this.imQuoteContent = imQuoteContent;
  }

  @Override
  public void decode(JSONObject body) {
    // 优先使用extra格式化后的文本，为空时再取body中的msg
    mMsg = Format.getFormattedText(extra);
    // The body text is used only when formatting extra yields nothing.
    if (TextUtils.isEmpty(mMsg)) {
      mMsg = body.optString("msg");
    }
    //获取body的引用字段
    String quoteJsonString = body.optString("quote");
    // optString gives "" for a missing quote, so the empty test is what skips it; an existing
    // quote object is reused and refilled.
    if (quoteJsonString != null && !quoteJsonString.isEmpty()) {
      if (imQuoteContent == null) {
        imQuoteContent = new ImQuoteContent();
      }
      imQuoteContent.decode(quoteJsonString);
    }
  }

  @Override
  public String getPlainText() {
    if (mMsg == null) {
      return "";
    }
    return mMsg.toString();
  }

  @Override
  public void encode(JSONObject json) {
    try {
      json.put("msg", mMsg);
      json.put("extra", extra);
      //若存在引用则添加引用字段
      if (imQuoteContent != null) {
        // The quote is written only when present, so a message without one keeps the plain two-key
        // body.
        json.put("quote", imQuoteContent.encode());
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void encodeForSending(JSONObject json) {
    encode(json);
  }

  @Override
  public boolean checkDataValidity() {
    // Null or empty text fails validation.
    return !TextUtils.isEmpty(mMsg);
  }

  @Override
  public IMMessage copy() {
    IMTextMsg copy = (IMTextMsg) super.copy();
    if (spannableString != null) {
      // The styled text, when present, wins over mMsg and is stored as a plain String, so the copy
      // has no spans.
      copy.mMsg = spannableString.toString();
    } else {
      copy.mMsg = getPlainText();
    }
    copy.spannableString = null;
    return copy;
  }

  @Override
  public String toString() {
    return "IMTextMsg{"
        + "mMsg='" + mMsg + '\''
        + '}';
  }
}
