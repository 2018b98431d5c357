package com.zenvelor.pushrequest.hurl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Request whose body is the url-encoded form of params.
 */

public abstract class FormBody2 extends SyncRequest {
	private static final String TAG = FormBody2.class.getSimpleName();
	private byte[] bodyBytes;
	public HashMap<String, String> params;


	/**
	 * Null means the caller decides the content type header, if any.
	 */
	@Override
	public String getContentType() {
		return null;
	}
	/**
	 * Encodes params once and caches the bytes.
	 * 
	 * @return the encoded parameter bytes, or null when there are no params
	 */
	private byte[] encodeParams() {
		// Once cached, the bytes are not rebuilt, so changes to params after the first encode are
		// not sent.
		if (bodyBytes == null) {
			Map<String, String> params = this.params;
			if (params == null || params.size() <= 0) {
				return null;
			}
			bodyBytes = HttpUtils.encodeParams(params);
		}
		return bodyBytes;
	}

	/**
	 * Returns 0 for empty or null params, matching writeTo, which then writes nothing.
	 */
	public int getContentLength() {
		if (bodyBytes == null) {
			encodeParams();
			return bodyBytes == null ? 0 : bodyBytes.length;
		} else {
			return bodyBytes.length;
		}
	}


	public void writeTo(OutputStream out) throws IOException {
		if (out == null) {
			return;
		}
		byte[] bytes = encodeParams();

		if (bytes != null && bytes.length > 0) {
			out.write(bytes);
		}
	}

}
