/*
 * Drives a native FFmpeg encoder/muxer that writes video frames and 16-bit PCM audio to an output
 * path, and serves both the recorder and editor muxer interfaces. Construction allocates native
 * state. With the ten-argument constructor it also stores the encoding settings and registers the
 * native side of the pts callback. The expected flow is initialize() to push settings,
 * startRecording(), then record frames and audio samples, and stopRecording(), which stops and
 * then releases. Native state is freed through release(), guarded by nativeId, with finalize as a
 * fallback. Audio mixing with a music grabber goes through native methods taking FFmpegGrabber and
 * Frame.
 */
package com.zenvelor.codec.ffmpeg;

import android.hardware.Camera;
import android.util.Log;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IEncoderPtsCallback;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.recorder.BaseRecorder;
import com.zenvelor.core.recorder.IEditorMuxerApi;
import com.zenvelor.core.recorder.IRecorderMuxerApi;
import com.zenvelor.core.util.LogUtils;

import java.nio.Buffer;
import java.nio.ShortBuffer;

public class FFmpegRecorder extends BaseRecorder
		implements IEditorMuxerApi, IRecorderMuxerApi {
	private static final String TAG = "FFmpegRecorder";
	public static final int DEFAULT_FRAME_RATE = 24;


	/**
	 * These settings are pushed to native code only by initialize(). The four-argument constructor
	 * leaves every one of them at 0.
	 */
	private int videoBitrate;
	private int videoQuality;
	private int frameRate;
	private int videoCodec;
	private int audioCodec;
	private int audioChannels;
	private int sampleAudioRateInHz;
	private IEncoderPtsCallback mEncoderPtsCallback;
	/**
	 * The value -1 means no native allocation is held. It is checked and reset only inside
	 * synchronized methods.
	 */
	private int nativeId = -1;

	public final static int AUDIO_MIX_MODE_ALL = 0; // 原声和音乐混合
	public final static int AUDIO_MIX_MODE_ONLY_MUSIC = 1; // 仅播放音乐声音
	public final static int AUDIO_MIX_MODE_ONLY_OWNER = 2; // 仅播放原声
	public final static int AUDIO_MIX_MODE_MUTE = 3; // 静音

	/**
	 * A constant 1, also reachable by name through EntityGenerator.invokeStaticMethod.
	 */
	public static int getSupportAudioType() {
		return 1;
	}
	/**
	 * @param path 输出视频路径
	 * @param imageWidth 图片的宽
	 * @param imageHeight 图片的高
	 * @param audioChannels 音频通道数
	 *
	 */
	public FFmpegRecorder(String path, int imageWidth, int imageHeight,
			int audioChannels) {
		// Only allocates native state. It does not store settings and does not call the native
		// setEncoderPtsCallback, unlike the ten-argument constructor.
		nativeAllocate(path, imageWidth, imageHeight, audioChannels);
	}

	public FFmpegRecorder(String path, int imageWidth, int imageHeight, int audioChannels, int frameRate, int videoBitrate, int videoQuality, int videoCodecID, int audioCodecID, int sampleAudioRateInHz) {
		nativeAllocate(path, imageWidth, imageHeight, audioChannels);
		this.audioChannels = audioChannels;
		this.frameRate = frameRate;
		this.videoBitrate = videoBitrate;
		this.videoQuality = videoQuality;
		this.videoCodec = videoCodecID;
		this.audioCodec = audioCodecID;
		this.sampleAudioRateInHz = sampleAudioRateInHz;

		// Registers the native side of the pts callback after allocation. The Java listener is set
		// separately through setEncoderPtsCallback(IEncoderPtsCallback).
		setEncoderPtsCallback();
	}

	@Override
	public void release() {
		LogUtils.i(TAG, "release");
		nativeRelease();
		if (hasNativeAllocation()) {
            LogUtils.i(TAG, "releaseNative");
			releaseNativeAllocation();
		}
	}

	@Override
	public void setEncoderPtsCallback(IEncoderPtsCallback callback) {
		mEncoderPtsCallback = callback;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (hasNativeAllocation()){
            LogUtils.d(TAG, "finalize release===3");
			release();
		}
	}

	private synchronized void releaseNativeAllocation() {
		nativeDeallocate();
		nativeId = -1;
	}

	public synchronized boolean hasNativeAllocation() {
		return nativeId != -1;
	}

	@Override
	public void setMusicMixIGrabber(IGrabber grabber){
		// Accepts only an FFmpegGrabber; any other IGrabber throws ClassCastException.
		setMusicMixGrabber((FFmpegGrabber) grabber);
	};
	@Override
	public int mixAudioWithBaseFrame(BaseFrame frame1, BaseFrame frame2) {
		// Both frames must be Frame instances, otherwise the cast throws. The int result comes
		// straight from native mixAudio.
		return mixAudio((Frame)frame1,(Frame)frame2);
	}

	@Override
	public void setRotate(int rotate){
		// String.valueOf produces a String, so this calls the private native setRotate(String)
		// rather than recursing; for example, 90 becomes "90".
		setRotate(String.valueOf(rotate));
	}

	@Override
	public void swapWAndH(int rotate){  //旋转90度或270度时对视频的宽和高交换
		// Only exactly 90 or 270 swap the dimensions. For example, 1280x720 with rotate 90 becomes
		// 720x1280, while 0, 180 or -90 leave the size unchanged.
		if (rotate == 90 || rotate == 270) {
			int tmp = getImageWidth();
			setImageWidth(getImageHeight());
			setImageHeight(tmp);
		}
	}

	@Override
	public void recordFrameNoException(BaseFrame frame){
		try {
			recordFrame((Frame) frame);
		} catch (FFmpegException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void initialize() {
		setFrameRate(frameRate);
		setVideoBitrate(videoBitrate);
		setVideoCodec(videoCodec);
		setAudioChannels(audioChannels);
		setAudioCodec(audioCodec);
		setSampleRate(sampleAudioRateInHz);
	}
	@Override
	public void setCamera(Camera camera, int cameraId, boolean switchCamera){
	}

	@Override
	public void startRecording() {
		try {
			start();
		} catch (FFmpegException e) {
			LogUtils.e(TAG, "startRecording exception " + e.getMessage());
			release();
		}
	}

	@Override
	public void stopRecording() {
		LogUtils.i(TAG, "stopRecording");
		// release runs even when stop throws, so the recorder cannot be reused after this call.
		try {
			stop();
		} catch (FFmpegException e) {
			e.printStackTrace();
		}
		release();
	}

	@Override
	public void setPreviewSize(int widht,int height){

	}

	@Override
	public void setTimeStamp(long timeStamp) {
		setTimestamp(timeStamp);
	}

	@Override
	public long getTimeStamp() {
		return getTimestamp();
	}

	@Override
	public void recordVideoFrame(BaseFrame baseFrame) {
		recordFrameNoException(baseFrame);
		return;
	}

	@Override
	public void recordAudioSample(short[] sData, int offset, int sampleLength) {
		// Wraps sData from index 0 with limit sampleLength, and passes offset as the native
		// bufferLength argument. The last argument is the byte count, limit * 2 because each short
		// is 2 bytes, so 1024 samples give 2048. Exceptions are printed, not thrown.
		ShortBuffer sb = ShortBuffer.wrap(sData, 0, sampleLength);
		try {
			recordNioBufferMonoSamples(sb, offset, sb.limit() * 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sb.clear();
	}

	@Override
	public void recordAndMixAudioSample(short[] sData, int offset, int sampleLength) {
		// Same buffer setup and byte count as recordAudioSample, but routed to the native
		// record-and-mix path.
		ShortBuffer sb = ShortBuffer.wrap(sData, 0, sampleLength);
		try {
			recordAndMixNioBufferMonoSamples(sb, offset, sb.limit() * 2);
		} catch (Exception e) {
			e.printStackTrace();
		}
		sb.clear();
	}

	@Override
	public native void setSourceHasAudioStream(boolean isCanUse);

	@Override
	public native void setAudioMixMode(int mode);

	@Override
	public native void setMusicMixVolumeRate(double musicVolumeRate,
			double ownerVolumeRate);

	@Override
	public native void setTimeTotal(long totalWithOutTrans);

	@Override
	public native void recordEmptyFrame(long duration);

	/**
	 * Forwards an encoder pts to the listener set through
	 * setEncoderPtsCallback(IEncoderPtsCallback). If no listener is set, nothing happens and
	 * nothing is logged.
	 */
	public void encoderPtsCallback(long pts){
		if(mEncoderPtsCallback != null){
			mEncoderPtsCallback.onEncoderPts(pts);
			Log.d("pts-recorder","EncoderPtsCallback: " + pts);
		}
	}

	/**
	 * A native overload, distinct from the public listener setter; the ten-argument constructor
	 * calls it to register the callback on the native side.
	 */
	private native boolean setEncoderPtsCallback();

	private native boolean nativeAllocate(String path, int imageWidth,
										  int imageHeight, int audioChannels);

	private native boolean nativeDeallocate();

	public native int mixAudio(Frame frame1, Frame frame2);

	public native void mixAudios(Frame frame1, Frame[] frame2);

	public native void nativeRelease();

	private native void recordFrame(Frame frame) throws FFmpegException;

	private native void setRotate(String rotate);

	public native boolean recordNioBufferMonoSamples(Buffer sBuffer,int bufferLength, int sampleLength) throws FFmpegException;

	public native void recordAndMixNioBufferMonoSamples(Buffer sBuffer, int bufferLength, int sampleLength) throws FFmpegException;

	public native void setAudioChannels(int audioChannels);

	public native void setFrameRate(double frameRate);

	public native void setVideoBitrate(int videoBitrate);

	public native void setVideoCodec(int videoCodec);

	public native int getVideoCodec();

	public native int getAudioCodec();

	public native void setImageWidth(int imageWidth);

	public native int getImageWidth();

	public native void setImageHeight(int imageHeight);

	public native int getImageHeight();

	public native void setTimestamp(long timestamp);

	public native long getTimestamp();

	public native int getVideoBitrate();

	public native int getAudioChannels();

	public native double getFrameRate();


	public native void setSampleRate(int frequency);

	public native int getSampleRate();

	public native void setAudioCodec(int audioCodec);

	public native void setMusicMixGrabber(FFmpegGrabber grabber);

	public native void start() throws FFmpegException;

	public native void stop() throws FFmpegException;

	public static class EntityGenerator implements EntityGeneratorProtocol.EntityGenerator{
		/**
		 * Reads paramsObj[2] through paramsObj[11] as path, width, height, channels, frame rate,
		 * video bitrate, quality, video codec, audio codec and sample rate. Indices 0 and 1 are
		 * not read, so at least 12 elements are needed.
		 */
		@Override
		public <ENTITY> ENTITY generateEntity(Object[] paramsObj) throws Exception {
			return (ENTITY) new FFmpegRecorder((String) paramsObj[2], (Integer) paramsObj[3], (Integer) paramsObj[4], (Integer) paramsObj[5], (Integer) paramsObj[6], (Integer) paramsObj[7], (Integer) paramsObj[8], (Integer) paramsObj[9], (Integer) paramsObj[10], (Integer) paramsObj[11]);
		}

		@Override
		public <RESULT> RESULT invokeStaticMethod(String methodName,Object[] params) throws Exception {
			// Only "getSupportAudioType" is answered, boxed as an Integer. Every other name
			// returns null.
			if("getSupportAudioType".equals(methodName)){
				return (RESULT) new Integer(FFmpegRecorder.getSupportAudioType());
			}
			return null;
		}
	}
}
