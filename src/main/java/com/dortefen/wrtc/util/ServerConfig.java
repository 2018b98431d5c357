/*
 * Holds the mutable server base URL, builds the room-id endpoint from it, and provides
 * JSON-encoding and SharedPreferences helpers.
 */
package com.dortefen.wrtc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerConfig {
	private static final String[] serverUrls = { "https://chatonline.example",
			"https://videochat.example", "http://videochat.test.example", "http://roomserverrd.test.example" };

	/**
	 * Defaults to the second entry of serverUrls. setServerUrl replaces it with any string,
	 * unchecked.
	 */
	private static String serverUrl = serverUrls[1];
	private static int urlIndex = 1;
	private static String roomIdPath = "/room/getroomid";

	public static void setServerUrl(String url) {
		ServerConfig.serverUrl = url;
	}

	public static String getServerUrl() {
		return ServerConfig.serverUrl;
	}

	public static String getRoomIdUrl() {
		return ServerConfig.serverUrl + ServerConfig.roomIdPath;
	}

	public static String mapToJsonString(Map<String, String> map)
	{
		if(map == null)
			return null;
		JSONObject jObject = new JSONObject();

		try
		{
			// A null key or value throws inside the loop; the catch logs it and the entries added
			// so far are still returned. An empty map yields "{}", and the key order follows the
			// map's own iteration order.
			for (Map.Entry<String, String> entry : map.entrySet())
			{
				jObject.put(entry.getKey().toString(), entry.getValue().toString());
			}
		}
		catch (JSONException ejson)
		{
			Logger2.error("ConstUtils", "convertMapToJsonString() , ejson = [" + Logger2.getStackInfo(ejson) + "]");
		}
		catch (Exception ex)
		{
			Logger2.error("ConstUtils", "convertMapToJsonString() , ex = [" + Logger2.getStackInfo(ex) + "]");
		}

		return jObject.toString();
	}

	public static SharedPreferences getPreferences(Context context){
		if(context == null){
			return null;
		}else{
			// From API 11 the "WRTC" file is opened with MODE_MULTI_PROCESS, otherwise with
			// MODE_PRIVATE. Both branches use the same file name, so stored values are the same
			// either way.
			return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB? context.getSharedPreferences("WRTC", Context.MODE_MULTI_PROCESS) : context.getSharedPreferences("WRTC", Context.MODE_PRIVATE);
		}
	}
}
