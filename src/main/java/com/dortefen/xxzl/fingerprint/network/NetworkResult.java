/*
 * Pairs each request outcome with a three-digit code and a message. Codes 000 to 500 mirror the
 * server's JSON code values, and 600 to 702 are produced on the client.
 */
package com.dortefen.xxzl.fingerprint.network;

public enum NetworkResult {
    //正常  平台返回的码
    SUCCESS("000", "网络调用成功"),
    //注意 服务端返回的错误码
    SERVER_FAULT_REQUEST_ILLEGAL("100", "请求不合法"),
    SERVER_FAULT_INTERNAL_ERROR("200", "设备指纹内部错误"),
    SERVER_FAULT_VERSIONS_NONSUPPORT("300", "不支持的版本，请升级SDK"),
    SERVER_FAULT_ANALYSIS_ERROR("400", "data解析失败"),
    SERVER_FAULT_INIT_ERROR("500", "SDK未成功初始化"),
    //网络连接错误
    NETWOEK_ERROR("600", "网络错误"),
    //服务端返回数据内部错误
    NETWOEK_DATA_GET_ERROR("700", "服务端数据错误"),
    NETWOEK_DATA_DECODE_ERROR("701", "服务端数据解密错误"),
    NETWOEK_DATA_FORMAT_ERROR("702", "服务端数据格式错误");
    ;

    private String message;
    private String code;

    private NetworkResult(String code, String message) {
        this.message = message;
        this.code = code;
    }

    /**
     * dataDisposeCheck matches server codes against its own literals, so editing a code here does
     * not change which constant a response maps to.
     */
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
