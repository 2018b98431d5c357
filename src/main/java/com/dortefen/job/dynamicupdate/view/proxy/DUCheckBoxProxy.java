/*
 * Applies attributes to CheckBox views by inheriting the CompoundButton rules, so the checked and
 * button keys work here with no extra keys of its own.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUCheckBoxProxy extends BaseProxy<CheckBox>{
	
	public DUCheckBoxProxy(){
		
	}
	
	public DUCheckBoxProxy(CheckBox obj){
		super(obj);
	}

	@Override
	public void initProperty(Context context, View view,
			Map<String, String> BaseProperty) {
		// The singleton's initProperty runs the whole chain through super, from the TextView rules
		// through Button and CompoundButton, before it returns.
		Property.getInstance().initProperty(context, view, BaseProperty);
	}
	
	public static class Property extends DUCompoundButtonProxy.Property implements DUViewInterface {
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
		}
	}

}
