/*
 * Applies foreground gravity and the measure-all-children flag to a FrameLayout, after the
 * inherited ViewGroup attributes. The proxy hands the view to a Property singleton whose
 * subclasses, such as the ScrollView one, reuse these rules through super.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUFrameLayoutProxy extends BaseProxy<FrameLayout>{
	
	public DUFrameLayoutProxy(){
		
	}
	
	public DUFrameLayoutProxy(FrameLayout obj){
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
			FrameLayout frameLayout = (FrameLayout) view;
			if (BaseProperty.containsKey("foregroundGravity")) {
				// DUViewProxy.getGravity turns the attribute text into the int gravity flags that
				// the setter expects.
				frameLayout.setForegroundGravity(DUViewProxy.getGravity(BaseProperty.get("foregroundGravity")));
			}
			if (BaseProperty.containsKey("measureAllChildren")) {
				String measureKey = BaseProperty.get("measureAllChildren");
				// Only "true" or "false", in any case, change the flag; any other value leaves
				// measureAllChildren as it was.
				if ("true".equalsIgnoreCase(measureKey)) {
					frameLayout.setMeasureAllChildren(true);
				} else if ("false".equalsIgnoreCase(measureKey)) {
					frameLayout.setMeasureAllChildren(false);
				}
			}
		}
	}

}
