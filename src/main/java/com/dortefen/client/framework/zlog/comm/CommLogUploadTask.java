/*
 * Uploads either a log file or a log string as a multipart request through an encrypting Retrofit
 * API. The constructor that is used fixes the type: the file form carries a file, its name and a
 * target uid, and the string form carries only text. exeForObservable builds the URL, turns the
 * map produced by EncrptyInterceptorModel into text parts, and attaches a file part when the file
 * exists. The uid that is sent falls back to a fixed value when the app environment supplies none.
 */
package com.dortefen.client.framework.zlog.comm;

import android.text.TextUtils;

import com.dortefen.client.framework.protoconfig.constant.config.Config;
import com.dortefen.client.framework.protoconfig.serviceapi.been.Wrapper02;
import com.dortefen.client.framework.rx.retrofit.EncryptTraceLogApi;
import com.dortefen.client.framework.rx.retrofit.secure.EncrptyInterceptorModel;
import com.dortefen.client.framework.rx.task.RetrofitTask;
import com.dortefen.zlog.ZLog;
import com.dortefen.zlog.abs.IZLogAppEnv;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;

/**
 * Log 上报Task
 */
public class CommLogUploadTask extends RetrofitTask<Wrapper02> {

	/** 上传文件 */
	private static final int TYPE_UPLOAD_FILE = 0;
	/** 上传字符串 */
	private static final int TYPE_UPLOAD_STRING = 1;
	/**
	 * Path suffixes added to the base URL; isNeedSecurity always returns true, so only SECURITY
	 * ends up in use.
	 */
	private static final String SECURITY = "/security";
	private static final String COMMON = "/common";
	private final String baseUrl;
	private final String cmd;
	private File mFile;
	private String mFileName;
	private String mTargetUid;
	private String mLogContent;

	/**
	 * Set once in the constructor: the file constructor gives TYPE_UPLOAD_FILE and the string
	 * constructor gives TYPE_UPLOAD_STRING.
	 */
	private final int type;

	public CommLogUploadTask(String baseUrl, String cmd, File file, String fileName, String targetUid) {
		this.baseUrl = baseUrl;
		this.cmd = cmd;
		mFile = file;
		mFileName = fileName;
		mTargetUid = targetUid;
		type = TYPE_UPLOAD_FILE;
	}

	/**
	 * A string upload leaves mFile null, so getPartFile yields no file part.
	 */
	public CommLogUploadTask(String baseUrl, String cmd, String logContent) {
		this.baseUrl = baseUrl;
		this.cmd = cmd;
		this.type = TYPE_UPLOAD_STRING;
		this.mLogContent = logContent;
	}

	/**
	 * Returns the environment's uid, or "105" when the environment is missing or its uid is null
	 * or empty.
	 */
	private String getCurUid() {
		IZLogAppEnv env = ZLog.getAppEnv();
		String uid = "";
		if (env != null){
			uid = env.getUid();
		}

		return TextUtils.isEmpty(uid) ? "105" : uid;
	}

	@Override
	public Observable<Wrapper02> exeForObservable() {
		String url = getUrl();
		// getParamsMap drops entries whose key or value is empty, so a null file name, for
		// example, is simply not sent.
		return api(EncryptTraceLogApi.class)
				.encryptForUploadFile(url, getParamsMap(getParams()),
						getPartFile(mFile));
	}

	private Map<String, String> getParams() {
		Map<String, String> params = new HashMap<>();
		params.put(EncrptyInterceptorModel.UID, getCurUid());
		// needSec is handed to the interceptor model as its second flag, and only the string form
		// can set it.
		boolean needSec = false;
		if (type == TYPE_UPLOAD_FILE) {
			params.put("fileName", mFileName);
			params.put("targetUid", tryFetchRealTargetUid(mTargetUid));
		} else {
			//logStr 字符串 规定以=结尾的字符串需要手动添加一次UrlEncoder
			params.put("logStr", mLogContent);
			params.put("targetUid", getCurUid());
			// A trailing "=" in either the log text or the current uid turns the flag on; for
			// example, text "abc=" gives true.
			needSec = mLogContent.endsWith("=");
			if (getCurUid().endsWith("=")){
				needSec = true;
			}
		}
		EncrptyInterceptorModel encrptyModel = new EncrptyInterceptorModel(cmd);
		encrptyModel.setMap(params);

		// The map the model returns, not params, is what gets sent; with isNeedSecurity true, the
		// model is always asked for its secured form.
		return encrptyModel.getRequestParams(isNeedSecurity(), needSec);
	}

	private String tryFetchRealTargetUid(String targetUid) {
		// An empty target, or one of the fixed ids 101 to 105, is replaced by the current uid; any
		// other value is sent unchanged.
		if (TextUtils.isEmpty(targetUid)) {
			return getCurUid();
		}

		if (TextUtils.equals(targetUid, "101") ||
				TextUtils.equals(targetUid, "102") ||
				TextUtils.equals(targetUid, "103") ||
				TextUtils.equals(targetUid, "104") ||
				TextUtils.equals(targetUid, "105")
				) {
			return getCurUid();
		}

		return targetUid;
	}

	private String getUrl() {
		String reUrl = baseUrl;
		// 选择监控链路测试环境
		if (Config.ZCM_LOG_REPORT_TEST) {
			reUrl = reUrl.replace("upload-log.example", "upload-log-test.example");
		}
		// For example, base "X" becomes "X/security".
		return reUrl + (isNeedSecurity() ? SECURITY : COMMON);
	}

	private RequestBody createPartFromString(String descriptionString) {
		return RequestBody.create(
				MultipartBody.FORM, descriptionString);
	}


	private MultipartBody.Part buildFilePart(String name, File file) {
		// The whole file is sent as multipart/form-data under the part name "file", using the
		// file's own name.
		RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
		MultipartBody.Part filePart = MultipartBody.Part.createFormData(name, file.getName(), requestBody);

		return filePart;
	}

	private MultipartBody.Part getPartFile(File file) {
		// A missing file, or a path that is a directory, gives a null part, which is passed to the
		// API call as it is.
		if (file != null && file.exists() && file.isFile()) {
			MultipartBody.Part filePart = buildFilePart("file", file);

			return filePart;
		} else {

			return null;
		}
	}

	private Map<String, RequestBody> getParamsMap(Map<String, String> map) {

		Map<String, RequestBody> params = new HashMap<>();
		for (Map.Entry<String, String> entry : map.entrySet()) {
			if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
				params.put(entry.getKey(), createPartFromString(entry.getValue()));
			}
		}

		return params;
	}

	private boolean isNeedSecurity(){
		return true;
	}
}
