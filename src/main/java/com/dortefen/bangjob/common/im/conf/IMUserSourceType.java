/*
 * Source-only annotation whose int constants give the user source codes 2 and 3.
 */
package com.dortefen.bangjob.common.im.conf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IMUserSourceType {
    int WUBA = 2;
    int GANJI = 3;
}
