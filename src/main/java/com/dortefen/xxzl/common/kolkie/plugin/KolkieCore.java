/*
 * Handles the "Core" commands that let page script drive the hosting activity: launching intents
 * for a result, checking and requesting runtime permissions, setting the result, finishing,
 * pressing back and opening another page. Answers go through the callback and the return value is
 * always "". The overrideBack flag set by script is read by onBack, so the host can pass the back
 * key to the page as an "onBack" message.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.utils.PermissionCheck;

import org.json.JSONArray;
import org.json.JSONObject;

public class KolkieCore extends BasePlugin {

	public static final String NAME = KolkieCore.class.getName();
	private boolean overrideBack = false;

	public KolkieCore(Engine engine, PageInterface pageInterface) {
		super(engine, pageInterface);
	}

	/**
	 * Below API 23 permissions are granted at install time, so this reports PERMISSION_GRANTED
	 * without asking the system.
	 */
	private int checkSelfPermission(String permission) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			return getActivity().checkSelfPermission(permission);
		}

		return PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * The launch goes through the page's fragment so that the result is delivered to that
	 * fragment; with no fragment the intent is dropped without any reply.
	 */
	private void startActivityForResult(Intent intent, int requestCode) {
		Fragment frg = getGapInterface().getFragment();
		if (frg != null) {
			frg.startActivityForResult(intent, requestCode);
		}
	}

	@Override
	public String getName() {
		return "Core";
	}

	@Override
	public String handleCommand(String action, final JSONObject obj, final CallBackFunction callback) {
		if (getActivity() == null) {
			return "";
		}

		// Most actions match case-insensitively, but "back" and "startWeb" must match exactly.
		if ("startActivity".equalsIgnoreCase(action)) {
			// A missing requestCode becomes 0.
			int requestCode = obj.optInt("requestCode");
			Intent i = new Intent();
			String className = obj.optString("class");
			// Each intent part is set only when the field is present. For example,
			// {"actionName":"android.intent.action.VIEW","data":"..."} gives an implicit intent,
			// while "class" names a component inside this app's package.
			if (!TextUtils.isEmpty(className)) {
				i.setClassName(getActivity(), className);
			}
			String actionName = obj.optString("actionName");
			if (!TextUtils.isEmpty(actionName)) {
				i.setAction(actionName);
			}
			String type = obj.optString("type");
			if (!TextUtils.isEmpty(type)) {
				i.setType(type);
			}
			JSONArray catArray = obj.optJSONArray("category");
			if (catArray != null && catArray.length() > 0) {
				for (int k = 0; k < catArray.length(); k++) {
					i.addCategory(catArray.optString(k));
				}
			}
			String data = obj.optString("data");
			if (!TextUtils.isEmpty(data)) {
				i.setData(Uri.parse(data));
			}

			startActivityForResult(i, requestCode);
		} else if ("checkPermission".equalsIgnoreCase(action)) {
			// The reply is the PackageManager constant as text, "0" for granted and "-1" for
			// denied.
			callback.onCallBack("" + checkSelfPermission(obj.optString("permission")));
		} else if ("overrideBack".equalsIgnoreCase(action)) {
			overrideBack = obj.optBoolean("override");
		} else if ("requestPermission".equalsIgnoreCase(action)) {
			JSONArray arr = obj.optJSONArray("permission");

			// Without a "permission" array the command ends and no callback is made.
			if (arr == null) {
				return "";
			}

			String[] permissions = new String[arr.length()];

			for (int k = 0; k < permissions.length; k++) {
				permissions[k] = arr.optString(k);
			}

			PermissionCheck.checkAndrequestPermission(mEngine.getActivity(), new PermissionCheck.PermissionCallback() {
				@Override
				public void onResult(boolean result) {
					callback.onCallBack(String.valueOf(result));
				}
			}, permissions);

		} else if ("finish".equalsIgnoreCase(action)) {
			if (getActivity() != null) {
				if (obj != null) {
					Intent intent = new Intent();

					// Extras that the activity received under "extKolkie" are copied into the
					// result, so the caller gets its own data back together with msg and ext.
					if (getActivity().getIntent().getBundleExtra("extKolkie") != null) {
						intent.putExtras(getActivity().getIntent().getBundleExtra("extKolkie"));
					}

					intent.putExtra("msg", obj.optString("msg"));
					intent.putExtra("ext", obj.optString("ext"));
					// "code" becomes the result code; when it is missing the code is 0, which
					// equals RESULT_CANCELED.
					getActivity().setResult(obj.optInt("code"), intent);
				}

				getActivity().finish();
			}
		} else if ("setResult".equalsIgnoreCase(action)) {
			if (getActivity() != null && obj != null) {
				Intent intent = new Intent();

				if (getActivity().getIntent().getBundleExtra("extKolkie") != null) {
					intent.putExtras(getActivity().getIntent().getBundleExtra("extKolkie"));
				}

				intent.putExtra("msg", obj.optString("msg"));
				intent.putExtra("ext", obj.optString("ext"));
				getActivity().setResult(obj.optInt("code"), intent);
			}
		} else if (action.equals("back")) {
			getActivity().onBackPressed();
		} else if (action.equals("startWeb")) {
			mGapInterface.startPage(obj.optString("url"));
		}

		return "";
	}

	/**
	 * Called by the host on a back press. When the page has claimed the key, an "onBack" message
	 * is sent to it and true is returned so the caller knows the page handles it.
	 */
	public boolean onBack() {

		if (overrideBack) {
			sendEvent(createMessage("onBack", null));
		}

		return overrideBack;
	}

}
