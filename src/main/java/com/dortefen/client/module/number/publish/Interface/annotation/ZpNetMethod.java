/*
 * Names the two HTTP method strings, GET and POST, under a source-retained annotation.
 */
package com.dortefen.client.module.number.publish.Interface.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZpNetMethod {
    String GET = "GET";
    String POST = "POST";
}
