/*
 * Implements the video preprocessor interface as a pass-through: frames come back unchanged, setup
 * and teardown only write debug logs, and the enable switch and the blur, whiten, eye and cheek
 * setters do nothing with their arguments.
 */
package com.ellaria.call.common.render.module;

import android.content.Context;

import com.ellaria.call.common.capture.VideoCaptureFrame;
import com.ellaria.call.common.listener.ICallback;
import com.ellaria.call.common.render.module.channels.VideoChannel;
import com.ellaria.call.common.render.module.processors.IPreprocessor;
import com.dortefen.bangjob.permission.LogProxy;

public class PreprocessorImpl implements IPreprocessor {
    private static final String TAG = "PreprocessorImpl";

    private Context context;

    public PreprocessorImpl(Context context) {
        this.context = context;
    }

    @Override
    public void initPreprocessor() {
        LogProxy.d(TAG, "initPreprocessor()");
    }

    @Override
    public VideoCaptureFrame onPreProcessFrame(VideoCaptureFrame frame, VideoChannel.ChannelContext channelContext) {
        // Hands back the same frame instance it received, without reading channelContext.
        return frame;
    }

    @Override
    public void releasePreprocessor(VideoChannel.ChannelContext channelContext) {
        // Logs the channel context through its string form; no resources are released.
        LogProxy.d(TAG, "releasePreprocessor()" + " : context = [" + channelContext + "]");

    }

    @Override
    public void enablePreProcess(boolean enablePreProcess) {

    }

    /**
     * Not an interface override; the callback is never invoked.
     */
    public void onBeautyClick(int e, String name, boolean isChecked, ICallback<Object> callback) {

    }

    @Override
    public void setBlurValue(float value) {

    }

    @Override
    public void setWhitenValue(float value) {

    }

    @Override
    public void setEyeValue(float value) {

    }

    @Override
    public void setCheekValue(float value) {

    }

}
