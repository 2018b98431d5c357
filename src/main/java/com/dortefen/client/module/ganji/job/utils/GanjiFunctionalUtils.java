/*
 * Builds authenticated request URLs for the set-top and refresh endpoints, and copies the user's
 * auth token into the WebView cookie store. Each URL method takes the current auth from User,
 * UTF-8 URL-encodes it, and appends it as a query parameter to a base URL from
 * GanjiInterfaceConfig. The set-top URL also carries the device id and smart id, encoded the same
 * way.
 */
package com.dortefen.client.module.ganji.job.utils;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dortefen.client.core.logger.core.Logger;
import com.dortefen.client.framework.docker.Docker;
import com.dortefen.client.framework.protoconfig.constant.config.GanjiInterfaceConfig;
import com.dortefen.client.framework.user.User;
import com.dortefen.client.framework.utils.DeviceIdSDKHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class GanjiFunctionalUtils {
	public static String getSetTopUrl(String infoId,String source) {
		String ssid = User.getInstance().getAuth();
		String deviceid = DeviceIdSDKHelper.getDeviceId();
		String smartId = DeviceIdSDKHelper.getSmartId();
		try {
			// Every Java platform must support UTF-8, so the catch is not expected to run; if it
			// did, any value not yet encoded would stay raw. infoId and source are appended as
			// given.
			ssid = URLEncoder.encode(ssid,"utf-8");
			deviceid = URLEncoder.encode(deviceid,"utf-8");
			smartId = URLEncoder.encode(smartId,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Logger.td("GanjiFunctionalUtils:getSetTopUrl","encode is error~!");
		}
		return GanjiInterfaceConfig.GANJI_SETTOP_URL+"?entityType=4&entityId=" + infoId + "&productId=200&source=" + source + "&ssid="+ ssid +"&deviceid="+ deviceid +"&smartid="+ smartId;
	}
	
	public static String getRefreshUrl(String infoId) {
		String ssid = User.getInstance().getAuth();
		try {
			ssid = URLEncoder.encode(User.getInstance().getAuth(),"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Logger.td("GanjiFunctionalUtils:getRefreshUrl","encode is error~!");
		}
		return GanjiInterfaceConfig.GANJI_REFRESH_URL+"?infoid="+infoId+"&ssid=" + ssid+"&sourcecode=7&systemName=android";
	}
	
	public static void synCookies(){
        CookieSyncManager.createInstance(Docker.getGlobalContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The stored value is "ssid=<auth>" followed by the domain and path attributes from
        // addDomain; cookie acceptance is switched on first so the store keeps it.
        cookieManager.setCookie("ganji.com", addDomain(new StringBuilder("ssid=").append(User.getInstance().getAuth())).toString());
    }
	private static StringBuilder addDomain(StringBuilder urlBuilder){
        // Appends to the builder it is given and returns that same builder, not a copy.
        urlBuilder.append("; domain=ganji.com");
        urlBuilder.append("; path=\"/\"");
        return urlBuilder;
    }

}
