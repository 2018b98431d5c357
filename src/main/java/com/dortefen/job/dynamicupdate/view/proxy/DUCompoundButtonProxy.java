/*
 * Sets the checked state and button drawable of a CompoundButton from an attribute map, after the
 * inherited Button and TextView rules have run. The proxy forwards to a shared Property singleton,
 * which calls super first, so these two keys are applied last.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUCompoundButtonProxy extends BaseProxy<CompoundButton>{
	
	public DUCompoundButtonProxy(){
		
	}
	
	public DUCompoundButtonProxy(CompoundButton obj){
		super(obj);
	}

	@Override
	public void initProperty(Context context, View view,
			Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}
	
	public static class Property extends DUButtonProxy.Property implements DUViewInterface {
		private static Property instance;
	
		public static Property getInstance() {
			if (instance == null) {
				instance = new Property();
			}
			return instance;
		}
		@Override
		public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
			// Runs first so inherited attributes are set before checked and button; the cast below
			// throws ClassCastException if view is not a CompoundButton.
			super.initProperty(context, view, BaseProperty);
			
			// 配置相关属性
			CompoundButton compoundButton = (CompoundButton) view;
			// Only the text "true", in any case, checks the button; any other value, such as
			// "yes", unchecks it.
			if (BaseProperty.containsKey("checked")) {
				if (BaseProperty.get("checked").equalsIgnoreCase("true")) {
					compoundButton.setChecked(true);
				} else {
					compoundButton.setChecked(false);
				}
			}
			// The value is resolved by getResIdByString, and the resulting id is set as the button
			// drawable.
			if (BaseProperty.containsKey("button")) {
				compoundButton.setButtonDrawable(getResIdByString(BaseProperty
						.get("button")));
			}
		}
	}

}
