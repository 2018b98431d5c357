/*
 * Configures a GridView's column width, spacing, column count, stretch mode and gravity from an
 * attribute map, after the AbsListView rules inherited through super. Keys are read in a fixed
 * order, so an exception on one value, such as numColumns, leaves later keys like stretchMode and
 * gravity unapplied.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUGridViewProxy extends BaseProxy<GridView> {

	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	static class Property extends DUAbsListViewProxy.Property implements DUViewInterface {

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
			GridView gridView = (GridView) view;
			// Width and spacing strings go through getPxNumber, which supplies the int that each
			// of these three setters takes.
			if (BaseProperty.containsKey("columnWidth")) {
				gridView.setColumnWidth(getPxNumber(BaseProperty.get("columnWidth")));
			}

			if (BaseProperty.containsKey("horizontalSpacing")) {
				gridView.setHorizontalSpacing(getPxNumber(BaseProperty.get("horizontalSpacing")));
			}

			if (BaseProperty.containsKey("verticalSpacing")) {
				gridView.setVerticalSpacing(getPxNumber(BaseProperty.get("verticalSpacing")));
			}

			if (BaseProperty.containsKey("numColumns")) {
				// The value must be "auto_fit" or a plain integer string. Anything else non-numeric throws
				// NumberFormatException and stops the attributes that come after it.
				String numColumns = BaseProperty.get("numColumns");
				// auto_fit maps to GridView.AUTO_FIT, which lets the grid fit as many columns as
				// the column width allows.
				if ("auto_fit".equalsIgnoreCase(numColumns)) {
					gridView.setNumColumns(GridView.AUTO_FIT);
				} else {
					gridView.setNumColumns(Integer.valueOf(numColumns));
				}
			}

			// Four names map to the GridView stretch constants, compared without case; an unknown
			// name leaves the current stretch mode unchanged.
			if (BaseProperty.containsKey("stretchMode")) {
				String stretchMode = BaseProperty.get("stretchMode");
				if ("columnWidth".equalsIgnoreCase(stretchMode)) {
					gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
				} else if ("none".equalsIgnoreCase(stretchMode)) {
					gridView.setStretchMode(GridView.NO_STRETCH);
				} else if ("spacingWidth".equalsIgnoreCase(stretchMode)) {
					gridView.setStretchMode(GridView.STRETCH_SPACING);
				} else if ("spacingWidthUniform".equalsIgnoreCase(stretchMode)) {
					gridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
				}
			}
			
			// Applied last, so it is reached only if every earlier key was handled without an
			// exception.
			if (BaseProperty.containsKey("gravity")) {
				gridView.setGravity(DUViewProxy.getGravity(BaseProperty.get("gravity")));
			}
		}
	}
}
