/*
 * Sets the fillViewport flag of a ScrollView, after the FrameLayout rules for foreground gravity
 * and measureAllChildren inherited through super. The proxy forwards to a Property singleton that
 * extends the FrameLayout one.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ScrollView;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUScrollViewProxy extends BaseProxy {

	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	public static class Property extends DUFrameLayoutProxy.Property implements DUViewInterface {

		private static Property instance;

		public static Property getInstance() {
			if (instance == null) {
				instance = new Property();
			}
			return instance;
		}

		@Override
		public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
			super.initProperty(context, view, BaseProperty);
			// 配置相关属性
			ScrollView scrollView = (ScrollView) view;
			if (BaseProperty.containsKey("fillViewport")) {
				String fillViewport = BaseProperty.get("fillViewport");
				// Only "true" or "false", in any case, change the flag; with true, content shorter
				// than the ScrollView is stretched to fill the viewport.
				if ("true".equalsIgnoreCase(fillViewport)) {
					scrollView.setFillViewport(true);
				} else if ("false".equalsIgnoreCase(fillViewport)) {
					scrollView.setFillViewport(false);
				}
			}
		}

	}
}
