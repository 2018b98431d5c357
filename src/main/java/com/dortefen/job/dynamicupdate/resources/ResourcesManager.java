/*
 * Process-wide singleton holding color, dimen and string resources as name-to-text maps. init
 * builds the three values XML paths under the resource directory and parses each file through
 * ResourcesParser, which writes entries back into this instance and calls format after each file.
 * getRealValue then maps a reference such as $color/White to its stored text.
 */
package com.dortefen.job.dynamicupdate.resources;

import android.content.Context;
import android.util.Log;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 资源管理类
 */
public class ResourcesManager {

	private static final String TAG = "ResourcesManager";

	/**
	 * Used both as XML tag names in ResourcesParser and as reference prefixes of the form $type/.
	 */
	public static final String TYPE_COLOR = "color";
	public static final String TYPE_DIMEN = "dimen";
	public static final String TYPE_STRING = "string";

	private static final String FILE_PATH = "file://";
	private static final String ASSET_PATH = "file:///android_asset/";

	private static ResourcesManager instance = new ResourcesManager();

	private ResourcesManager() {
	}

	public static ResourcesManager getInstance() {
		return instance;
	}

	private Map<String, String> colors = new HashMap<String, String>();
	private Map<String, String> dimens = new HashMap<String, String>();
	private Map<String, String> strings = new HashMap<String, String>();

	public void init(Context context) {
		try {
			// One failure stops the remaining files: if color.xml is missing, dimen.xml and
			// strings.xml are not read.
			String resDir = Config.getResDir(context);
			String colorPath = resDir + "/values/color.xml";
			String dimenPath = resDir + "/values/dimen.xml";
			String stringPath = resDir + "/values/strings.xml";
			parseResourcesXml(context, colorPath);
			parseResourcesXml(context, dimenPath);
			parseResourcesXml(context, stringPath);
		} catch (Exception e) {
			Log.e(TAG, "init res error:", e);
		}
	}

	public void parseResourcesXml(Context context, String resUrl) throws Exception {
		InputStream inputStream = null;
		try {
			if (GlobalConfig.isUseAssetPath()) {
				// Drops the first ASSET_PATH.length() characters, so resUrl is expected to begin
				// with that prefix and leave an asset-relative name.
				inputStream = context.getAssets().open(resUrl.substring(ASSET_PATH.length()));
			} else {
				File file = new File(resUrl);
				if (!file.exists()) {
					Log.e(TAG, "res file not found!" + resUrl);
					// Thrown so that init's catch stops loading.
					throw new Exception("res file not found: resUrl=" + resUrl);
				}
				inputStream = new FileInputStream(file);
			}
			ResourcesParser parser = new ResourcesParser();
			// Results are written into this singleton by the parser, not returned.
			parser.parse(inputStream);
		} catch (Exception e) {
			throw e;
		} finally {
			// The stream is closed here whether parsing succeeded or threw.
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
				}
			}
		}
	}

	public void putColor(String key, String value) {
		colors.put(key, value);
	}

	public void putDimen(String key, String value) {
		dimens.put(key, value);
	}

	public void putString(String key, String value) {
		strings.put(key, value);
	}

	/**
	 * 获取颜色、dimen、string的真实数值，例如：$color/White ,$dimen/small_spacing,$string/hello_blank_fragment。
	 */
	public String getRealValue(String text) {
		// Null passes through unchanged.
		if (text == null)
			return text;
		// Strips the type name plus the "$" and "/" characters; for color that is 5 + 2 = 7, so
		// "$color/White" becomes "White". An unknown name gives null. Text without a known prefix
		// is returned as it is. Only one level is looked up here, so chains must already be
		// flattened by format.
		if (text.startsWith("$" + TYPE_COLOR + "/")) {
			text = text.substring(TYPE_COLOR.length() + 2);
			text = colors.get(text);
		} else if (text.startsWith("$" + TYPE_DIMEN + "/")) {
			text = text.substring(TYPE_DIMEN.length() + 2);
			text = dimens.get(text);
		} else if (text.startsWith("$" + TYPE_STRING + "/")) {
			text = text.substring(TYPE_STRING.length() + 2);
			text = strings.get(text);
		}
		return text;
	}

	/**
	 * 对资源进行格式化处理
	 */
	public void format() {
		formatColor();
		formatDimen();
		formatString();
	}

	private void formatColor() {
		Set<Entry<String, String>> set = colors.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			// Follows references until the value is plain or missing. With a="$color/b" and
			// b="#fff", a becomes "#fff"; if b is absent, a becomes null.
			while (value != null && value.startsWith("$" + TYPE_COLOR + "/")) {
				String subKey = value.substring(TYPE_COLOR.length() + 2);
				value = colors.get(subKey);
			}
			// Replaces the value of a key already present, which is not a structural change, so
			// the iteration goes on.
			colors.put(key, value);
		}
	}
	
	private void formatDimen() {
		Set<Entry<String, String>> set = dimens.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			// Same chain resolution as colors, within the dimen map only.
			while (value != null && value.startsWith("$" + TYPE_DIMEN + "/")) {
				String subKey = value.substring(TYPE_DIMEN.length() + 2);
				value = dimens.get(subKey);
			}
			dimens.put(key, value);
		}
	}
	
	private void formatString() {
		Set<Entry<String, String>> set = strings.entrySet();
		Iterator<Entry<String, String>> iterator = set.iterator();
		while (iterator.hasNext()) {
			Entry<String, String> entry = iterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			// Same chain resolution, within the string map only.
			while (value != null && value.startsWith("$" + TYPE_STRING + "/")) {
				String subKey = value.substring(TYPE_STRING.length() + 2);
				value = strings.get(subKey);
			}
			strings.put(key, value);
		}
	}

}
