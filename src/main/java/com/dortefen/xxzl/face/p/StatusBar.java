/*
 * Plugin whose "setColor" command changes the hosting activity's status bar. When "dark" is given,
 * it switches the bar icons between dark and light, first with the platform light-status-bar flag
 * and then with two vendor window flags reached by reflection. It can also set the bar colour and
 * replace the decor view's system UI flags. The callback receives "1" after every command,
 * whatever the url.
 */
package com.dortefen.xxzl.face.p;

import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dortefen.xxzl.common.kolkie.CallBackFunction;
import com.dortefen.xxzl.common.kolkie.Engine;
import com.dortefen.xxzl.common.kolkie.PageInterface;
import com.dortefen.xxzl.common.kolkie.plugin.BasePlugin;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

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
    public String handleCommand(String url, JSONObject paramsJsonObj, CallBackFunction func) {
        if (url.equals("setColor")) {
            if (paramsJsonObj.has("dark")) {
                Window window = getActivity().getWindow();
                boolean dark = paramsJsonObj.optBoolean("dark");
                // The light-status-bar flag asks for dark icons and exists only from API 23 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    if (decorView != null) {
                        int vis = decorView.getSystemUiVisibility();
                        if (dark) {
                            vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        } else {
                            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                        }
                        decorView.setSystemUiVisibility(vis);
                    }
                }
                // The class and field are looked up by name; where they are absent, the lookup
                // throws and the empty catch turns this step into a no-op.
                if (window != null) {
                    Class clazz = window.getClass();
                    try {
                        int darkModeFlag = 0;
                        Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                        darkModeFlag = field.getInt(layoutParams);
                        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                        if (dark) {   //状态栏亮色且黑色字体
                            // setExtraFlags(value, mask) sets the masked bit when dark is true and
                            // clears it otherwise.
                            extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
                        } else {        //清除黑色字体
                            extraFlagField.invoke(window, 0, darkModeFlag);
                        }
                    } catch (Exception e) {

                    }
                }
                // Same approach through a field of WindowManager.LayoutParams: the bit is read
                // from a static field, set or cleared in the instance flags, and the attributes
                // are written back to the window.
                if (window != null) {
                    try {
                        WindowManager.LayoutParams e = window.getAttributes();
                        Field ex = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                        ex.setAccessible(true);
                        darkFlag.setAccessible(true);
                        int bit = ex.getInt((Object) null);
                        int value = darkFlag.getInt(e);
                        if (dark) {
                            value |= bit;
                        } else {
                            value &= ~bit;
                        }

                        darkFlag.setInt(e, value);
                        window.setAttributes(e);
                    } catch (Exception e3) {

                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && paramsJsonObj.has("color")) {
                // Color.parseColor throws IllegalArgumentException for an unrecognised string,
                // which leaves this method before the callback runs.
                getActivity().getWindow().setStatusBarColor(Color.parseColor(paramsJsonObj.optString("color")));
            }

            if (paramsJsonObj.has("systemUiVisibility")) {
                // This replaces every system UI flag, so it overrides the light-status-bar bit set
                // above.
                getActivity().getWindow().getDecorView().setSystemUiVisibility(paramsJsonObj.optInt("systemUiVisibility"));
            }
        }
        func.onCallBack("1");
        return null;
    }
}
