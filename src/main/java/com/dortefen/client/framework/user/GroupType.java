/*
 * Source-only annotation holding the integer ids of the two user groups.
 */
package com.dortefen.client.framework.user;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GroupType {
    int GROUP_ID_WUBA = 1;

    int GROUP_ID_GANJI = 2;
}
