/*
 * Fixes the external-storage directory and file name where shared MMS images are written; the
 * paths are built once, when the class loads.
 */
package com.dortefen.client.share.platform.mm;

import android.os.Environment;

public class Config {
    public static final String FILE_ROOT = Environment.getExternalStorageDirectory()
            .getAbsolutePath();
    /**
     * It ends with a slash, so a file name can be appended directly.
     */
    public static final String MMS_SHARE_DIR = FILE_ROOT + "/58bangjob/" + "MMSShareImages/";
    public static final String MMS_SHARE_NAME = "mms.png";
}
