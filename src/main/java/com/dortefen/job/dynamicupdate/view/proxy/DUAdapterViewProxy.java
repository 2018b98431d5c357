/*
 * Applies attribute maps to AdapterView instances by handing them to a lazily created Property
 * singleton that inherits the ViewGroup attribute rules and adds none of its own.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUAdapterViewProxy extends BaseProxy<AdapterView> {

	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	static class Property extends DUViewGroupProxy.Property implements DUViewInterface {
		
		private static Property instance;

		/**
		 * Each Property class declares its own static instance, so this returns the AdapterView
		 * singleton and not the ViewGroup one.
		 */
		public static Property getInstance() {
			if (instance == null) {
				instance = new Property();
			}
			return instance;
		}
		@Override
		public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
			super.initProperty(context, view, BaseProperty);
		}
	}
}
