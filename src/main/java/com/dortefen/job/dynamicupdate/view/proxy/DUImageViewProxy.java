/*
 * Loads an ImageView's image and sets its bounds, baseline, size limits, scale type and tint from
 * an attribute map, after the base View rules run through super. For src, maxHeight, maxWidth and
 * tint, a value starting with "@" is a resource reference resolved by getResIdByString. Other
 * image sources go to DrawableGenerator, sizes to getPxNumber and colours to Color.parseColor. The
 * proxy forwards initProperty to one shared Property instance.
 */
package com.dortefen.job.dynamicupdate.view.proxy;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.dortefen.job.dynamicupdate.resources.drawable.DrawableGenerator;
import com.dortefen.job.dynamicupdate.utils.Logger;
import com.dortefen.job.dynamicupdate.view.DUViewInterface;

import java.util.Map;

public class DUImageViewProxy extends BaseProxy<ImageView>{

	public DUImageViewProxy(){
		
	}
	
	public DUImageViewProxy(ImageView obj){
		super(obj);
	}
	
	@Override
	public void initProperty(Context context, View view, Map<String, String> BaseProperty) {
		Property.getInstance().initProperty(context, view, BaseProperty);
	}

	public static class Property extends DUViewProxy.Property implements DUViewInterface {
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
			ImageView imageView = (ImageView) view;
			if (BaseProperty.containsKey("src")) {
				String path = BaseProperty.get("src");
				Logger.d("getKey", "src", path);
				// A leading "@" selects a resource id, which is set with setImageResource; any
				// other text is turned into a Drawable by DrawableGenerator.
				if (path.substring(0, 1).equals("@")) {
					int id = getResIdByString(BaseProperty.get("src"));
					Logger.d("setting image res",id);
					imageView.setImageResource(id);
				} else {
					imageView.setImageDrawable(DrawableGenerator.getDrawable(path));
				}
			}
			if (BaseProperty.containsKey("adjustViewBounds")) {
				// Matched case-sensitively, unlike the CompoundButton checked key: "True" sets
				// false here.
				if (BaseProperty.get("adjustViewBounds").equals("true")) {
					imageView.setAdjustViewBounds(true);
				} else {
					imageView.setAdjustViewBounds(false);
				}
			}
			if (BaseProperty.containsKey("baseline")) {
				// The baseline offset is an int in pixels, so the string goes through getPxNumber.
				imageView.setBaseline(getPxNumber(BaseProperty.get("baseline")));
			}
			if (BaseProperty.containsKey("cropToPadding")) {
				// Same exact-match rule as adjustViewBounds: only lowercase "true" enables
				// cropping.
				if (BaseProperty.get("cropToPadding").equals("true")) {
					imageView.setCropToPadding(true);
				} else {
					imageView.setCropToPadding(false);
				}
			}
			if (BaseProperty.containsKey("maxHeight")) {
				String str = BaseProperty.get("maxHeight");
				// An "@" reference is read as a dimension resource in pixels. Any
				// other value goes through getPxNumber.
				if (str.substring(0, 1).equals("@")) {
					// getDimensionPixelSize converts the dimension resource to a whole number of
					// pixels, since the setter takes an int.
					imageView.setMaxHeight(context.getResources().getDimensionPixelSize(
							getResIdByString(str)));
				} else {
					imageView.setMaxHeight(getPxNumber(str));
				}
			}
			if (BaseProperty.containsKey("maxWidth")) {
				String str = BaseProperty.get("maxWidth");
				// Follows the same "@" dimension rule as maxHeight.
				if (str.substring(0, 1).equals("@")) {
					imageView.setMaxWidth(context.getResources().getDimensionPixelSize(
							getResIdByString(str)));
				} else {
					imageView.setMaxWidth(getPxNumber(str));
				}
			}
			if (BaseProperty.containsKey("scaleType")) {
				String str = BaseProperty.get("scaleType");
				// Eight names map to ImageView.ScaleType values, compared without case; an unknown
				// name keeps the current scale type.
				if (str.equalsIgnoreCase("matrix")) {
					imageView.setScaleType(ImageView.ScaleType.MATRIX);
				} else if (str.equalsIgnoreCase("fitXY")) {
					imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				} else if (str.equalsIgnoreCase("fitStart")) {
					imageView.setScaleType(ImageView.ScaleType.FIT_START);
				} else if (str.equalsIgnoreCase("fitCenter")) {
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				} else if (str.equalsIgnoreCase("fitEnd")) {
					imageView.setScaleType(ImageView.ScaleType.FIT_END);
				} else if (str.equalsIgnoreCase("center")) {
					imageView.setScaleType(ImageView.ScaleType.CENTER);
				} else if (str.equalsIgnoreCase("centerCrop")) {
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				} else if (str.equalsIgnoreCase("centerInside")) {
					imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				}
			}
			if (BaseProperty.containsKey("tint")) {
				String tint = BaseProperty.get("tint");
				// An "@" value resolves to a colour resource; otherwise Color.parseColor reads
				// forms such as "#RRGGBB", "#AARRGGBB" or a named colour, and throws
				// IllegalArgumentException on anything else. The single-int setColorFilter tints
				// the drawable using SRC_ATOP blending.
				if (tint.substring(0, 1).equals("@")) {
					imageView.setColorFilter(context.getResources().getColor(
							getResIdByString(tint)));
				} else {
					imageView.setColorFilter(Color.parseColor(tint));
				}
			}
		}
	}

}
