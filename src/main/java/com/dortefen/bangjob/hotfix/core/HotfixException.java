/*
 * Unchecked exception carrying a numeric errCode, so hotfix steps can throw it inside RxJava
 * operators and HotfixMgr can report the code. Codes group by stage: 1 for an install already
 * running, 1xx for loading the config, 2xx for rejecting it, and 3xx for fetching the patch file.
 */
package com.dortefen.bangjob.hotfix.core;

public class HotfixException extends RuntimeException {

    public static final int CODE_INSTALLING_ERR = 1;
    public static final int CODE_LOAD_CONFIG_URL_ERR = 100;
    public static final int CODE_LOAD_CONFIG_XML_CONTEXT_ERR = 110;
    public static final int CODE_LOAD_CONFIG_XML_CONTEXT_PARSER_ERR = 120;

    public static final int CODE_CONFIG_INVALID = 200;
    public static final int CODE_CONFIG_INVALID_ALREADY_INSTALLED = 210;
    public static final int CODE_CONFIG_INVALID_APP_VERSION_NOT_MATCH = 220;
    public static final int CODE_CONFIG_INVALID_APP_CHANNEL_NOT_MATCH = 230;
    public static final int CODE_CONFIG_INVALID_SDK_VERSION_NOT_MATCH = 240;

    public static final int CODE_PATCH_FILE_CREATE_ERROR = 300;
    public static final int CODE_PATCH_DOWNLOAD_ERROR = 310;
    public static final int CODE_PATCH_FILE_MD5_NOT_MATCH = 320;
    public static final int CODE_PATCH_FETCH_ERROR = 330;

    public static final int CODE_PATCH_FETCH_URL_ERROR = 340;

    /**
     * Public and set by either constructor; HotfixMgr reads it when tracing an error.
     */
    public int errCode;

    public HotfixException(String msg, int err) {
        super(msg);
        errCode = err;
    }

    public HotfixException(Throwable e, int err) {
        super(e);
        errCode = err;
    }

    @Override
    public String toString() {
        return "HotfixException{" +
                "msg=" + getMessage() +
                ";errCode=" + errCode +
                '}';
    }
}
