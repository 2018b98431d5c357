package com.dortefen.bangjob.common.update;

/**
 * The state of the downloaded apk of an update (BaseUpdateHelper.apkExist).
 */
public enum UpdateApkExitStatus {
    /** The apk is there, complete, with the right MD5. */
    EXIT_OK,
    /** The apk is there but not the right one: it is downloaded again. */
    EXIT_ERROR,
    /** No apk, or not a complete one. */
    NOT_EXIT,
    /** The update info has no valid address. */
    INFO_ERROR
}
