/*
 * Generic keyed cache contract: write, read, presence check, per-key and full clearing.
 */
package com.dortefen.bangjob.operations.operate;

public interface ICache<T> {
	boolean writeData(String key, T data);

	T readData(String key);

	boolean hasCache(String key);

	void clearAll();

	void clearCache(String key);

}
