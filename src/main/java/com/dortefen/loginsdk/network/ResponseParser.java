package com.dortefen.loginsdk.network;

/**
 * Turns raw response text into a typed result, or throws.
 */
public interface ResponseParser<R> {
	R parser(String json) throws Exception;
}
