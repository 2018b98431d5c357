/*
 * Applies the divider drawable, divider height, and header and footer divider flags to a ListView,
 * after the inherited AbsListView rules. The proxy forwards to a lazily created Property
 * singleton; each key is optional and is read only when it is present in the map.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUListViewProxy extends BaseProxy<ListView>{
	
	public DUListViewProxy(){
		
	}
	
	public DUListViewProxy(ListView obj){
		super(obj);
	}

	@Override
	public void initProperty(Context context, View view,
			Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}
	
	public static class Property extends DUAbsListViewProxy.Property implements DUViewInterface {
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
			ListView listView = (ListView) view;
			if (BaseProperty.containsKey("divider")) {
				// The divider value goes straight to DrawableGenerator, with no "@" resource
				// branch like the ImageView src key has.
				listView.setDivider(DrawableGenerator.getDrawable(BaseProperty
						.get("divider")));
			}
			if (BaseProperty.containsKey("dividerHeight")) {
				// Applied after the divider because setDivider resets the divider height to the
				// drawable's intrinsic height; the reverse order would lose this value.
				listView.setDividerHeight(getPxNumber(BaseProperty.get("dividerHeight")));
			}
			if (BaseProperty.containsKey("footerDividersEnabled")) {
				String footerDividersEnabledKey = BaseProperty
						.get("footerDividersEnabled");
				// Only "true" or "false", in any case, change the flag; other values are ignored.
				if ("true".equalsIgnoreCase(footerDividersEnabledKey)) {
					listView.setFooterDividersEnabled(true);
				} else if ("false".equalsIgnoreCase(footerDividersEnabledKey)) {
					listView.setFooterDividersEnabled(false);
				}
			}
			if (BaseProperty.containsKey("headerDividersEnabled")) {
				String headerDividersEnabledKey = BaseProperty
						.get("headerDividersEnabled");
				// Same rule as the footer flag: values other than "true" or "false" leave the
				// header setting unchanged.
				if ("true".equalsIgnoreCase(headerDividersEnabledKey)) {
					listView.setHeaderDividersEnabled(true);
				} else if ("false".equalsIgnoreCase(headerDividersEnabledKey)) {
					listView.setHeaderDividersEnabled(false);
				}
			}
		}
	}

}
