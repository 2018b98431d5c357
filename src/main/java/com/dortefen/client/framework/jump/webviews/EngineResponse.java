/*
 * Holds the result that a JS engine handler reports through IJSEngineCallback: a key for the
 * request, a status code from the CODE_* constants, and an optional payload as an object, a
 * string, or both. Fields are set only by the constructors and have no setters, so any payload a
 * constructor does not take stays null. toString prints all four fields.
 */
package com.dortefen.client.framework.jump.webviews;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EngineResponse {

    private String key;
    private int code;
    private Object ext;
    private String extStr;

    /**
     * Used for a bare status; both ext and extStr stay null.
     */
    public EngineResponse(String key, int code) {
        this.key = key;
        this.code = code;
    }

    public EngineResponse(String key, int code, Object ext) {
        this.key = key;
        this.code = code;
        this.ext = ext;
    }

    public EngineResponse(String key, int code, String extStr) {
        this.key = key;
        this.code = code;
        this.extStr = extStr;
    }

    /**
     * The only constructor that fills both payload fields at once.
     */
    public EngineResponse(String key, int code, String extStr, Object ext) {
        this.key = key;
        this.code = code;
        this.ext = ext;
        this.extStr = extStr;
    }

    public String getKey() {
        return key;
    }

    public int getCode() {
        return code;
    }

    public Object getExt() {
        return ext;
    }

    public String getExtStr() {
        return extStr;
    }

    @Override
    public String toString() {
        return "EngineResponse{" +
                "key='" + key + '\'' +
                ", code=" + code +
                ", ext=" + ext +
                ", extStr='" + extStr + '\'' +
                '}';
    }

    /**
     * code 类型
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface RespCode {
    }

    /**
     * 成功
     */
    public static final int CODE_SUCCEED = 0;
    /**
     * 失败
     */
    public static final int CODE_FAILURE = 1;
    /**
     * 正在处理
     */
    public static final int CODE_DOING = 2;
    /**
     * 取消
     */
    public static final int CODE_CANCEL = 3;
    /**
     * 结束
     */
    public static final int CODE_FINISHED = 4;

}
