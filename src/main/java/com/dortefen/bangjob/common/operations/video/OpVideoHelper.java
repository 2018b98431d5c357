/*
 * Static entry points that forward to the OpVideoManager singleton for preloading, showing the
 * video dialog and resetting.
 */
package com.dortefen.bangjob.common.operations.video;

import android.content.Context;

import rx.Observable;

public class OpVideoHelper {

    /**
     * 交给 manager 预下载运营视频
     */
    public static void preLoadVideo(){
        OpVideoManager.instance().preLoadVideo();
    }

    /**
     * 检查并展示运营视频弹窗
     * @param context
     * @return
     */
    public static Observable<Boolean> checkShowVideoDialog(Context context){
        return OpVideoManager.instance().checkShowVideoDialog(context);
    }

    /**
     * 清理 Manager 实例
     */
    public static void clear(){
        // Dropping the singleton means the next instance() builds a fresh manager with no config
        // loaded until preLoadVideo runs again.
        OpVideoManager.mOpVideoManager = null;
    }
}
