/*
 * Plugin named Detect that handles "auth" by putting the request's order id into FaceSession and
 * its "as" action list into an intent, then opening FaceActivity. The static resultCallback on
 * FaceActivity carries the JavaScript callback for the later reply.
 */
package com.dortefen.xxzl.face.p;

import android.content.Intent;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;
import com.dortefen.xxzl.face.FaceActivity;
import com.dortefen.xxzl.face.FaceSession;
import com.dortefen.xxzl.face.JsCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public class Detect extends BasePlugin {

    public Detect(Engine engine, PageInterface pi) {
        super(engine, pi);
    }

    @Override
    public String getName() {
        return "Detect";
    }

    @Override
    public String handleCommand(String url, JSONObject paramsJsonObj, CallBackFunction func) {
        JsCallback jsCallback = new JsCallback(func);
        // Any other command returns null and never calls func.
        if (url.equals("auth")) {
            // A stored callback means a session is already running, so the new request returns
            // without any reply.
            if (FaceActivity.resultCallback != null) {
                return null;
            }
            // The callback and order id are set before "as" is checked, so on a 502 reply
            // resultCallback is cleared again.
            FaceActivity.resultCallback = jsCallback;
            FaceSession.orderId = paramsJsonObj.optString("orderId");
            Intent intent = new Intent(getActivity(), FaceActivity.class);
            JSONArray as = paramsJsonObj.optJSONArray("as");
            if (as == null) {
                FaceActivity.resultCallback = null;
                jsCallback.respond(502, "参数有误", null);
                return null;
            }
            // optInt gives 0 for entries that are not numbers, so every slot gets a value; an
            // empty array gives an empty actions array, and the activity still starts.
            int[] actions = new int[as.length()];
            for (int i = 0; i < as.length(); i++) {
                actions[i] = as.optInt(i);
            }
            intent.putExtra("as", actions);
            getActivity().startActivity(intent);
        }

        return null;
    }
}
