/*
 * Narrows the base data manager to ZLogBaseWriterDB writers, adding no behaviour.
 */
package com.dortefen.zlog.workers;

public abstract class ZLogBaseDataDBMgr<T extends ZLogBaseWriterDB> extends ZLogBaseDataMgr<T> {

	public ZLogBaseDataDBMgr(T mWriter) {
		super(mWriter);
	}

}
