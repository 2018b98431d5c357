/*
 * Performs a single HTTP GET for a URL plus query parameters, sends device and session headers,
 * and reads the whole body as text. run() is meant to execute off the main thread; it hands the
 * result to a Handler bound to the main looper, which calls the ProxyResponse's onResponse with
 * the body or onFailed with the exception.
 */
package com.dortefen.bangjob.operations.operate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.bangjob.operations.core.OperationManager;
import com.dortefen.bangjob.operations.utils.AndroidUtil;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

/**
 * 发送请求，进行数据拉取的类
 * 
 */
public class GetRequest implements Runnable {

	private final String TAG = "OperationsData";
	Map<String, String> params;
	String urlstr = "";
	ProxyResponse mProxyResponse;
	public static final int SUCCESS = 0;
	public static final int FAILED = -1;
	Context mContext;
	public Handler mHandler;

	public GetRequest(Context context, String urlstr, Map<String, String> params, ProxyResponse mProxyResponse) {
		this.urlstr = urlstr;
		this.params = params;
		this.mProxyResponse = mProxyResponse;
		this.mContext = context;

		// Bound to the main looper, so listener callbacks run on the main thread whichever thread
		// executes run().
		mHandler = new Handler(mContext.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case SUCCESS:
					Log.d(TAG, "[Operation GetRequest] === SUCCESS");
					GetRequest.this.mProxyResponse.onResponse((String) msg.obj);
					break;
				case FAILED:
					Log.d(TAG, "[Operation GetRequest] === FAILED");
					GetRequest.this.mProxyResponse.onFailed((Exception) msg.obj);
					break;
				}

			}
		};

	}

	@Override
	public void run() {
		HttpURLConnection conn = null;
		try {
			URL url = new URL(buildUrl(urlstr, params));
			conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("GET");
			setHeader(mContext, conn);
			
			int code = conn.getResponseCode();
			// Any status other than 200 becomes an exception, so the catch block reports it
			// through onFailed like a network error.
			if(code!=200){
				Log.e(TAG, "[Operation GetRequest] === 拉取失败");
				throw new Exception("拉取失败");
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuilder sbAll = new StringBuilder();
			String temp = null;
			// readLine drops line terminators, so a multi-line body reaches the listener with its
			// lines joined together.
			while ((temp = br.readLine()) != null) {
				sbAll.append(temp);
			}
			br.close();
			String str = sbAll.toString();
			Message msg = Message.obtain();
			msg.what = SUCCESS;
			msg.obj = str;
			mHandler.sendMessage(msg);

			Log.e(TAG, "[Operation GetRequest  SUCCEES ]" + str.toString());

		} catch (Exception e) {
			Log.e(TAG, "[Operation GetRequest] === exception");
			e.printStackTrace();
			Message msg = null;
			// A failure message is posted only when a listener was supplied.
			if (mProxyResponse != null) {
				msg = Message.obtain();
				msg.what = FAILED;
				msg.obj = e;
				mHandler.sendMessage(msg);
			}
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}

	}

	private String buildUrl(String urlstr, Map<String, String> params) {
		String url = urlstr;
		if (params == null) {
			return url;
		}

		Set<Entry<String, String>> sets = params.entrySet();
		StringBuilder builder = new StringBuilder(url);
		int i = 0;

		for (Entry<String, String> entriy : sets) {
			if (i == 0) {
				builder.append("?");
			} else {
				builder.append("&");
			}
			builder.append(entriy.getKey());
			builder.append("=");
			builder.append(entriy.getValue());
			i++;
		}

		return builder.toString();
	}

	private void setHeader(Context context, HttpURLConnection conn) {
		OperationManager manager = OperationManager.getInstance();
		String cookie = manager.getCookie();

		// Without a cookie the device id is sent as zp-uuid; with one, the cookie and the VIP flag
		// are sent instead.
		if(TextUtils.isEmpty(cookie)){
			conn.setRequestProperty("zp-uuid", manager.getDeviceId());
		}else{
			conn.setRequestProperty("Cookie", manager.getCookie());
			conn.setRequestProperty("isvip", manager.IsVip());
		}
		
		conn.setRequestProperty("zp-osversion", AndroidUtil.getSystemVersion(context));
		conn.setRequestProperty("zp-channelid", manager.getChannel());
		conn.setRequestProperty("zp-version", AndroidUtil.getVersionName(context));
		conn.setRequestProperty("zp-ROM", AndroidUtil.getRom());
		conn.setRequestProperty("zp-netstatus", AndroidUtil.getNetypeString(context));
		conn.setRequestProperty("zp-token", manager.getDeviceId());
		String source = manager.getSource();
		// An empty source falls back to the fixed value "13".
		if (!TextUtils.isEmpty(source)) {
			conn.setRequestProperty("zp-source", source);
		} else {
			conn.setRequestProperty("zp-source", "13");
		}
	}

}
