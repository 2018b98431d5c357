/*
 * Reads a resource XML stream with a pull parser. Each color, dimen or string start tag supplies a
 * key from its first attribute and a value from its text, stored in the ResourcesManager
 * singleton. format runs once the document ends.
 */
package com.dortefen.job.dynamicupdate.resources;

import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * xml解析类
 */

public class ResourcesParser {

	private static final String TAG = "ResourcesParser";

	/**
	 * 解析方法
	 */
	public void parse(InputStream inputStream) {
		XmlPullParser parser = Xml.newPullParser();
		try {
			parser.setInput(inputStream, "UTF-8");
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				switch (event) {
				case XmlPullParser.START_TAG:
					String tagName = parser.getName();
					if (ResourcesManager.TYPE_COLOR.equals(tagName)) {
						// Takes the attribute at index 0 whatever its name, so the name attribute
						// must come first.
						String key = parser.getAttributeValue(0);
						// nextText reads the element's text and moves to its end tag.
						String value = parser.nextText();
						ResourcesManager.getInstance().putColor(key, value);
					} else if (ResourcesManager.TYPE_DIMEN.equals(tagName)) {
						String key = parser.getAttributeValue(0);
						String value = parser.nextText();
						ResourcesManager.getInstance().putDimen(key, value);
					} else if (ResourcesManager.TYPE_STRING.equals(tagName)) {
						String key = parser.getAttributeValue(0);
						String value = parser.nextText();
						ResourcesManager.getInstance().putString(key, value);
					}
					break;
				case XmlPullParser.TEXT:
					break;
				case XmlPullParser.END_TAG:
					break;
				}
				event = parser.next();
			}
			// Runs only when the whole document parsed; entries stored before a failure remain
			// unresolved.
			ResourcesManager.getInstance().format();
		} catch (Exception e) {
			// Errors are logged, not rethrown, so ResourcesManager's loading continues to the next
			// file.
			Log.d(TAG, "LayoutParser exception:", e);
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e1) {
				}
			}
		}
	}
}
