/*
 * Downloads image bytes from a URL on a new thread and passes the result through a Handler to the
 * one listener held by the instance. loadThumbImage stores the listener and starts the thread,
 * which fetches the bytes through BitmapUtils and posts a success or failure message.
 * handleMessage calls onLoadThumbSuccess only when the message carries a byte array, and
 * onLoadThumbFailed otherwise.
 */
package com.dortefen.client.share.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dortefen.client.share.utils.BitmapUtils;

/**
 * 图片下载帮助类
 */
public class DownLoader{
    private static final int WHAT_SUCCESS = 1;
    private static final int WHAT_FAILED = 2;

    private DownLoaderListener mDownLoaderListener;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * DownLoader, so listener calls run on that thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            switch(msg.what){
                case WHAT_SUCCESS:
                    if(mDownLoaderListener != null){
                        // Guards the cast: a success message without a byte array is reported as a
                        // failure.
                        if(msg.obj instanceof byte[]){
                            mDownLoaderListener.onLoadThumbSuccess((byte[]) msg.obj);
                        }else{
                            mDownLoaderListener.onLoadThumbFailed();
                        }
                    }
                    break;
                case WHAT_FAILED:
                    if(mDownLoaderListener != null){
                        mDownLoaderListener.onLoadThumbFailed();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public interface DownLoaderListener{
        void onLoadThumbSuccess(byte[] data);
        void onLoadThumbFailed();
    }

    public void loadThumbImage(final String url, final Context context, final DownLoaderListener downLoaderListener){

        // The failure message goes out before any listener is stored. On a new instance it reaches
        // no one; on a reused instance it reaches the listener stored by the earlier call.
        if(downLoaderListener == null){
            sendFailed();
            return;
        }

        // There is one listener field per instance. A second call made before the first finishes
        // replaces the listener, and both results then reach the second listener.
        this.mDownLoaderListener = downLoaderListener;

        Runnable runnable = new Runnable(){
            @Override
            public void run(){
                byte[] imageData = null;
                try {
                    // Any exception is logged and leaves imageData null, which is then reported as
                    // a failure.
                    imageData = BitmapUtils.getHtmlByteArray(url, context);
                } catch (Exception e) {
                    Log.d("dev_user", "Exception", e);
                }
                if(imageData == null){
                    sendFailed();
                    return;
                }

                Message message = Message.obtain();
                message.what = WHAT_SUCCESS;
                message.obj = imageData;
                mHandler.sendMessage(message);
            }
        };
        new Thread(runnable).start();
    }


    private void sendFailed(){
        Message message = Message.obtain();
        message.what = WHAT_FAILED;
        mHandler.sendMessage(message);
    }
}
