package com.dortefen.bangjob.job.utils.JobHttpUtils;

/**
 * Plain holder for one request outcome; resultType takes a JobHttpResultType value, and resultCode
 * is the code the interface itself returned.
 */
public class JobHttpResultVO {
    //命令
    public String cmd;

    //接口返回的resultCode
    public int resultCode;

    //请求的接口
    public String url;

    //结果类型
    public int resultType;

    //错误消息
    public String resultMessage;

    //请求的结果对象
    public Object result;
}
