/*
 * Integer codes that classify a request outcome: zero marks success, and each kind of failure has
 * its own negative multiple of one thousand, from -1000 to -4000.
 */
package com.dortefen.bangjob.job.utils.JobHttpUtils;

public class JobHttpResultType {
    //操作成功
    public static int SUCCESS = 0;
    //bangbang服务器错误
    public static int BB_SERVER_ERROR = -1000;
    //其他服务器错误
    public static int OTHER_SERVER_ERROR = -2000;
    //Http错误（超时等）
    public static int HTTP_ERROR = -3000;
    //JSON解析错误
    public static int JSON_CONVERT_ERROR = -4000;
}
