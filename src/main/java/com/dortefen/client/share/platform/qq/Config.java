/*
 * Defines the fixed external-storage folder and default file name where images for QQ sharing are
 * written.
 */
package com.dortefen.client.share.platform.qq;

import android.os.Environment;

public class Config {

    public static final String FILE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String QQ_SHARE_DIR = FILE_ROOT + "/58bangjob/QQShareImages/";

    public static final String QQ_SHARE_NAME = "qq.png";
}
