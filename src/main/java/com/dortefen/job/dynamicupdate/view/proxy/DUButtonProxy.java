/*
 * Maps attribute strings onto Button views: the proxy delegates to a Property singleton that
 * reuses the TextView rules unchanged and adds no keys of its own.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUButtonProxy extends BaseProxy<Button> {

	public DUButtonProxy(){
		
	}
	
	public DUButtonProxy(Button obj){
		super(obj);
	}
	
	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	public static class Property extends DUTextViewProxy.Property implements DUViewInterface {
		private static Property instance;
		
		/**
		 * Created on the first call and reused afterwards; this static field hides the parent's,
		 * so Button gets its own instance.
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
