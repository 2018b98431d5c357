/*
 * Restricts what can be typed into an EditText from a "digits" attribute, after the TextView rules
 * have been applied. The Property singleton appends one InputFilter to the filters already on the
 * view instead of replacing them, so earlier filters stay active alongside it.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUEditTextProxy extends BaseProxy<EditText>{
	
	public DUEditTextProxy(){
		
	}
	
	public DUEditTextProxy(EditText obj){
		super(obj);
	}

	@Override
	public void initProperty(Context context, View view,
			Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}
	
	public static class Property extends DUTextViewProxy.Property implements DUViewInterface {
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
			final EditText editText = (EditText) view;
			if (BaseProperty.containsKey("digits")) {
				// Declared final so the anonymous filter can read it on every edit.
				final String vStr = BaseProperty.get("digits");
				// The current filters are copied into an array one slot longer, so the new filter
				// lands in the last slot; an empty array becomes length 1.
				InputFilter[] filters = editText.getFilters();
				if (filters == null) {
					filters = new InputFilter[1];
				} else {
					InputFilter[] new_filters = new InputFilter[filters.length + 1];
					System.arraycopy(filters, 0, new_filters, 0, filters.length);
					filters = new_filters;
				}
				filters[filters.length - 1] = new InputFilter() {
					@Override
					public CharSequence filter(CharSequence source, int start,
							int end, Spanned dest, int dstart, int dend) {
						// The whole inserted text must occur as one substring of the digits value:
						// with digits "0123", typing "2" or pasting "12" is kept, while "21"
						// becomes "". Deletions pass, because an empty source is found at index 0.
						if (vStr.indexOf(source.toString()) != -1) {
							return source;
						} else
							return "";
					}
				};
				// setFilters takes the array as the new filter set, so the extended copy must be
				// written back for the added filter to apply.
				editText.setFilters(filters);
			}
		}

	}

}
