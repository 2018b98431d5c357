/*
 * Sets the gravity of a RelativeLayout from an attribute map, after the ViewGroup attributes
 * inherited through super. The proxy shares one lazily created Property instance across the
 * RelativeLayout views it configures.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DURelativeLayoutProxy extends BaseProxy<RelativeLayout> {

	public DURelativeLayoutProxy() {

	}

	public DURelativeLayoutProxy(RelativeLayout obj) {
		super(obj);
	}

	@Override
	public void initProperty(Context context, View view,
			Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	public static class Property extends DUViewGroupProxy.Property implements
			DUViewInterface {
		private static Property instance;

		public static Property getInstance() {
			if (instance == null) {
				instance = new Property();
			}
			return instance;
		}

		@Override
		public void initProperty(Context context, View view,
				Map<String, String> BaseProperty) {
			super.initProperty(context, view, BaseProperty);

			// 配置相关属性
			RelativeLayout relativeLayout = (RelativeLayout) view;
			if (BaseProperty.containsKey("gravity")) {
				// DUViewProxy.getGravity converts the text into the int flags that setGravity
				// takes; without the key, the layout's gravity is left as it was.
				relativeLayout.setGravity(DUViewProxy.getGravity(BaseProperty.get("gravity")));
			}
		}
	}

}
