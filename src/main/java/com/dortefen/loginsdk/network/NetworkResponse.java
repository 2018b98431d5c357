/*
 * Plain holder for one HTTP result: status code (-1 until set), headers, body text and message.
 */
package com.dortefen.loginsdk.network;

import okhttp3.Headers;

public class NetworkResponse {
	
	public int code = -1;
	public Headers headers;
	public String body;
	public String message;
	
}
