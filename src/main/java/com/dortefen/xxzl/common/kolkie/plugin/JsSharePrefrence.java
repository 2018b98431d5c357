/*
 * Lets page script store and read strings in the app's private "kolkie" preferences under the
 * plugin name "OS". The preferences are opened once, at construction. handleCommand writes on
 * "save" and reads on any other action, sends the result through the callback, and returns an
 * empty string.
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;

import org.json.JSONObject;

public class JsSharePrefrence extends BasePlugin {

	private SharedPreferences mSharedPreferences = null;

	public JsSharePrefrence(Engine engine, PageInterface pageInterface) {
		super(engine, pageInterface);
		if (engine.getActivity() != null) {
			mSharedPreferences = engine.getActivity().getSharedPreferences("kolkie", Context.MODE_PRIVATE);
		}
	}

	@Override
	public String getName() {
		return "OS";
	}

	@Override
	public String handleCommand(String action, JSONObject obj,
			CallBackFunction callback) {
		// If the engine had no activity when this plugin was built, every command is ignored and
		// the callback is never called.
		if (mSharedPreferences == null) {
			return "";
		}

		String value;
		if (action.equals("save")) {
			SharedPreferences.Editor editor = mSharedPreferences.edit();
			editor.putString(obj.optString("name"), obj.optString("value"));
			// commit writes synchronously, so the value is already stored when "true" is sent
			// back.
			editor.commit();
			value = "true";
		} else {
			// A read of a key that was never saved yields "", and so does a missing "name" field.
			value = mSharedPreferences.getString(obj.optString("name"), "");
		}

		callback.onCallBack(value);

		return "";
	}

}
