/*
 * Builds advertisement requests: joins the wanted ad types, fills query parameters from device and
 * manager state, and runs a GetRequest on a new GetOperationsTask thread, so the ProxyResponse is
 * called back later on the main thread.
 */
package com.dortefen.bangjob.operations.operate;

import android.content.Context;
import android.util.Log;

import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.model.OperationConfig;
import com.dortefen.bangjob.operations.utils.AndroidUtil;
import com.dortefen.bangjob.operations.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 运营数据的代理类
 * 
 */
public class OperationsProxy {

	public static final String TAG = "OperationsProxy";
	public static final String GET_OPERATIONS_CONFIG = "GET_OPERATIONS_CONFIG";
	Context mContext;

	public OperationsProxy(Context context) {
		this.mContext = context;
	}

	/**
	 * 根据传入的广告类型，以逗号拼接后进行数据的请求
	 * 
	 * @param response
	 * @param ad_types
	 *            请求的广告类型
	 */
	public void getOperationsByType(ProxyResponse response,double radius,double lat,long lon, String... ad_types) {
		// With no types given nothing is sent and the response listener is never called.
		if (ad_types.length > 0) {
			String types = "";
			for (String type : ad_types) {
				types = StringUtils.appondStr(types, type, ",");
			}
			Log.d(TAG, types);
			getOperations(OperationConfig.REQUEST_OPERATIONS_URL, types,radius,lat,lon, response);
		}

	}
	
	
	/**
	 * 拉取广告操作
	 * 
	 * @param urlstr
	 *            请求url
	 * @param types
	 * 
	 * @param response
	 */
	private void getOperations(String urlstr, String types,double radius,double lat,long lon, ProxyResponse response) {
		OperationManager manager = OperationManager.getInstance();
		Map<String, String> params = new HashMap<String, String>();
		// zcm-type is added only when a manager instance exists.
		if(manager!=null){
			params.put("zcm-type", manager.getZcmType());
		}
		
		params.put("os", "android");

		params.put("token", OperationManager.getInstance().getDeviceId());

		params.put("adtypes", types);
		// uid is filled from the lon argument as text.
		params.put("uid", lon+"");
		params.put("w", AndroidUtil.gettDisplayWidth(mContext)+"");
		params.put("h", AndroidUtil.gettDisplayHeight(mContext)+"");

		// Every call creates a new request and thread; nothing is deduplicated or cancelled.
		GetRequest request = new GetRequest(mContext, urlstr, params, response);
		GetOperationsTask task = new GetOperationsTask();
		task.execute(request);

	}


	
}
