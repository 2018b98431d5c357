/*
 * Static helpers for the IM layer: pulling text out of rich-message XML, building the signed and
 * AES-encrypted query string for IM requests, formatting call durations, and reading and showing a
 * chat mark status stored as JSON in a contact remark. The remark path runs getObjectFromRemark,
 * then getChatMarkStatusFromRemark, then addChatMarkLabel, which uses the two lookup methods at
 * the end for the label's color and text. The class cannot be instantiated.
 */
package com.dortefen.bangjob.common.im.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.gmacs.parse.contact.Remark;
import com.dortefen.bangjob.App;
import com.dortefen.bangjob.R;
import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.bangjob.common.im.utils.CommTools;
import com.dortefen.bangjob.common.im.utils.IMLog;
import com.dortefen.client.core.utils.AndroidUtil;
import com.dortefen.client.core.utils.DensityUtil;
import com.dortefen.client.core.utils.NumberUtils;
import com.dortefen.client.core.utils.StringUtils;
import com.dortefen.client.core.utils.encrypt.AESUtils;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.secret.BusinessKeyUtils;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/*****************************************************
 * @Description: IM工具类
 *****************************************************/
public class IMUtils {

	public static String SENCEID_DO_SEND_LIST_INVITE = "0";
	public static String SENCEID_DO_SEND_CARD_INVITE = "1";
	public static String SENCEID_DO_SEND_RESUME_INVITE = "2";
	public static String SENCEID_DO_SEND_BATCH_RESUME = "3";
	public static String SENCEID_DO_SEND_INTEREST_ME = "4";
	/**
	 * JSON key inside a contact remark that holds the chat mark status.
	 */
	public static final String CHAT_MARK_FLAG_KEY = "zpQyImTag";

	private IMUtils() {
		// The constructor is private and throws, so even a reflective call fails to create an
		// instance.
		throw new IllegalStateException("Utils为工具类，禁止实例化");
	}

	public static String getTextContentFromXml(String xml) {
		// Concatenates the c attribute of every text element in document order, skipping empty
		// ones. For example, two text tags with c values ab and cd give abcd. Empty input or any
		// parse error returns an empty string, dropping any text already collected.
		if (TextUtils.isEmpty(xml)) {
			return "";
		}

		try {
			// 创建PULL解析器
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			// 设置解析器输入流和编码格式
			parser.setInput(new ByteArrayInputStream(xml.getBytes()), "utf-8");
			StringBuilder builder = new StringBuilder();
			// 得到解析事件
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
					case XmlPullParser.START_DOCUMENT:
						break;
					case XmlPullParser.START_TAG:
						String name = parser.getName();
						if ("text".equals(name)) {
							String content = parser.getAttributeValue("", "c");
							if (!StringUtils.isNullOrEmpty(content)) {
								builder.append(content);
							}
						}
						break;
					case XmlPullParser.END_TAG:
						break;
				}
				event = parser.next();
			}
			return builder.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static String getMsgFromPPMsg(String msg) {
		if (TextUtils.isEmpty(msg)) {
			return "";
		}

		// Returns an empty string when either marker is missing or out of order. +6 keeps the
		// closing tag, whose length is 6.
		int beginIndex = msg.indexOf("<msg n=");
		int endIndex = msg.indexOf("</msg>");
		if (beginIndex < 0 || endIndex < beginIndex) {
			return "";
		}
		// For example, x<msg n=1>hi</msg>y gives <msg n=1>hi</msg>.
		return msg.substring(beginIndex, endIndex + 6);

	}

	/**
	 * 加密数据到请求参数
	 */
	public static String encrypteToParams(String url, LinkedHashMap<String, String> pairs, boolean isAddImToken)
			throws Exception {

		// Builds url?fixed client fields&user_id&source[&im_token]&pairs, with the pairs in
		// insertion order. Keys and values are appended as given, not url-encoded. Throws before
		// any encryption when an im token is requested but the SDK holds none.
		StringBuilder encryptedParam = new StringBuilder();
		encryptedParam.append(url);

		encryptedParam.append("?client_version=" + AndroidUtil.getVersionName(App.getApp()));
		encryptedParam.append("&os_type=android");
		encryptedParam.append("&os_version=" + AndroidUtil.getSystemVersion());
		encryptedParam.append("&client_type=" + "app_cat");
		encryptedParam.append("&appid=" + "YOUR_APP_ID");
		encryptedParam.append("&device_id=" + com.dortefen.client.framework.utils.AndroidUtil.getDeviceId(App.getApp()));

		encryptedParam.append("&user_id=" + User.getInstance().getUid());

		encryptedParam.append("&source=" + IMSDKMgr.getCurrentSource());
		if (isAddImToken) {
			encryptedParam.append("&im_token=");
			if (TextUtils.isEmpty(IMSDKMgr.getIMToken())) {
				throw new Exception("im token cannot be null");
			} else {
				encryptedParam.append(IMSDKMgr.getIMToken());
			}
		}

		for (Map.Entry<String, String> entry : pairs.entrySet()) {
			encryptedParam.append("&");
			encryptedParam.append(entry.getKey());
			encryptedParam.append("=");
			encryptedParam.append(entry.getValue());
		}

		String srcString = encryptedParam.toString();
		IMLog.log("[encrypteToParams (1)] srcString length : " + srcString.length());

		// The signature is sha1 of the salt prefixed to the whole string, url included, then sha1
		// again with the salt appended. It is computed before key is appended, so key is not part
		// of what it covers.
		String shaStr = CommTools.sha1(CommTools.sha1("YOUR_SIGN_SALT" + srcString) + "YOUR_SIGN_SALT");

		encryptedParam.append("&key=" + shaStr);

		// Cuts everything up to and including the first '?', so only the query, with key last, is
		// encrypted; the url itself is not in the result.
		encryptedParam.delete(0, encryptedParam.indexOf("?") + 1);
		IMLog.log("[encrypteToParams (2)] result length : " + encryptedParam.length());

		// The query bytes, in the platform default charset, are encrypted with the IM AES key from
		// BusinessKeyUtils, then Base64-encoded without line breaks.
		AESUtils encryptor = new AESUtils();
		encryptor.encryptKey(BusinessKeyUtils.getIMAESKeyFromJava());
		byte[] result = encryptor.encrypt(encryptedParam.toString().getBytes());

		// 替换无效的url字符
		return Base64.encodeToString(result, Base64.NO_WRAP).replace("+", "-").replace("/", "_");
	}

