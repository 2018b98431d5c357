/*
 * Holds a static registry from layout tag names to the view class to create and the proxy class
 * paired with it. The registry starts with eighteen built-in entries and can be extended or
 * overridden at runtime through add, and callers look up either class by the tag string.
 */
package com.dortefen.job.dynamicupdate.view;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabWidget;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dortefen.job.dynamicupdate.view.proxy.DUButtonProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUCheckBoxProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUCompoundButtonProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUEditTextProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUFrameLayoutProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUGridViewProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUImageViewProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DULinearLayoutProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUListViewProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DURelativeLayoutProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUScrollViewProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUTableLayoutProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUTableRowProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUTextViewProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUToggleButtonProxy;
import com.dortefen.job.dynamicupdate.view.proxy.DUViewProxy;
import com.dortefen.job.dynamicupdate.view.tabhost.DUTabHost;

import java.util.HashMap;
import java.util.Map;

public class DUViewFactory {

	/**
	 * Pairs the view class to instantiate with its proxy class; both fields are public and can be
	 * reassigned.
	 */
	public static class ViewModule {
        public Class name;
        public Class proxyName;

        public ViewModule(Class name, Class proxyName) {
            this.name = name;
            this.proxyName = proxyName;
        }

        public ViewModule() {
        }
    }

    /**
     * Double-brace initialization fills an anonymous HashMap subclass once, when the class is
     * loaded.
     */
    private static final Map<String, ViewModule> LABEL_VIEWS = new HashMap<String, ViewModule>() {{
        put("LinearLayout", new ViewModule(LinearLayout.class, DULinearLayoutProxy.class));
        put("RelativeLayout", new ViewModule(RelativeLayout.class, DURelativeLayoutProxy.class));
        put("FrameLayout", new ViewModule(FrameLayout.class, DUFrameLayoutProxy.class));
        put("TextView", new ViewModule(TextView.class, DUTextViewProxy.class));
        put("EditText", new ViewModule(EditText.class, DUEditTextProxy.class));
        put("View", new ViewModule(View.class, DUViewProxy.class));
        put("ImageView", new ViewModule(ImageView.class, DUImageViewProxy.class));
        put("Button", new ViewModule(Button.class, DUButtonProxy.class));
        put("ScrollView", new ViewModule(ScrollView.class, DUScrollViewProxy.class));
        put("ToggleButton", new ViewModule(ToggleButton.class, DUToggleButtonProxy.class));
        put("CheckBox", new ViewModule(CheckBox.class, DUCheckBoxProxy.class));
        // ListView builds a DUListView and TabHost a DUTabHost, while TabHost reuses the
        // FrameLayout proxy and TabWidget the LinearLayout proxy.
        put("ListView", new ViewModule(DUListView.class, DUListViewProxy.class));
        put("TableLayout", new ViewModule(TableLayout.class, DUTableLayoutProxy.class));
        put("TableRow", new ViewModule(TableRow.class, DUTableRowProxy.class));
        put("GridView", new ViewModule(GridView.class, DUGridViewProxy.class));
        put("CompoundButton", new ViewModule(CompoundButton.class, DUCompoundButtonProxy.class));
        put("TabHost", new ViewModule(DUTabHost.class, DUFrameLayoutProxy.class));
        put("TabWidget", new ViewModule(TabWidget.class, DULinearLayoutProxy.class));
    }};

    public static Class getName(String type) {
        // An unregistered type has no entry, so this throws NullPointerException rather than
        // returning null.
        return LABEL_VIEWS.get(type).name;
    }

    public static Class getProxyClass(String type) {
        // Same lookup as getName, with the same NullPointerException for unregistered types.
        return LABEL_VIEWS.get(type).proxyName;
    }

    //提供一个增加的方法
    public static void add(String type, Class ViewName, Class ViewProxyName) {
        // Replaces any existing entry, so a built-in tag such as TextView can be remapped; every
        // later lookup in the process sees the new classes.
        ViewModule viewModule = new ViewModule(ViewName, ViewProxyName);
        LABEL_VIEWS.put(type, viewModule);
    }
}
