/*
 * Picks a ResponseDeserialization for a request by its host string.
 */
package com.dortefen.hrg.platform.api.network;

public interface ResponseDeserializationFactory {

    ResponseDeserialization get(String host);
}
