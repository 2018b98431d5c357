package com.zenvelor.pusherwrapper.sessionlive.protocol.rtmp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.ICameraListener;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.pusher.PusherErrorConstant;
import com.zenvelor.pusher.rtmp.ISrsListener;
import com.zenvelor.pusher.rtmp.RtmpPublisher;
import com.zenvelor.pusher.rtmp.SrsEncoderWrapper;
import com.zenvelor.pusher.rtmp.SrsFlvMuxer;
import com.zenvelor.pusher.rtmp.util.LogUtils;
import com.zenvelor.pusherwrapper.sessionlive.api.param.SessionLiveParam;
import com.zenvelor.pusherwrapper.sessionlive.capture.IVideoCapture;
import com.zenvelor.pusherwrapper.sessionlive.protocol.IProtocol;
import com.zenvelor.pusherwrapper.sessionlive.protocol.StateProtocol;
import com.zenvelor.pusherwrapper.sessionlive.renderer.IRenderer;
import com.zenvelor.pusherwrapper.sessionlive.renderer.OnTextureAvailableListener;

/**
 * Description: RTMP 推流角色：渲染器的每帧纹理和麦克风的 PCM 交给 zenvelor.pusher 的编码器
 * （H.264/AAC），封装成 FLV 后推到 setUrl 给出的地址；连接状态在主线程回调给 RtmpCallback。
 * States as in StateProtocol: init from new, start after init or stop, stop when started.
 */
