/*
 * Static entry point for first-frame requests. The first call lazily builds one shared
 * WMediaPlayer with buffering on and a 15 MB (15728640-byte) buffer. Every call then forwards its
 * path and callback to that same player.
 */
package com.dortefen.wplayer.frame;

import com.dortefen.wplayer.WMediaPlayer;

public class FrameUtils {

    private static WMediaPlayer mWMediaPlayer;

    //是否使用缓存
    private static final boolean VIDEO_ISUSEBUFF = true;
    //缓存大小
    private static final long VIDEO_BUFFSIZE = 15 * 1024 * 1024;

    /**
     * The second check under the class lock makes two threads that both saw null build only one
     * player.
     */
    private static void initPlayer() {
        if (mWMediaPlayer == null) {
            synchronized (FrameUtils.class) {
                if (mWMediaPlayer == null) {
                    mWMediaPlayer = new WMediaPlayer(VIDEO_ISUSEBUFF, VIDEO_BUFFSIZE);
                }
            }
        }
    }

    public static void getFirstFrame(String path, FirstFrameCallback callback) {
        initPlayer();
        mWMediaPlayer.getFirstFrame(path, callback);
    }

}
