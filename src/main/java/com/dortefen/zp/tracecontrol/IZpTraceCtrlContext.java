/*
 * Contract for the trace-control context: app identity, logging, where config is fetched and
 * cached, and Observable-based steps to load, parse, sync and save the control data.
 */
package com.dortefen.zp.tracecontrol;

import com.dortefen.zp.tracecontrol.bean.ZpTraceCtrlData;

import io.reactivex.Observable;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public interface IZpTraceCtrlContext {

    /**
     * 当前端的类型
     */
    int getCurAppType();

    /**
     * 获取APP版本
     */
    String getAppVersion();

    /**
     * 日志
     *
     * @param logType : see#{@link  ZpLogType}
     */
    void log(@ZpLogType int logType, String tag, String message);


    /**
     * 获取远程更新的配置
     */
    String getRemoteBaseUrl();


    /**
     * get request headers
     */
    Map<String, String> getRequestHeaders();

    /**
     * ZpTraceCtrlContextBase sends this as the terminal query parameter when it builds the remote
     * URL.
     */
    String getTerminal();


    /**
     * 是否开启调试的相关日志
     */
    boolean isEnableDebugLog();

    /**
     * 文件缓存的地址
     */
    File getConfigCacheFile();


    /**
     * 获取当前的配置, 优先返回本地的
     */
    Observable<ZpTraceCtrlData> loadLastCtrlData();

    /**
     * Turns a config JSON object into ZpTraceCtrlData; the base implementation reads its pages,
     * keys and items arrays.
     */
    Observable<ZpTraceCtrlData> jsonToCtrlData(JSONObject obj);

    /**
     * 获取远程配置的URL
     */
    URL getRemoteURL() throws MalformedURLException;

    /**
     * 同步远程配置数据
     */
    Observable<String> syncRemoteCtrlData();

    /**
     * 保存更新的配置
     *
     * @return 是否保存成功
     */
    Observable<Boolean> saveLocalData(String configJson);


    /**
     * 获取数据
     *
     * @return ctrlData
     */
    Observable<String> getLocalData();
}
