/*
 * Captures audio input through an IAudio object and fans each PCM buffer out to the registered
 * IAudioListener instances, replacing the data with silence while muted. The constructor builds
 * the recorder config from the session's video parameters plus fixed 48 kHz mono 16-bit audio, and
 * fills an AudioInfo that describes that format. init, open, close and release drive the IAudio
 * object. Each reports success to the AudioStatusCallback, and each except release turns an
 * exception into onError with its own type code. The nested VoiceCaptureListener is the sink
 * handed to the IAudio object. It holds the listener queue and mute flag that the public methods
 * change while capture callbacks read them.
 */
package com.zenvelor.pusherwrapper.sessionlive.capture.voice;

import android.content.Context;
import android.media.AudioFormat;

import com.zenvelor.capture.Audio;
import com.zenvelor.core.IAudio;
import com.zenvelor.core.IAudioListener;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.RecorderConfig;
import com.zenvelor.pusher.rtmp.util.LogUtils;
import com.zenvelor.pusherwrapper.sessionlive.api.param.SessionLiveParam;
import com.zenvelor.pusherwrapper.sessionlive.capture.IAudioCapture;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Description: <麦克风音频采集类><br>
 */

public class VoiceCapture implements IAudioCapture {
    private static final String TAG = "VoiceCapture";
    //打开音频失败错误类型
    protected static final int AUDIO_ERROR_OPEN = 776;
    //关闭音频失败错误类型
    protected static final int AUDIO_ERROR_CLOSE = 777;
    //初始化音频失败错误类型
    protected static final int AUDIO_ERROR_INIT = 784;
    //音频采集对象
    private IAudio mAudio;
    //音频数据分发
    private VoiceCaptureListener voiceCaptureListener;
    //音频信息
    private final AudioInfo mAudioInfo = new AudioInfo();
    /**
     * Kept only to construct the Audio object.
     */
    private Context mContext;
    //音频回调
    public AudioStatusCallback mCallback;
    public VoiceCapture(Context context, SessionLiveParam sessionLiveParam){
        this.mContext = context;
        voiceCaptureListener = new VoiceCaptureListener();
        // voiceCaptureListener must exist before this call, because it is passed in as the data
        // sink.
        mAudio = new Audio(mContext,initRecorderConfig(sessionLiveParam),
                voiceCaptureListener,16, 7,true);
        // 预先记录采集音频的格式信息
        mAudioInfo.sampleRate = 48000;
        // These values are fixed here and not read back from mAudio, so they must change together
        // with initRecorderConfig.
        mAudioInfo.audioChannels = 1;
        mAudioInfo.audioBufferSize = 1920;
        mAudioInfo.audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        mAudioInfo.audioSampleBytes = 16;

    }
    /**
     * Starts from createH264Config and overrides the audio fields with 48 kHz, mono and 16-bit
     * PCM. It then copies width, height, frame rate and bitrate from the session parameter, which
     * must not be null.
     */
    private RecorderConfig initRecorderConfig(SessionLiveParam sessionLiveParam) {
        RecorderConfig audioConfig = RecorderConfig.createH264Config();
        audioConfig.audioSampleRateInHz = 48000;
        audioConfig.audioChannels = 1;
        audioConfig.audioChannelType = AudioFormat.CHANNEL_IN_MONO;
        audioConfig.audioSampleFormat = AudioFormat.ENCODING_PCM_16BIT;
        audioConfig.audioBufferSize = 960;

        audioConfig.targetWidth = sessionLiveParam.getWidth();
        audioConfig.targetHeight = sessionLiveParam.getHeight();
        audioConfig.frameRate = sessionLiveParam.getFrameRate();
        audioConfig.videoBitrate = sessionLiveParam.getBitRate();
        return audioConfig;
    }

    /**
     * 添加音频数据监听
     * @param mIAuidoDataListener 音频数据回调接口
     */
    public void addAudioListener(IAudioListener mIAuidoDataListener){
        // Null and duplicate listeners are ignored by VoiceCaptureListener.addAudioListener.
        if(voiceCaptureListener != null){
            voiceCaptureListener.addAudioListener(mIAuidoDataListener);
            LogUtils.d(TAG, "addAudioListener");
        }
    }

    public void removeAudioListener(IAudioListener mIAuidoDataListener){
        if(voiceCaptureListener != null){
            voiceCaptureListener.removeAudioListener(mIAuidoDataListener);
            LogUtils.d(TAG, "removeAudioListener");
        }
    }

    @Override
    public void setAudioStatusCallback(AudioStatusCallback audioStatusCallback) {
        this.mCallback = audioStatusCallback;
    }

    @Override
    public void setAudioMute(boolean mute) {
        if(voiceCaptureListener != null){
            voiceCaptureListener.setAudioMute(mute);
        }
    }

