/*
 * Shows a short toast with the command's "message" field under the plugin name "Toast"; it never
 * calls the callback and always returns "".
 */
package com.dortefen.xxzl.common.kolkie.plugin;

import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;

import org.json.JSONObject;

public class JsToast extends BasePlugin {

	public JsToast(Engine engine, PageInterface pageInterface) {
		super(engine, pageInterface);
	}

	@Override
	public String getName() {
		return "Toast";
	}

	@Override
	public String handleCommand(String action, JSONObject obj, CallBackFunction callback) {
		// With no parameters or no activity nothing is shown.
		if (obj == null || getActivity() == null) {
			return "";
		}
		
		ShadowToast.show(Toast.makeText(getActivity(), obj.optString("message"), Toast.LENGTH_SHORT));

		return "";
	}

}
