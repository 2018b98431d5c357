/*
 * Turns a command sent from JavaScript into fields for native dispatch. initWithJSONString accepts
 * raw JSON or Base64 of it, reads the target fields, converts the typed argument list and builds a
 * chain of SubRevoke levels from nested sub_revoke objects. Callers run initWithJSONString first
 * and then read the getters.
 */
package com.dortefen.job.dynamicupdate.protocol;

import android.util.Base64;
import android.util.Log;

import com.dortefen.job.dynamicupdate.converter.Converter;
import com.dortefen.job.dynamicupdate.converter.ConverterFactory;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * javascript通过协议的方式接口调用native端的数据封装类。
 */
public class ProtocolParser {

	private static final String TAG = "ProtocolParser";
	/**
	 * view
	 */
	public static final String TYPE_VIEW = "view";
	/**
	 * activity
	 */
	public static final String TYPE_ACTIVITY = "activity";
	/**
	 * fragment
	 */
	public static final String TYPE_FRAGMENT = "fragment";
	/**
	 * dialog
	 */
	public static final String TYPE_DIALOG = "dialog";
	/**
	 * static methods
	 */
	public static final String TYPE_STATIC = "static";

	private static final String JS_CMD_TYPE = "type";
	private static final String JS_CMD_METHOD = "method";
	private static final String JS_CMD_FIELD = "field";//下一层的数据
	private static final String JS_CMD_CLASS_NAME = "classname";
	private static final String JS_CMD_ACTIVITY_NAME = "activityname";
	private static final String JS_CMD_FRAGMENT_NAME = "fragmentname";
	private static final String JS_CMD_VIEW_ID = "viewid";
	private static final String JS_CMD_ARGS = "args";
	private static final String JS_CMD_SESSION_ID = "sessionid";
	private static final String JS_CMD_NEED_RETURN = "needreturn";
	private static final String JS_CMD_SUB_REVOKE = "sub_revoke";

	private String type;//分发的类型
	private String method;//方法名
	private String className;//类名
	private String activityName;//activity的类名
	private String fragmentName;//fragment的类名
	private String viewId;//虚拟节点的ID
	private String sessionId;//依赖于JS层每次调用传过来的

	/**
	 * args params of method
	 * 第一个是数组，参数的类型，第二个参数也是object类型，参数的对应
	 */
	private Object[] revokeArgs = new Object[2];
	/**
	 * Kept as the raw text; needReturn() interprets it.
	 */
	private String needReturn;
	private SubRevoke subRevoke;

	public SubRevoke getSubRevoke() {
		return subRevoke;
	}

	public String getType() {
		return type;
	}

	public String getMethod() {
		return method;
	}

	public String getClassName() {
		return className;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getFragmentName() {
		return fragmentName;
	}

	public String getViewId() {
		return viewId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public Object[] getRevokeArgs() {
		return revokeArgs;
	}

	/**
	 * Only the exact text "true" counts; a missing key, "True" or "1" all give false.
	 */
	public boolean needReturn() {
		return "true".equals(needReturn);
	}

	public void initWithJSONString(String jsonString) {
		try {
			// A blank input makes substring throw, and the catch below logs it.
			String firstHead = jsonString.trim().substring(0, 1);//获取首字符,不是{则按base64解码
			if (!firstHead.equals("{")) {
				// Decodes the original, untrimmed text; padding whitespace is tolerated by the
				// decoder rather than trimmed here.
				byte[] bytes = Base64.decode(jsonString, Base64.DEFAULT);
				jsonString = new String(bytes, "UTF-8");
			}
			Log.d(TAG, "native receive data:" + jsonString);
			JSONObject obj = new JSONObject(jsonString);
			// optString yields "" for absent keys, so after a successful parse the getters return
			// empty strings rather than null.
			type = obj.optString(JS_CMD_TYPE);
			method = obj.optString(JS_CMD_METHOD);
			className = obj.optString(JS_CMD_CLASS_NAME);
			activityName = obj.optString(JS_CMD_ACTIVITY_NAME);
			fragmentName = obj.optString(JS_CMD_FRAGMENT_NAME);
			viewId = obj.optString(JS_CMD_VIEW_ID);
			sessionId = obj.optString(JS_CMD_SESSION_ID);
			needReturn = obj.optString(JS_CMD_NEED_RETURN);
			Object[] args = parserArgs(obj.optJSONArray(JS_CMD_ARGS));
			// With no args, or an empty list, revokeArgs keeps its earlier contents, which are two
			// nulls on a fresh instance.
			if (args != null) {
				revokeArgs[0] = args[0];
				revokeArgs[1] = args[1];
			}
			// sub revoke
			JSONObject subRevoke = obj.optJSONObject(JS_CMD_SUB_REVOKE);
			// Without sub_revoke, getSubRevoke stays null.
			if (subRevoke != null) {
				this.subRevoke = new SubRevoke();
				parserSubRevoke(subRevoke, this.subRevoke);
			}

		} catch (Exception e) {
			// Any failure ends parsing here, so fields after the failing step keep their previous
			// values.
			Log.e(TAG, "convert json to ProtocolParser Error! :" + jsonString, e);
		}

	}

	/**
	 * Fills one level and recurses into its own sub_revoke. For example,
	 * {"method":"a","sub_revoke":{"field":"b"}} gives a level with method "a" whose child has
	 * field "b" and method "".
	 */
	private void parserSubRevoke(JSONObject obj, SubRevoke subRevoke) {
		if (obj == null || subRevoke == null)
			return;
		//子层的调用
		JSONObject jsonObject = obj.optJSONObject(JS_CMD_SUB_REVOKE);

		Object[] args = parserArgs(obj.optJSONArray(JS_CMD_ARGS));
		if (args != null) {
			subRevoke.revokeArgs[0] = args[0];
			subRevoke.revokeArgs[1] = args[1];
		}
		subRevoke.method = obj.optString(JS_CMD_METHOD);
		subRevoke.field = obj.optString(JS_CMD_FIELD);
		if (jsonObject != null) {
			subRevoke.child = new SubRevoke();
			parserSubRevoke(jsonObject, subRevoke.child);
		}
	}

	/**
	 * 将参数解析出具体的类型和值。
	 */
	private Object[] parserArgs(JSONArray argsArray) {
		// Returns null for an absent or empty list, which callers treat as "leave the arguments
		// unchanged".
		if (argsArray == null || argsArray.length() == 0)
			return null;
		Class<?>[] argsTypes = new Class[argsArray.length()];
		Object[] argsValues = new Object[argsArray.length()];
		for (int i = 0; i < argsArray.length(); i++) {
			// Each entry is expected to be an object with type and value; a non-object gives null
			// here, and the resulting exception aborts initWithJSONString.
			JSONObject argsObj = argsArray.optJSONObject(i);
			String typeStr = argsObj.optString(JS_CMD_TYPE);
			// The converter chosen by the type string supplies both the Java class and the parsed
			// value.
			Converter converter = ConverterFactory.getConverter(typeStr);
			argsTypes[i] = converter.getType(typeStr);
			argsValues[i] = converter.convert(argsObj.optString("value"));
		}
		// Two parallel arrays: for two entries, args[0] holds two Class objects and args[1] two
		// values, where index i describes the i-th entry.
		Object[] args = new Object[2];
		args[0] = argsTypes;
		args[1] = argsValues;
		return args;
	}

	/**
	 * One level of a nested call: its method or field, arguments in the same two-slot layout, and
	 * the next level in child.
	 */
	public static class SubRevoke {

		public Object[] revokeArgs = new Object[2];
		public String method;
		public String field;
		public SubRevoke child;

	}

}
