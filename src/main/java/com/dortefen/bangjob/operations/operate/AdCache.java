/*
 * Caches advertisement records per key in a singleton that holds them both in an in-memory map and
 * as JSON in shared preferences. Writes update both layers; reads and presence checks try the map
 * first and fall back to preferences, whose keys are OPERATIONS_CONFIG_KEY plus the caller's key,
 * so key "a" is stored as "operations_config_keya".
 */
package com.dortefen.bangjob.operations.operate;

import android.content.Context;
import android.text.TextUtils;

import com.dortefen.bangjob.operations.model.Advertisement;
import com.dortefen.bangjob.operations.model.OperationsType;
import com.dortefen.bangjob.operations.utils.JsonUtils;
import com.dortefen.bangjob.operations.utils.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营数据的缓存类
 */
public class AdCache implements ICache<Advertisement> {
	private static AdCache mDataCache;
	private static Context mContext;
	public static final String OPERATIONS_CONFIG_KEY = "operations_config_key";
	private Map<String, Advertisement> ads = new HashMap<String, Advertisement>();

	private AdCache() {

	}

	/**
	 * Every call replaces the shared context, so later preference access uses the one passed most
	 * recently.
	 */
	public static AdCache from(Context context) {
		mContext = context;

		if (mDataCache == null) {
			synchronized (AdCache.class) {
				if (mDataCache == null) {
					mDataCache = new AdCache();
				}
			}
		}

		return mDataCache;
	}

	public boolean writeData(String key, Advertisement data) {
		ads.put(key, data);

		// save data to sp speedily
		String sp_key = OPERATIONS_CONFIG_KEY + key;
		String json_str = JsonUtils.makeDataToJson(data);
		SharedPreferencesUtil.getInstance(mContext).setString(sp_key, json_str);

		return true;
	}

	public Advertisement readData(String key) {
		Advertisement broadcast = ads.get(key);
		if (broadcast != null) {
			return broadcast;
		} else {
			String sp_key = OPERATIONS_CONFIG_KEY + key;
			// A preference hit is parsed but not put back into the map, so repeated reads parse it
			// again; bad JSON gives null.
			String str = SharedPreferencesUtil.getInstance(mContext).getString(sp_key);
			if (!TextUtils.isEmpty(str)) {
				try {
					return JsonUtils.getDataFromJson(str, Advertisement.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return null;
		}
	}

	public boolean hasCache(String key) {
		if (ads.get(key) != null) {
			return true;
		} else {
			String sp_key = OPERATIONS_CONFIG_KEY + key;
			// True whenever the preference key exists, even if its JSON would fail to parse in
			// readData.
			return SharedPreferencesUtil.getInstance(mContext).isContainKey(sp_key);
		}
	}

	public void clearAll() {
		ads.clear();
		// Only keys listed by OperationsType.getAllType() are removed from preferences.
		String[] ops_all_type = OperationsType.getAllType();
		for(int index =0;index<ops_all_type.length;index++){
			String sp_key = OPERATIONS_CONFIG_KEY + ops_all_type[index];
			SharedPreferencesUtil.getInstance(mContext).clearItem(sp_key);
		}
	}

	public void clearCache(String key) {
		ads.remove(key);
		String sp_key = OPERATIONS_CONFIG_KEY + key;
		SharedPreferencesUtil.getInstance(mContext).clearItem(sp_key);
	}
}
