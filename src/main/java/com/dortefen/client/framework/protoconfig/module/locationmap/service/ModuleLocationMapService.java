/*
 * Service contract for the location map module. Adding a work location returns an RxJava
 * Observable that emits a Long. Two overloads show a position from longitude and latitude strings,
 * and the second one also takes a title. Both overloads take longitude before latitude.
 */
package com.dortefen.client.framework.protoconfig.module.locationmap.service;

import android.content.Context;

import com.dortefen.client.framework.protoconfig.module.locationmap.vo.JobAreaVo;

import rx.Observable;

public interface ModuleLocationMapService {

    /**
     * 添加工作地点
     */
    Observable<Long> addJobWorkress(JobAreaVo jobAreaVo);

    /**
     * 根据经纬度展示位置
     *
     * @param context 上下文
     */
     void showLocaitonByLatlng(Context context,String longitude, String latitude);

    /**
     * 根据经纬度展示位置
     *
     * @param context 上下文
     */
     void showLocaitonByLatlng(Context context,String longitude, String latitude, String title);
}
