/*
 * Sets gravity and orientation on a LinearLayout from an attribute map, after the inherited
 * ViewGroup attributes. Its Property singleton is the parent of the TableLayout and TableRow
 * rules, which get these two keys through super.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DULinearLayoutProxy extends BaseProxy<LinearLayout>{
	
	public DULinearLayoutProxy(){
		
	}
	
	public DULinearLayoutProxy(LinearLayout obj){
		super(obj);
	}

	@Override
	public void initProperty(Context context, View view,
			Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}
	
	public static class Property extends DUViewGroupProxy.Property implements DUViewInterface {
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
			LinearLayout linearLayout = (LinearLayout) view;

			if (BaseProperty.containsKey("gravity")) {
				// DUViewProxy.getGravity converts the text into the int flags that setGravity uses
				// to place the children.
				linearLayout.setGravity(DUViewProxy.getGravity(BaseProperty.get("gravity")));
			}
			if (BaseProperty.containsKey("orientation")) {
				String orientation = BaseProperty.get("orientation");
				// Compared without case; any value other than horizontal or vertical leaves the
				// orientation unchanged.
				if (orientation.equalsIgnoreCase("horizontal")) {
					linearLayout.setOrientation(LinearLayout.HORIZONTAL);
				} else if (orientation.equalsIgnoreCase("vertical")) {
					linearLayout.setOrientation(LinearLayout.VERTICAL);
				}
			}
		}
	}

}
