package com.dortefen.wblog.net;

/**
 * Builds log server endpoint URLs by joining a relative path to one of two bases: plain HTTP with
 * an explicit port, or HTTPS. The choice comes from each call's argument; the volatile static flag
 * is not read by these methods.
 */
public class LogServerUrls {
    public static volatile boolean useDnsHost = false;

    private static String create(boolean useDnsHost, String relUrl){
        return (useDnsHost ? "http://logserver-dns.example:8001" : "https://logserver.example") + relUrl;
    }

    public static String recordInfoUrl(boolean useDnsHost){
        return create(useDnsHost, "/logServer/RecordInfo");
    }

    public static String uploadLogUrl(boolean useDnsHost){
        return create(useDnsHost,"/logServer/UploadLog");
    }


    public static String checkMarkLogUrl(boolean useDnsHost) {
        return create(useDnsHost,"/logServer/CheckMarkLog");
    }
}
