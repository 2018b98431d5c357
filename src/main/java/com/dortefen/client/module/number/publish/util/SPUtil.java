/*
 * Wraps one named SharedPreferences file for reading and writing String, int, float, boolean and
 * long values. The constructor opens the file through the application context and creates one
 * editor that every setter reuses. Each typed setter goes through setValue, which picks the put
 * method by the value's runtime type and commits synchronously. Each typed getter goes through
 * getValueByDef, which picks the get method by the type of the default it is given, so the default
 * also fixes which stored type is read.
 */
package com.dortefen.client.module.number.publish.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * SharedPreference操作工具类（仅支持String,int,float,boolean,long存储，如需存其他对象，请存json）
 */
public class SPUtil {
	private SharedPreferences mPreferences;
	/**
	 * Created once and shared by every setter, so each commit writes all changes pending on this
	 * editor.
	 */
	private SharedPreferences.Editor mEditor;
	
	public SPUtil(Context cxt, String name, int mode) {
		// Only the SharedPreferences object is kept; the Context passed in is not stored.
		mPreferences = cxt.getApplicationContext().getSharedPreferences(name, mode);
		mEditor = mPreferences.edit();
		
	}
	
	public SPUtil(Context cxt, String name) {
	    // Defaults to MODE_PRIVATE.
	    this(cxt, name, Context.MODE_PRIVATE);
	}
	
	/**
	 * 是否存在key
	 */
	public boolean isContainKey(String key) {
		return mPreferences.contains(key);
	}
	
	/**
	 * 清空单个数据
	 * <p>返回移除结果
	 *
	 */
	public boolean clearItem(String key) {
		if (TextUtils.isEmpty(key)) {
			return false;
		}

		// Returns false without writing when the file holds no entries at all; otherwise commit
		// reports whether the write succeeded, and removing a key that is absent still commits.
		if (mPreferences != null && mPreferences.getAll().size() > 0) {
			// Uses a fresh editor instead of mEditor.
			return mPreferences.edit().remove(key).commit();
		}
		return false;
	}
	
	/**
	 * 设置一个String类型的值的键值对
	 */
	public boolean setString(String key, String value) {
		return setValue(key, value);
	}

	/**
	 * 通过key，获取String类型的value值，默认值为""
	 */
	public String getString(String key) {
		return getString(key, "");
	}

	/**
	 * 通过key，获取String类型的value值
	 * @param defaultValue 默认值
	 */
	public String getString(String key, String defaultValue) {
		Object result = getValueByDef(key, defaultValue);
		// A null default matches no branch in getValueByDef, so getString(key, null) returns ""
		// rather than null.
		return result == null ? "" : (String) result;
	}

	/**
	 * 设置一个int类型的值的键值对
	 */
	public boolean setInt(String key, int value) {
		return setValue(key, value);
	}

	/**
	 * 通过key，获取int类型的value值
	 */
	public int getInt(String key) {
		return getInt(key, 0);
	}

	/**
	 * 通过key，获取int类型的value值
	 * @param defaultValue 默认值
	 */
	public int getInt(String key, int defaultValue) {
		Object result = getValueByDef(key, defaultValue);
		// As with the other typed getters, SharedPreferences throws ClassCastException when the
		// key holds a value of a different type.
		return result == null ? 0 : (Integer) result;
	}

	/**
	 * 设置一个float类型的值的键值对
	 */
	public boolean setFloat(String key, float value) {
		return setValue(key, value);
	}

	/**
	 * 通过key，获取float类型的value值
	 */
	public float getFloat(String key) {
		// The int literal 0 widens to 0f.
		return getFloat(key, 0);
	}

	/**
	 * 通过key，获取float类型的value值
	 * @param defaultValue 默认值
	 */
	public float getFloat(String key, float defaultValue) {
		Object result = getValueByDef(key, defaultValue);
		return result == null ? 0 : (Float) result;
	}

	/**
	 * 设置一个boolean类型的值的键值对
	 */
	public boolean setBoolean(String key, boolean value) {
		return setValue(key, value);
	}

	/**
	 * 通过key，获取Boolean类型的value值
	 * @param defaultValue 默认值
	 */
	public boolean getBoolean(String key, boolean defaultValue) {
		Object result = getValueByDef(key, defaultValue);
		// result is never null here, because a boxed boolean default always matches the Boolean
		// branch.
		return result != null ? (Boolean) result : defaultValue;
	}

	/**
	 * 设置一个long类型的值的键值对
	 */
	public boolean setLong(String key, long value) {
		return setValue(key, value);
	}

	/**
	 * 通过key，获取long类型的value值
	 */
	public long getLong(String key) {
		return getLong(key, 0);
	}

	/**
	 * 通过key，获取long类型的value值
	 * @param defaultValue 默认值
	 */
	public long getLong(String key, long defaultValue) {
		Object result = getValueByDef(key, defaultValue);
		return result == null ? 0 : (Long) result;
	}
	
	public boolean isInitlized() {
		return mPreferences != null;
	}
	
	/**
	 * 统一设置对象键值
	 */
	private boolean setValue(String key, Object defaultObject) {
		// A value of any other type puts nothing, yet the commit below still runs and its result
		// is returned.
		if (defaultObject instanceof String) {
			mEditor.putString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			mEditor.putInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			mEditor.putBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			mEditor.putFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			mEditor.putLong(key, (Long) defaultObject);
		}
		// commit blocks until the data is written and returns true on success.
		return mEditor.commit();
	}
	
	/**
	 * 通过key，获取相应的value值
	 */
	private Object getValueByDef(String key, Object defaultObject) {
		Object result = null;

		// 按默认值的类型读取
		if (defaultObject instanceof String) {
			result = mPreferences.getString(key, (String) defaultObject);
		} else if (defaultObject instanceof Integer) {
			result = mPreferences.getInt(key, (Integer) defaultObject);
		} else if (defaultObject instanceof Boolean) {
			result = mPreferences.getBoolean(key, (Boolean) defaultObject);
		} else if (defaultObject instanceof Float) {
			result = mPreferences.getFloat(key, (Float) defaultObject);
		} else if (defaultObject instanceof Long) {
			result = mPreferences.getLong(key, (Long) defaultObject);
		}
		// Null only when defaultObject is null or of a type with no branch above.
		return result;
	}
}
