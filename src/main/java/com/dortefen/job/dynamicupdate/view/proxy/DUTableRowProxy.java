/*
 * Applies attributes to TableRow views through the LinearLayout rules for gravity and orientation,
 * with no keys of its own; the proxy forwards initProperty to a single lazily created Property.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.TableRow;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUTableRowProxy extends BaseProxy<TableRow> {

	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	public static class Property extends DULinearLayoutProxy.Property implements DUViewInterface {
		private static Property instance;
	
		/**
		 * Created on first use, then reused for each TableRow view that is configured.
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