    @Override
    public void init() {
        if(mAudio!=null){
            try {
                // An exception from either mAudio.initialize or the callback's initialize ends up
                // in onError with AUDIO_ERROR_INIT, and the success log is skipped.
                mAudio.initialize();
                if(mCallback != null){
                    mCallback.initialize();
                }
                LogUtils.d(TAG, "audio init success");
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(AUDIO_ERROR_INIT, "audio checkAudioParams false");
                }
            }
        }
    }

    @Override
    public void open() {
        if(mAudio != null){
            // A failed parameter check is reported as AUDIO_ERROR_OPEN, but the method still goes
            // on to start capture below.
            if (!mAudio.checkAudioParams()) {
                if (mCallback != null){
                    mCallback.onError(AUDIO_ERROR_OPEN, "audio checkAudioParams false");
                }
                LogUtils.d(TAG,"audio checkAudioParams false");
            }
            try {
                // stop runs before start so that capture is restarted from a stopped state even
                // when it is already running.
                mAudio.stop();
                mAudio.start();
                if(mCallback != null){
                    mCallback.onStart();
                }
                LogUtils.d(TAG, "audio open success");
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(AUDIO_ERROR_OPEN, "audio checkAudioParams false");
                }
            }
        }
    }

    @Override
    public void close() {
        if(mAudio != null){
            try {
                // An exception thrown by stop or by the callback's onStop is reported as
                // AUDIO_ERROR_CLOSE.
                mAudio.stop();
                if(mCallback != null){
                    mCallback.onStop();
                }
                LogUtils.d(TAG, "audio stop success");
            } catch (Exception e) {
                e.printStackTrace();
                if (mCallback != null) {
                    mCallback.onError(AUDIO_ERROR_CLOSE, "audio checkAudioParams false");
                }
            }
        }
    }

    @Override
    public void release() {
        if (mAudio != null) {
            try {
                // Failures here are only printed and never reach mCallback.
                mAudio.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not release threw; once the queue is empty, later buffers go to no one.
        voiceCaptureListener.clear();
        LogUtils.d(TAG, "audio release");
    }

    @Override
    public AudioInfo getAudioInfo() {
        // Returns the same mutable instance on every call.
        return mAudioInfo;
    }

    static class VoiceCaptureListener implements IAudioListener{

        /**
         * ConcurrentLinkedQueue lets add and remove run without the lock while a dispatch iterates
         * the queue under it.
         */
        private Queue<IAudioListener>  concurrentLinkedQueue = new ConcurrentLinkedQueue<>();
        private boolean mute;
        /**
         * Zero-filled arrays that stand in for the real data while muted; they are reused between
         * calls and reallocated only when the size changes.
         */
        private byte[] muteByteBuff;
        private short[] muteShortBuff;
        @Override
        public void onAudioOutput(byte[] audioBuffer, int size) {

            synchronized (this){
                for(IAudioListener iAudioListener : concurrentLinkedQueue){
                    byte[] muteBuff = audioBuffer;
                    if(mute){
                        // Example: two muted calls with size 1920 reuse one array, while a
                        // following call with size 960 allocates a new one, since the length no
                        // longer matches.
                        if(muteByteBuff == null || muteByteBuff.length != size){
                            muteByteBuff = new byte[size];
                        }
                        muteBuff = muteByteBuff;
                    }
                    // Every listener receives the same array and the original size, whether the
                    // audio is real or silent.
                    iAudioListener.onAudioOutput(muteBuff, size);
                }
            }
        }


        @Override
        public void onAudioOutput(short[] audioBuffer, int size) {
            synchronized (this){
                for(IAudioListener iAudioListener : concurrentLinkedQueue){
                    short[] muteBuff = audioBuffer;
                    if(mute){
                        // Same reuse rule as the byte path, applied to the short-sample buffer.
                        if(muteShortBuff == null || muteShortBuff.length != size){
                            muteShortBuff = new short[size];
                        }
                        muteBuff = muteShortBuff;
                    }
                    iAudioListener.onAudioOutput(muteBuff, size);
                }
            }
        }

        @Override
        public void onAudioError(int status, String error) {
            // Errors are only logged; as a static nested class, this listener cannot reach the
            // outer mCallback.
            LogUtils.d(TAG, "onAudioError code:" + status + "   msg: " + error);
        }

        void setAudioMute(boolean isMute){
            mute = isMute;
        }

        void addAudioListener(IAudioListener iAudioListener){
            // The contains check keeps each listener registered at most once.
            if(iAudioListener != null && !concurrentLinkedQueue.contains(iAudioListener)){
                concurrentLinkedQueue.add(iAudioListener);
            }
        }

        void removeAudioListener(IAudioListener iAudioListener){
            if(iAudioListener != null && concurrentLinkedQueue.contains(iAudioListener)){
                concurrentLinkedQueue.remove(iAudioListener);
            }
        }
        void clear(){
            // Synchronizes on the same monitor as dispatch, so it waits for any dispatch in
            // progress to finish.
            synchronized (this){
                concurrentLinkedQueue.clear();
            }
        }

    }
}
