/*
 * Encodes YUV frames to H.264 with the software Encoder and PCM to AAC with VoAacEncoder, writing
 * both as samples to tracks from the callback. Zero bitrate or frame rate fall back to defaults in
 * the constructor. setPreviewSize supplies the source size that start uses to initialize both
 * encoders. start then adds the video track before the audio track. Video frames re-initialize the
 * encoder when their size changes. Audio is encoded synchronously per PCM buffer and timed from
 * the system clock. stop uninitializes both encoders and nulls them.
 */
package com.zenvelor.softcodec.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.zenvelor.core.codec.BaseEncoder;
import com.zenvelor.core.constant.EncoderConstants;
import com.zenvelor.core.codec.IEncoderCallBack;
import com.zenvelor.softcodec.encoder.Encoder;
import com.dortefen.wbencoder.VoAacEncoder;

import java.nio.ByteBuffer;

public class SoftEncoder extends BaseEncoder {
	private final static String TAG ="SoftEncoder";
	
	private Encoder videoEncoder;
	private VoAacEncoder aacEncoder;

	/**
	 * Size of the last encoded frame, seeded in start from the preview size and compared on every
	 * frame.
	 */
	private int lastFrameWidth, lastFrameHeight;
	private int previewWidth, previewHeight;
	/**
	 * @param callBack    写数据到muxer回调接口
	 * @param videoBitate   视频码率
	 * @param videoFrameRAte	视频帧率
	 * @param audioSampleRate	音频采样率
	 * @param audioChannelCount		音频采样通道
	 * @param videoColorFormat	视频颜色格式
	 */
	public SoftEncoder(IEncoderCallBack callBack, int videoBitate, int videoFrameRAte, int audioSampleRate, int audioChannelCount, int videoColorFormat) {
		super(callBack, audioSampleRate, audioChannelCount, EncoderConstants.ABITRATE, videoBitate);
		mVFps = videoFrameRAte;
		aacEncoder    = new VoAacEncoder();
		// Zero values fall back to defaults; e.g. a bitrate of 0 with a frame rate of 0 builds the
		// encoder at 800000 and 30.
		if (mVBitrate == 0) {
			mVBitrate = 800000;
		}
		if (mVFps == 0) {
			mVFps = 30;
		}
		videoEncoder  = new Encoder(mVBitrate, mVFps);
		mVideoColorFormat = videoColorFormat;
	}
	/**
	 * 设置原始预览size
	 * @param previewWidth width
	 * @param previewHeight height
	 */
	@Override
	public void setPreviewSize(int previewWidth, int previewHeight) {
		this.previewWidth  = previewWidth;
		this.previewHeight = previewHeight;
		// An odd output side resets the width to 432 and derives the height as
		// 432*previewWidth/previewHeight; e.g. 640x480 gives 432*640/480 = 576.
		if (vOutWidth % 2 !=0 || vOutHeight % 2 != 0) {
			vOutWidth = 432;
			vOutHeight = (vOutWidth * previewWidth) / previewHeight;
		}
	}
	/**
	 * 初始化aac，h264编码器
	 * 添加视频音频轨道
	 */
	@Override
	public synchronized void start(){
		Log.d(TAG, "h264 encoder init preview w=" + previewWidth + " h=" + previewHeight + " outW=" + vOutWidth + " outH=" + vOutHeight);
		// The AAC encoder takes the sample rate, the bitrate and the channel count, with the count
		// narrowed to short.
		aacEncoder.Init(mASampleRate, mABitrate, (short) mAudioChannel, (short)0);
		videoEncoder.setSourceSize(previewWidth, previewHeight, vOutWidth, vOutHeight);
		videoEncoder.setEncodeMode(mVideoColorFormat);
		videoEncoder.initVideoEncoder();
		// Seeding from the preview size means the first frame of that size does not trigger a
		// re-init.
		lastFrameWidth  = previewWidth;
		lastFrameHeight = previewHeight;
		MediaFormat videoFormat = new MediaFormat();
		videoFormat.setInteger("width",  vOutWidth);
		videoFormat.setInteger("height", vOutHeight);
		videoFormat.setInteger("sample-rate", 0);
		videoFormat.setInteger("channel-count", 0);
		videoTrack = mCallback.addTrack(true, videoFormat);
		// The audio track format carries the sample rate and channel count, with the video keys
		// zeroed.
		MediaFormat audioFormat = new MediaFormat();
		audioFormat.setInteger("width", 0);
		audioFormat.setInteger("height", 0);
		audioFormat.setInteger("sample-rate", mASampleRate);
		audioFormat.setInteger("channel-count", mAudioChannel);
		audioTrack = mCallback.addTrack(false, audioFormat);
		Log.d(TAG, "videoTrack=" + videoTrack + " audioTrack=" + audioTrack + " vOutWidth=" + vOutWidth + " vOutHeight=" + vOutHeight + " mASampleRate=" + mASampleRate + " mAudioChannel=" + mAudioChannel);
	}
	@Override
	public synchronized void onProcessedYuvFrame(byte[] yuvFrame, int callbackSize, boolean isFrontCamera, int orientation, int frameWidth, int frameHeight, long timestamp) {
		FrameData frameData = new FrameData();
		frameData.data = yuvFrame;
		frameData.degree = callbackSize;
		frameData.keyFrame = isFrontCamera;
		// A size change stops the encoder and re-initializes it with the new source size and the
		// same output size.
		if (lastFrameWidth != frameWidth || lastFrameHeight != frameHeight) {
			Log.d(TAG, "reInit h264 encoder" + previewWidth + previewHeight + " frameWidth=" + frameWidth + " frameHeight=" + frameHeight);
			videoEncoder.stop();
			videoEncoder.setSourceSize(frameWidth, frameHeight, vOutWidth, vOutHeight);
			videoEncoder.setEncodeMode(mVideoColorFormat);
			videoEncoder.initVideoEncoder();
		}
		lastFrameWidth  = frameWidth;
		lastFrameHeight = frameHeight;
		// The degree is kept only when mOrientation is 1; otherwise zero is passed.
		if (mOrientation == 1) {
			frameData.degree = callbackSize;
		}else {
			frameData.degree = 0;
		}
		if (frameData.timestamp == 0) 
			frameData.timestamp = System.nanoTime() / 1000 - mPresentTimeUs;
		// The caller's timestamp times 1000 is the microsecond presentation time; e.g. 40 becomes
		// 40000.
		frameData.timestamp = timestamp * 1000;
		
		onH264SoftEncodedData(videoEncoder.encodeFrameSafe(frameData), frameData.timestamp);		
	}
	public void onH264SoftEncodedData(byte[] es, long pts){
        if (es == null || es.length == 0) {
			Log.d(TAG, "onH264SoftEncodedData es is null");
            return;
        }
        writeVideoSample(ByteBuffer.wrap(es), es.length, pts);
        // The cache counter drops only after a write attempt on non-empty output.
        yuvCacheNum.getAndDecrement();
    }
	private synchronized void writeVideoSample(ByteBuffer es, int size, long pts) {
		boolean isKeyFrame = videoEncoder.checkKeyFrame();
		MediaCodec.BufferInfo videoInfo = new MediaCodec.BufferInfo();
		videoInfo.presentationTimeUs = pts;
		videoInfo.size  = size;
		videoInfo.flags = isKeyFrame ? MediaCodec.BUFFER_FLAG_SYNC_FRAME : 0;
		videoInfo.offset = 0;
		try {
			mCallback.writeSampleData(videoTrack, es, videoInfo);
		} catch (Exception e) {
			Log.e(TAG, "muxer write video sample failed.");
			e.printStackTrace();
		}
	}
	@Override
	public void onGetPcmFrame(byte[] data, int size) {
		// The audio timestamp is microseconds since mPresentTimeUs, read when encoding returns,
		// not from the capture time; the size argument is unused.
		onAacSoftEncodedData(aacEncoder.Enc(data), System.nanoTime() / 1000 - mPresentTimeUs);
	}
	public void onAacSoftEncodedData(byte[] es, long pts){
        // A null or empty encode result is skipped without logging.
        if (es == null || es.length == 0) {
            return;
        }
        writeAudioSample(ByteBuffer.wrap(es), es.length, pts);
    }
	private void writeAudioSample(ByteBuffer es, int size, long pts) {
		MediaCodec.BufferInfo audioInfo = new MediaCodec.BufferInfo();
		audioInfo.presentationTimeUs = pts;
		audioInfo.size  = size;
		// Audio samples never carry a sync flag.
		audioInfo.flags = 0;
		audioInfo.offset = 0;
		try {
			mCallback.writeSampleData(audioTrack, es, audioInfo);
		} catch (Exception e) {
			Log.e(TAG, "muxer write audio sample failed.");
			e.printStackTrace();
		}
	}
	@Override
	public synchronized void onChangeState(int state) {
	}
	
	/**
	 * 结束编码器
	 */
	@Override
	public synchronized void stop(){
		if (videoEncoder != null) {
			videoEncoder.stop();
			videoEncoder = null;
		}
		// Nulling after Uninit makes a repeated stop do nothing.
		if (aacEncoder != null) {
			aacEncoder.Uninit();
			aacEncoder = null;
		}
	}
}
