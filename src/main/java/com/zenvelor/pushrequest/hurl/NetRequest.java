/*
 * Base for network requests. Public fields hold the URL, callback, headers and flags; getUrl
 * builds the final URL; subclasses supply the content type and response parsing. As a Runnable, a
 * request can be queued on AsyncRequestEngine, and running it dispatches it to the executor from
 * RequestEngineHolder unless it was canceled.
 */
package com.zenvelor.pushrequest.hurl;

import android.text.TextUtils;

import com.zenvelor.core.util.LogUtils;

import java.util.Map;

/**
 * Base of all network requests; running it dispatches it to the executor.
 */
public abstract class NetRequest implements Runnable {

	public String url = null;
	public RequestCallback callback = null; // response from server will be reported here
	/**
	 * PushApi sets per-endpoint values here, such as 103 for comment pulls and 104 for user pulls.
	 */
	public int tag = -1; // used to mark this netreq is for what. just set by
						 // user,
	public boolean isSilent = false;
	/**
	 * Checked by run and by SyncRequest.execute before anything is sent.
	 */
	public boolean isCanceled = false;
	public boolean isRetryable = true;
	public int retryCount = 0;
	public boolean isSecure = false;
	public Map<String, String> headers;
	public Map<String, String> extraParams;
	public int priority;

    public boolean appendSystemInfo = false;
    public String customPath = null;

    /**
     * Returns &os=android, with any spaces or plus signs turned into underscores, for getUrl to
     * append to the query.
     */
    protected String makeSystemInfoUrl(){
        StringBuffer sb = new StringBuffer();

        String urlWithSystemInfo = null;

        try {

            urlWithSystemInfo = sb.append("&os=android").toString();
            // 特殊字符替换为 '_'
            if (!TextUtils.isEmpty(urlWithSystemInfo)) {
                urlWithSystemInfo = urlWithSystemInfo.replace(' ', '_');
                urlWithSystemInfo = urlWithSystemInfo.replace('+', '_');
            }
            LogUtils.d("NetRequest","urlWithSystemInfo: " + urlWithSystemInfo);

        } catch (Exception e) {
            LogUtils.e("NetRequest","NetRequest makeUrlWithSystemInfo 错误" + e);

        }

        return urlWithSystemInfo;

    }


	/**
	 * 获取网络请求的URL
	 * */
	public String getUrl() {
        StringBuffer strBuffer = new StringBuffer();

        if (this.url.contains("?")) {
            strBuffer.append(this.url);
        } else {
            strBuffer.append(this.url + "?");
        }

        if (appendSystemInfo) {
            String systemInfo = makeSystemInfoUrl();
            if (!TextUtils.isEmpty(systemInfo)) {
                strBuffer.append(systemInfo);
            }
        }

        LogUtils.d("NetRequest", "url = " + strBuffer.toString());
        return strBuffer.toString();
    }

    public abstract String getContentType();

	public abstract Object parse(String json);

	/**
	 * 获取网络请求的请求头
	 * */
	public Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * 启动异步网络请求
	 * */
	@Override
	public void run() {
		// A canceled request is skipped without calling its callback.
		if(!isCanceled) {
			RequestEngineHolder.getInstance().getExecutor().dispatch(this);
		}
	}

}