public class RtmpProtocol extends StateProtocol implements IProtocol, IAudioListener,
        OnTextureAvailableListener, RtmpPublisher.EventHandler, ISrsListener {
    private static final String TAG = "RtmpProtocol";
    private final SessionLiveParam mParam;
    private final AudioInfo mAudioInfo;
    private final IVideoCapture mCamera;
    /**
     * Encoder and muxer events can come from any thread. Posting through the main looper makes
     * every RtmpCallback method run on the main thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private IRenderer mRenderer;
    /**
     * Frames and audio arrive on other threads and read this once into a local. stop() setting it
     * to null is seen by them, and a local never turns null mid-call.
     */
    private volatile SrsEncoderWrapper mEncoder;
    private volatile RtmpCallback mCallback;
    private String mUrl;

    public RtmpProtocol(Context context, SessionLiveParam param, AudioInfo audioInfo, IVideoCapture camera) {
        mParam = param;
        mAudioInfo = audioInfo;
        mCamera = camera;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void addRTMPCallback(RtmpCallback callback) {
        mCallback = callback;
    }

    @Override
    public void bindRenderer(IRenderer renderer) {
        mRenderer = renderer;
        renderer.setOnTextureAvailableListener(this);
    }

    /** RTMP needs no camera events. */
    @Override
    public ICameraListener getCameraListener() {
        return null;
    }

    @Override
    public void init() {
        // Only a fresh protocol can be initialised. A repeated call logs and leaves the state as
        // it is.
        if (getProtocolState() != STATE_UNINIT) {
            LogUtils.e(TAG, "初始化rtmp推流调用错误，protocolState:" + getProtocolState());
            return;
        }
        setProtocolState(STATE_INIT);
    }

    /**
     * A new muxer and encoder for each start; when the first H.264 encoder fails to start, the
     * next one of the device is tried once, then the error is reported.
     */
    @Override
    public void start() {
        if (getProtocolState() != STATE_INIT && getProtocolState() != STATE_STOP) {
            LogUtils.e(TAG, "开启rtmp推流调用错误，protocolState:" + getProtocolState());
            return;
        }
        try {
            mEncoder = createEncoder(false);
            mEncoder.start(mUrl);
        } catch (Exception error) {
            try {
                mEncoder = createEncoder(true);
                mEncoder.start(mUrl);
            } catch (Exception e) {
                // The message logged is the first encoder's. On failure the state stays init or
                // stop, so start() can be called again.
                LogUtils.e(TAG, "rtmp start failed: " + error.getMessage());
                mEncoder = null;
                onRtmpError(PusherErrorConstant.ERROR_CODE_START_PUSH_ERROR);
                return;
            }
        }
        setProtocolState(STATE_START);
    }

    private SrsEncoderWrapper createEncoder(boolean isReplace) {
        // Each encoder gets its own new muxer. This object listens to both.
        SrsEncoderWrapper encoder = new SrsEncoderWrapper(new SrsFlvMuxer(this), this, mAudioInfo, null, isReplace);
        encoder.setFrameRate(mParam.getFrameRate());
        encoder.setBitrate(mParam.getBitRate());
        encoder.setOutWidth(mParam.getWidth());
        encoder.setOutHeight(mParam.getHeight());
        encoder.setRetryCount(mParam.getRetryCount());
        encoder.setRetryInterval(mParam.getRetryInterval());
        return encoder;
    }

    @Override
    public void stop() {
        if (getProtocolState() != STATE_START) {
            LogUtils.e(TAG, "关闭rtmp推流调用错误，protocolState:" + getProtocolState());
            return;
        }
        // The field is cleared before release. Frame and audio calls that read it afterwards skip
        // the encoder being released.
        SrsEncoderWrapper encoder = mEncoder;
        mEncoder = null;
        if (encoder != null) {
            encoder.release();
        }
        setProtocolState(STATE_STOP);
    }

    @Override
    public void release() {
        // A running stream is stopped first. From any other state release goes straight to
        // released.
        if (getProtocolState() == STATE_START) {
            stop();
        }
        setProtocolState(STATE_RELEASE);
        // Detached so the renderer no longer hands frames to a released protocol.
        if (mRenderer != null) {
            mRenderer.setOnTextureAvailableListener(null);
        }
    }

    @Override
    public void onTextureAvailable(int fbo, int texture, int width, int height) {
        SrsEncoderWrapper encoder = mEncoder;
        if (encoder != null) {
            // Only the texture and its size go on, and fbo is not passed. The camera facing is
            // read again for every frame.
            encoder.onGetYuvFrame(0, new TextureBundle(texture, width, height, 0), 0, mCamera.isCameraFront());
        }
    }

    @Override
    public void onAudioOutput(byte[] data, int length) {
        SrsEncoderWrapper encoder = mEncoder;
        if (encoder != null) {
            encoder.onGetAudioFrame(data, length);
        }
    }

    /**
     * Only byte PCM reaches the encoder; short samples are dropped.
     */
    @Override
    public void onAudioOutput(short[] data, int length) {
    }

    @Override
    public void onAudioError(int errorCode, String errorMsg) {
    }

    private void post(Runnable event) {
        // The callback is checked when the event runs, not when it is posted. Events running while
        // no callback is set are dropped.
        mMainHandler.post(() -> {
            if (mCallback != null) {
                event.run();
            }
        });
    }

    @Override
    public void onRtmpConnecting(String address) {
        post(() -> mCallback.onRtmpConnecting(address));
    }

    @Override
    public void onRtmpConnected(String address) {
        post(() -> mCallback.onRtmpConnected(address));
    }

    /**
     * Streaming, fps and bitrate events are not forwarded.
     */
    @Override
    public void onRtmpVideoStreaming(String address) {
    }

    @Override
    public void onRtmpAudioStreaming(String address) {
    }

    @Override
    public void onRtmpStopped(String address) {
        post(() -> mCallback.onRtmpStopped(address));
    }

    @Override
    public void onRtmpDisconnected(String address) {
        post(() -> mCallback.onRtmpDisconnect(address));
    }

    @Override
    public void onRtmpOutputFps(double fps) {
    }

    @Override
    public void onRtmpError(int code) {
        post(() -> mCallback.onRtmpError(code));
    }

    /**
     * This event carries no address, so the pushed URL is reported.
     */
    @Override
    public void onDisconnect() {
        post(() -> mCallback.onRtmpDisconnect(mUrl));
    }

    /**
     * A reconnect attempt is reported as connecting.
     */
    @Override
    public void onReconnect(String address) {
        post(() -> mCallback.onRtmpConnecting(address));
    }

    /**
     * Recording errors reach the callback as RTMP errors with their own code.
     */
    @Override
    public void onRecordError(int code, String msg) {
        post(() -> mCallback.onRtmpError(code));
    }

    @Override
    public void onBitrateChanged(int bitrate) {
    }
}
