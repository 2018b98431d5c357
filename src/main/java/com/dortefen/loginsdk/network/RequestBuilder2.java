/*
 * Collects everything needed for one HTTP call through chained setters: URL, query, header and
 * body parameters, an optional upload file, a response parser and a callback. Subclasses turn the
 * collected state into a WuBaRequest in buildRequest and perform the call in fetch, reading the
 * state back through the getters. The parameter maps are LinkedHashMaps, so they keep insertion
 * order, and adding an existing key replaces its value while keeping its first position. Retry and
 * auto-trigger default to on, and multipart defaults to off.
 */
package com.dortefen.loginsdk.network;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RequestBuilder2<R> {
	private String url;
	private Map<String, String> urlParams = new LinkedHashMap<String, String>();
	private Map<String, String> headerParams = new LinkedHashMap<String, String>();
	private Map<String, String> bodyParams = new LinkedHashMap<String, String>();
	/**
	 * Stays null until addExtraParam is first called, so getExtraParams can return null, while the
	 * other map getters never return null.
	 */
	private Map<String, String> extraParams = null;
	private ResponseParser<R> parser;
	private RequestCallback<R> callback;
	private String fileParamName;
	private File file;
	private boolean autoRetry = true;
	private boolean autoTrigger = true;
	private boolean multipart = false;

	/**
	 * Package-private, so only subclasses in this package can create a builder; setUrl can still
	 * replace the URL later.
	 */
	RequestBuilder2(String url) {
		setUrl(url);
	}

	public RequestBuilder2<R> setUrl(String url) {
		this.url = url;
		return this;
	}

	public RequestBuilder2<R> addExtraParam(String key, String value) {
		if (extraParams == null) {
			extraParams = new LinkedHashMap<String, String>();
		}
		extraParams.put(key, value);
		return this;
	}

	/**
	 * A null map is ignored; putAll copies the entries, so later changes to the passed map do not
	 * reach this builder.
	 */
	public RequestBuilder2<R> addHeaderParams(Map<String, String> params) {
		if (params != null) {
			headerParams.putAll(params);
		}
		return this;
	}

	public RequestBuilder2<R> addHeaderParam(final String key, final String value) {
		headerParams.put(key, value);
		return this;
	}

	public RequestBuilder2<R> addUrlParams(final Map<String, String> params) {
		if (params != null) {
			urlParams.putAll(params);
		}
		return this;
	}

	public RequestBuilder2<R> addUrlParam(final String key, final String value) {
		urlParams.put(key, value);
		return this;
	}

	public RequestBuilder2<R> addBodyParams(final Map<String, String> params) {
		if (params != null) {
			bodyParams.putAll(params);
		}
		return this;
	}
	
	public RequestBuilder2<R> addBodyParam(final String key, final String value) {
		bodyParams.put(key, value);
		return this;
	}

	public RequestBuilder2<R> setParser(final ResponseParser<R> parser) {
		this.parser = parser;
		return this;
	}

	public RequestBuilder2<R> setCallback(final RequestCallback<R> requestCallback) {
		this.callback = requestCallback;
		return this;
	}
	
	public RequestBuilder2<R> setMultipart(boolean multipart) {
		this.multipart = multipart;
		return this;
	}
	
	public RequestBuilder2<R> setFile(String fileParamName, File file) {
		this.fileParamName = fileParamName;
		this.file = file;
		return this;
	}

	public abstract WuBaRequest<R> buildRequest();

	/**
	 * Declared to throw any Exception, so every caller must handle a failed fetch itself.
	 */
	protected abstract NetworkResponse fetch() throws Exception;

	public String getUrl() {
		return url;
	}

	public ResponseParser<R> getParser() {
		return parser;
	}
	
	public String getFileParamName() {
		return fileParamName;
	}
	
	public File getFile() {
		return file;
	}

	public Map<String, String> getHeaderParams() {
		if (headerParams == null) {
			headerParams = new LinkedHashMap<String, String>();
		}
		return headerParams;
	}

	public Map<String, String> getBodyParams() {
		if (bodyParams == null) {
			bodyParams = new LinkedHashMap<String, String>();
		}
		return bodyParams;
	}

	public Map<String, String> getExtraParams() {
		return extraParams;
	}
	
	public Map<String, String> getUrlParams() {
		if (urlParams == null) {
			urlParams = new LinkedHashMap<String, String>();
		}
		return urlParams;
	}
	
	public RequestCallback<R> getCallback() {
		return callback;
	}
	
	public boolean isMultipart() {
		return multipart;
	}

	public boolean isAutoRetry() {
		return autoRetry;
	}

	public RequestBuilder2<R> setAutoRetry(boolean autoRetry) {
		this.autoRetry = autoRetry;
		return this;
	}

	public boolean isAutoTrigger() {
		return autoTrigger;
	}

	/**
	 * Unlike the other setters this returns void, so it cannot be used in a setter chain.
	 */
	public void setAutoTrigger(boolean autoTrigger) {
		this.autoTrigger = autoTrigger;
	}

}
