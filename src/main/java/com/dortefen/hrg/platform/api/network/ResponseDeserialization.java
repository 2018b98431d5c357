/*
 * Parses a response string into a given type and maps a parsed result to an exception.
 */
package com.dortefen.hrg.platform.api.network;

import java.lang.reflect.Type;

public interface ResponseDeserialization {

    <T> T deserialization(String responseString, Type javaType);

    <T> RuntimeException checkResponseException(T t);

}
