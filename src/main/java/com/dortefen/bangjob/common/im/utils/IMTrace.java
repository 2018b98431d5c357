/*
 * Forwards IM tracking events to ZCMTrace and rewrites the event key according to the current
 * source.
 */
package com.dortefen.bangjob.common.im.utils;

import com.dortefen.bangjob.common.im.core.IMSDKMgr;
import com.dortefen.client.framework.component.trace.ZCMTrace;
import com.dortefen.client.framework.zlog.page.PageInfo;

/**
 * describe:针对IM埋点的统一接口。
 * 埋点key会按当前来源加上区分前缀
 **/
public final class IMTrace {

	private IMTrace() {
	}

	public static void trace(PageInfo pageInfo,String actionName) {
		ZCMTrace.trace(pageInfo,getKey(actionName));
	}

	public static void trace(PageInfo pageInfo,String actionName,String params1) {
		trace(pageInfo,actionName,params1,null,null);
	}

	public static void trace(PageInfo pageInfo,String actionName,String params1,String params2,String params3) {
		ZCMTrace.trace(pageInfo,getKey(actionName),params1,params2,params3);
	}

	/**
	 * 统一做下处理，加上来源区分
	 * @param key 埋点key
	 */
	private static String getKey(String key) {
		try {
			// When the source is 3 the key gets the "gj_" prefix, so "send" becomes "gj_send";
			// every other source keeps the key unchanged.
			int c = IMSDKMgr.getCurrentSource();
			if (c == 3) {
				key = "gj_" + key;
			}
		} catch (Exception e) {
			// If reading the current source throws, the key goes out unchanged.
			e.printStackTrace();
		}
		return key;
	}

	public static void traceForDoSendAction(PageInfo pageInfo, String valid_path, String curBusiness) {
		// This method skips getKey and always sends a fixed key, passing curBusiness before
		// valid_path.
		ZCMTrace.trace(pageInfo,"job_wrong_im_enterance",curBusiness,valid_path);
	}
}
