/*
 * Source-only int constants for upload modes, upload in the 100s and export in the 200s, with each
 * ALL variant ten above its base.
 */
package com.dortefen.zlog.abs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ZLogUploadType {
    int TYPE_UPLOAD = 100;
    int TYPE_UPLOAD_ALL = 110;
    int TYPE_EXPORT = 200;
    int TYPE_EXPORT_ALL = 210;
}
