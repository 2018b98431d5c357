/*
 * Describes one HTTP request for the injected network transport. Subclasses must supply url and
 * getCallback, and may override the URL-parameter, body and header maps and the method. The maps
 * return null by default, so the transport has to treat null as no parameters. The method is POST
 * unless overridden.
 */
package com.dortefen.loginsdk.base.net;

import java.util.Map;

public abstract class RequestBuilder {

    public static final String POST = "POST";
    public static final String GET = "GET";

    /**
     * 获取请求的链接
     *
     * @return 请求的链接
     */
    public abstract String url();

    /**
     * 添加拼接到url的参数
     *
     * @return url拼接的参数值
     */
    public Map<String, String> getUrlParams() {
        return null;
    }

    /**
     * 添加请求参数到http的body部分
     *
     * @return http的body部分的参数
     */
    public Map<String, String> getBodyParams() {
        return null;
    }

    /**
     * 添加http的header的参数
     *
     * @return http的header部分的参数
     */
    public Map<String, String> getHeaderParams() {
        return null;
    }

    /**
     * 指定请求类型
     */
    @RequestType
    public String method() {
        return POST;
    }

    public boolean isPost() {
        // Compares the exact string POST, so GET or any other value returns false.
        return POST.equals(method());
    }

    /**
     * 指定返回回调
     */
    public abstract IResponseCallBack getCallback();

    /**
     * 请求返回接口
     */
    public interface IResponseCallBack {

        /**
         * 返回成功结构
         *
         * @param json 返回的string
         */
        void onSuccess(String json);

        /**
         * 请求失败
         *
         * @param e 失败信息
         */
        void onError(Exception e);
    }

    public @interface RequestType {
    }
}
