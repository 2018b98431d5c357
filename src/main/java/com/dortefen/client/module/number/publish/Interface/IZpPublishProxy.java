/*
 * Host-side contract the publish module calls for encryption, logging, tracing, opening H5 pages,
 * building request commands, success callbacks, location permission and navigation.
 * ZpNumberPublish keeps the instance passed to init. Without one it falls back to a default that
 * returns false, null or an empty ReqCmd and, apart from logging, does nothing.
 */
package com.dortefen.client.module.number.publish.Interface;

import android.app.Activity;
import android.content.Context;

import com.dortefen.client.module.number.publish.net.model.ReqCmd;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.Interceptor;

public interface IZpPublishProxy {
    boolean isZCM();

    //加密代理在于，所有发送，接收数据进行加解密操作
    boolean isEncrypt();
    Interceptor encryptInterceptor();
    /**
     * 写日志
     */
    void log(String tag, String msg);

    /**
     * ZpNumberPublish.trace passes a LinkedHashMap here, so params keep their insertion order.
     */
    void onTrace(Context ctx, String action, String category, String label, Map<String, String> params);

    void openH5(Activity activity, String title, String url);

    /**
     * The default implementation ignores cmd and returns a new ReqCmd.
     */
    ReqCmd reqCmd(int cmd);

    public String getUserId();

    //编辑成功--用来播报成功消息
    void editSuccess();

    //发布成功
    void publishSuccess();

    //兼职发布成功
    void publishParttimeSuccess();

    void launchOriginalSuccessGuide(String from);

    void userGuidePublishSuccessGuide(String from);

    void launchGjPublishSuccessGuide(String from, String infoId,String guideType);

    void openManage();

    boolean isLocationPermissionGranted(Context context);

    void requestLocationPermission(Context context);

    void launchOriginalPublish(String cataId);

    void launchOriginalEdit();

    <T> Observable<T> reqDataUrl(String url, Map<Object, Object> query, Class<T> clazz);

    /**
     * action widget 编辑页面
     */
    void actionWidgetEditSuccess();

    void locationHookSwitch(boolean open);

    void showTip(String msg);

    boolean isNewCategoryGray();
}
