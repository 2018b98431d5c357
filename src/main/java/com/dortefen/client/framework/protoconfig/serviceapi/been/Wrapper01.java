/*
 * Common response shape: an outer response code and a nested body carrying a result code, a
 * message and an untyped result.
 */
package com.dortefen.client.framework.protoconfig.serviceapi.been;

/**
 * 统一格式返回的结果
 */
public class Wrapper01 {

    public int respCode;
    public RespData respData;

    public class RespData {
        public int resultcode;
        public String resultmsg;
        public Object result;
    }

}
