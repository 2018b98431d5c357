/*
 * Gathers MP4 details for a URL by two routes. One is a native library, loaded when the class
 * initializes, whose bundle becomes a MoovInfo. The other is a player class found by reflection,
 * whose bundle becomes a MediaInfo. The reflective route turns any failure into null.
 */
package com.zenvelor.videocache.internalinterface;

import android.os.Bundle;

import com.zenvelor.videocache.log.LogUtil;

import java.lang.reflect.Method;

/**
 * @Description: 基础解析库
 */
public class Mp4InfoUtil {
    private static final String TAG="Mp4InfoUtil";

    private static final String LIB_NAME="mp4-lib";

    static {
       // If the guarded load fails, the second, unguarded load lets the error escape, so class
       // initialization fails.
       if(!loadLibraryWithCatch(LIB_NAME)) {
           System.loadLibrary(LIB_NAME);
       }
    }
    /**
     * 加载库
     * @param libName
     * @return
     */
    private static boolean loadLibraryWithCatch(String libName) {
        boolean success = false;
        try {
            System.loadLibrary(libName);
            success = true;
        } catch (final SecurityException e) {
            e.printStackTrace();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        } catch (final UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return success;
    }
    /**
     * jni实现
     *
     * @param url
     * @return
     */
    public static native Bundle getMoovInfoBundle(String url);

    /**
     * Each call goes into native code and builds a new MoovInfo; no result is kept between calls.
     */
    public static MoovInfo obtainMoovInfo(String url){
        MoovInfo moovInfo = new MoovInfo(getMoovInfoBundle(url));
        LogUtil.e(TAG,"moovInfo:"+moovInfo);
        return moovInfo;
    }
    public static MediaInfo obtainMediaInfo(String url){
        MediaInfo mediaInfo=null;
        Object object=null;
        try {
            Class wplayerClass=Class.forName("com.dortefen.wplayer.WMediaPlayer");
            Method method= wplayerClass.getMethod("get_media_info",String.class);
            // The receiver is null because the method is invoked as a static one. Any lookup or
            // invocation failure is caught below and leaves object null.
            object=method.invoke(null,url);
            LogUtil.e(TAG,"obtainMediaInfo object:"+object);
        } catch (Exception e) {
            LogUtil.e(TAG,"obtainMediaInfo Error:");
            e.printStackTrace();
        }
        // A result that is not a Bundle, including null, makes the method return null.
        if(object instanceof Bundle){
            mediaInfo=new MediaInfo((Bundle) object);
        }
        LogUtil.e(TAG,"obtainMediaInfo mediaInfo:"+mediaInfo);
        return mediaInfo;
    }
}
