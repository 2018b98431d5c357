/*
 * Picks the file-chooser client that matches the running Android version, because each version
 * range reaches WebView file selection through a different callback.
 */
package com.dortefen.bangbang.uicomponents.webchromeclient;

import android.app.Activity;
import android.os.Build;

import com.dortefen.bangbang.uicomponents.IMProgressBar;

public final class RichWebChromeClientFactory {

	public static BaseRichWebChromeClient createWebChromeClient(Activity activity, IMProgressBar pb) {
		int version = Build.VERSION.SDK_INT;
		BaseRichWebChromeClient client = null;
		// Example: SDK 19 fails the first test and passes the second, so it gets the Jelly Bean
		// client.
		if (version >= 21) {
			client = new RichWebLollipopFileChooserChromeClient(pb, activity);
		} else if (version >= 16) {
			client = new RichWebJellyBeanFileChooserChromeClient(pb, activity);
		} else {
			client = new RichWebHoneycombFileChooserChromeClient(pb, activity);
		}
		return client;
	}
}
