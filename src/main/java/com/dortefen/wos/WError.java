/*
 * Defines the SDK's integer error codes and a small result object that pairs one code with an
 * optional message. Zero means success. isSuccess and isFail test only the code against zero, so
 * any non-zero value counts as a failure whatever its message says.
 */
package com.dortefen.wos;

/**
 *
 *  错误码定义
 */

public class WError {

    /**
     *
     *  通用错误码
     */

    // 响应错误
    public static final int CONNECT_REQUEST_FAIL = -1001;
    // 上传任务被取消
    public static final int UPLOAD_TASK_CANCEL = -1002;
    // 服务端数据异常
    public static final int SERVER_DATA_INVALID = -1003;
    // 网络错误
    public static final int NETWORK_UNAVAILABLE = -1004;
    //服务端token过期
    public static final int AUTHORIZE_FAILED = -20;

    // 请求成功
    public static final int SUCCESS = 0;
    // 文件不存在
    public static final int FILE_NO_FOUNT = -2000;
    // 文件不能读
    public static final int INVALID_FILE = -2001;
    // json解析错误
    public static final int JSON_PARSE_FAIL = -2002;
    // 无信息
    public static final int ERROR_NONE_INFO = -2006;
    // IO异常
    public static final int IO_EXCEPTION = -2003;
    // 文件SHA计算失败
    public static final int FILE_SHA_FAIL = -2004;
    // 文件读取越界
    public static final int FILE_READ_REACH = -2005;

    private int errorCode;
    private String errorMsg;

    /**
     * Leaves errorMsg null, so getErrorMsg returns null and toString prints msg:null.
     */
    public WError(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Builds a fresh success result on each call rather than sharing one instance.
     */
    public static WError Success() {
        return new WError(WError.SUCCESS, "SUCCESS");
    }

    public WError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public boolean isSuccess() {
        return this.errorCode == WError.SUCCESS;
    }

    public boolean isFail() {
        return this.errorCode != WError.SUCCESS;
    }

    public String getErrorMsg() {
        return this.errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        // For example, code -1004 with message timeout renders as code:-1004,msg:timeout.
        return "code:" + errorCode + ",msg:" + errorMsg;
    }
}