	/**
	 * @param duration 单位秒s
	 */
	public static String getCallDuration(int duration) {
		// Formats seconds as mm:ss under an hour and hh:mm:ss from an hour up. For example, 45
		// gives 00:45 and 125 gives 02:05. 3725 gives 62 minutes, then 01:02:05.
		int hour = 0;
		int minute = 0;
		int second = 0;
		if (duration <= 59) {
			second = duration;
			return "00:" + fillZero(second);
		} else {
			minute = duration / 60;
			second = duration % 60;
			if (minute <= 59) {
				return fillZero(minute) + ":" + fillZero(second);
			} else {
				hour = minute / 60;
				minute = minute % 60;
				return fillZero(hour) + ":" + fillZero(minute) + ":" + fillZero(second);
			}
		}

	}

	private static String fillZero(int duration) {
		// Pads values up to 9 to two digits: 7 gives 07, while 12 stays 12.
		if (duration <= 9) {
			return "0" + duration;
		} else {
			return duration + "";
		}
	}

	public static Object getObjectFromRemark(Remark remark, String key) {
		// Returns null when the key or the remark text is empty, when the remark is null, when the
		// text is not valid JSON, or when the key is absent. Otherwise it returns the raw JSON
		// value, which may be of any JSON type.
		Object result = null;
		if (StringUtils.isEmpty(key) || remark == null || StringUtils.isEmpty(remark.remark)) {
			return result;
		}

		try {
			JSONObject remarkJsonObject = new JSONObject(remark.remark);
			result = remarkJsonObject.opt(key);
		} catch (JSONException e) {
		}
		return result;
	}

	public static int getChatMarkStatusFromRemark(Remark remark) {
		int status = -1;
		// Returns -1 when the key is missing. The value's string form is parsed with -1 as the
		// fallback, so both a JSON number and a numeric string work.
		Object obj = getObjectFromRemark(remark, CHAT_MARK_FLAG_KEY);
		if (obj != null) {
			status = NumberUtils.parseInt(obj.toString(), -1);
		}
		return status;
	}

	public static void addChatMarkLabel(ViewGroup container, int status) {
		// Statuses 0 and below add nothing.
		if (status <= 0) {
			return;
		}
		Context context = container.getContext();
		int marginV = DensityUtil.dip2px(context, 2f);
		int marginH = DensityUtil.dip2px(context, 4.5f);
		TextView textView = new TextView(context);
		textView.setIncludeFontPadding(false);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(context.getResources().getColor(R.color.white));
		textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f);
		textView.setPadding(marginH, marginV, marginH, marginV);

		int color = getChatMarkStatusLabelBgColor(status);
		// mutate() gives this label its own drawable state, so setting the color does not change
		// other views using the same resource. The color is applied only when the resource is a
		// GradientDrawable.
		Drawable drawable = context.getResources().getDrawable(R.drawable.job_chat_mark_status_label_bg).mutate();
		if (drawable instanceof GradientDrawable) {
			((GradientDrawable) drawable).setColor(context.getResources().getColor(color));
		}
		textView.setBackground(drawable);

		String text = getChatMarkStatusText(status);
		textView.setText(text);
		// The view is added only for statuses with text (1, 2, 3 and 5); any other positive status
		// builds a view and drops it.
		if (StringUtils.isNotEmpty(text)) {
			container.addView(textView);
		}
	}


	public static int getChatMarkStatusLabelBgColor(int status) {
		int color;
		// Statuses 2, 3 and 5 have their own color; every other value, status 1 included, gets
		// color_65bd4f.
		if (status == 2) {
			color = R.color.color_F5C142;
		} else if (status == 3) {
			color = R.color.color_FF704F;
		} else if (status == 5) {
			color = R.color.color_9fa4b0;
		} else {
			color = R.color.color_65bd4f;
		}
		return color;
	}

	public static String getChatMarkStatusText(int status) {
		// Returns empty text for any status other than 1, 2, 3 and 5, which addChatMarkLabel uses
		// to skip the label.
		String text = "";
		if (status == 2) {
			text = "待定";
		} else if (status == 3) {
			text = "不合适";
		} else if (status == 5) {
			text = "未接通";
		} else if (status == 1) {
			text = "可面试";
		}
		return text;
	}
}
