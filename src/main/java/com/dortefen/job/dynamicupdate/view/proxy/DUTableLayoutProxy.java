/*
 * Applies attributes to a TableLayout by reusing the LinearLayout rules for gravity and
 * orientation through super; it reads no TableLayout-specific keys.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUTableLayoutProxy extends BaseProxy<TableLayout> {

	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	public static class Property extends DULinearLayoutProxy.Property implements DUViewInterface {
		private static Property instance;

		/**
		 * Each Property class keeps its own static instance, so this returns the TableLayout
		 * singleton and not the LinearLayout one.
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
			
			TableLayout tableLayout = (TableLayout) view;
		}
	}
}
