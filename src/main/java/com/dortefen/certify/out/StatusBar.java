/*
 * Plugin whose setColor action changes the host window's status bar from request fields. "dark"
 * toggles dark mode through StatusBarDarkMode, "color" sets the bar color on Lollipop and later,
 * and "systemUiVisibility" sets the decor view flags. Each key is applied only when present. Any
 * other action changes nothing, but the callback is still answered with "1".
 */
package com.dortefen.certify.out;

import android.graphics.Color;
import android.os.Build;

import com.dortefen.certify.helper.StatusBarDarkMode;
import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;

import org.json.JSONObject;

public class StatusBar extends BasePlugin {

    public StatusBar(Engine engine, PageInterface pi) {
        super(engine, pi);
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String handleCommand(String action, JSONObject jData, CallBackFunction callBackFunction) {
        if (getActivity() == null) return "";

          if (action.equals("setColor")) {
            if (jData.has("dark")) {
                StatusBarDarkMode.setStatusBarDark(getActivity().getWindow(), jData.optBoolean("dark"));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && jData.has("color")) {
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything else; nothing here catches it.
                getActivity().getWindow().setStatusBarColor(Color.parseColor(jData.optString("color")));
            }
            if (jData.has("systemUiVisibility")) {
                // Replaces all visibility flags with the given int rather than adding to them.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(jData.optInt("systemUiVisibility"));
            }
        }
        // Reached for every action once an activity exists, including a setColor call with none of
        // the keys.
        if (callBackFunction != null) {
            callBackFunction.onCallBack("1");
        }
        return null;
    }
}
