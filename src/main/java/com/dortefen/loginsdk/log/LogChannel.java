package com.dortefen.loginsdk.log;

/**
 * 日志输出的接口
 */
public interface LogChannel {

    /**
     * 输出Info级别的日志
     *
     * @param message 具体日志内容
     */
    void i(String tag, String message);

    /**
     * 输出Debug级别的日志
     *
     * @param message 具体日志内容
     */
    void d(String tag, String message);

    /**
     * 输出Verbose级别的日志
     *
     * @param message 具体日志内容
     */
    void v(String tag, String message);

    /**
     * 上传本地日志
     */
    void uploadLog(String fromWhere);

    /**
     * 输出Warn级别的日志
     *
     * @param message 具体日志内容
     */
    void w(String tag, String message);

    /**
     * 输出Error级别的日志
     *
     * @param error 具体错误日志内容
     */
    void e(String tag, String error);

    /**
     * 设置日志输出委托
     *
     * @param delegate 委托
     */
    void setDelegate(LogChannel delegate);
}
