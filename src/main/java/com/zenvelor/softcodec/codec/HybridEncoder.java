/*
 * Encodes YUV frames to H.264 with the software Encoder and PCM to AAC with a platform MediaCodec,
 * writing both streams to tracks obtained from the callback. setPreviewSize has to run before
 * start, because start sizes the video encoder from the preview and output dimensions. start
 * creates and starts the audio codec and adds the audio track, then initializes the video encoder
 * and adds the video track. Each video frame is encoded synchronously and written with a sync flag
 * taken from the encoder. Each PCM buffer is queued into the codec, and all ready output is then
 * drained. stop shuts down both encoders and nulls them.
 */
package com.zenvelor.softcodec.codec;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;

import com.zenvelor.core.codec.BaseEncoder;
import com.zenvelor.core.constant.EncoderConstants;
import com.zenvelor.core.codec.IEncoderCallBack;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.softcodec.encoder.Encoder;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * h264软编，aac硬编
 */
public class HybridEncoder extends BaseEncoder {

	private final static String TAG = HybridEncoder.class.getSimpleName();
	/**
	 * Built in the constructor from the given bitrate and frame rate; unlike SoftEncoder, no
	 * defaults are filled in for zero values.
	 */
	private Encoder videoEncoder;
	
	/**
	 * Null until start creates it and again after stop; onGetPcmFrame tests it to drop PCM outside
	 * that window.
	 */
	private MediaCodec audioEncoder;
	/**
	 * Reused for every dequeued audio output buffer; the codec fills it and it is passed as-is to
	 * the muxer.
	 */
	private MediaCodec.BufferInfo bufferInfo;
	/**
	 * Set by setPreviewSize and then overwritten with each frame's size, so it also serves as the
	 * last-seen frame size for the re-init check.
	 */
	private int previewWidth;
	private int previewHeight;

	/*
	 * @param callBack    写数据到muxer回调接口
	 * @param videoBitate   视频码率
	 * @param videoFrameRAte	视频帧率
	 * @param audioSampleRate	音频采样率
	 * @param audioChannelCount		音频采样通道
	 * @param videoColorFormat	视频颜色格式
	 */
	public HybridEncoder(IEncoderCallBack callBack, int videoBitate, int videoFrameRAte, int audioSampleRate, int audioChannelCount, int videoColorFormat) {
		super(callBack, audioSampleRate, audioChannelCount, EncoderConstants.ABITRATE, videoBitate);
		mVFps = videoFrameRAte;
		videoEncoder = new Encoder(mVBitrate, mVFps);
		mVideoColorFormat = videoColorFormat;
		bufferInfo = new MediaCodec.BufferInfo();
		// Replaces the audio bitrate handed to the base constructor; start reads this value into
		// the AAC format.
		mABitrate  = 96000;
	}
	@Override
	public void setPreviewSize(int videoWidth, int videoHeight) {
		previewWidth = videoWidth;
		previewHeight = videoHeight;
		// An odd output side resets the width to 432 and derives the height as
		// 432*previewWidth/previewHeight; e.g. preview 1280x720 gives 432*1280/720 = 768.
		if (vOutWidth % 2 !=0 || vOutHeight % 2 != 0) {
			vOutWidth = 432;
			vOutHeight = (vOutWidth * previewWidth) / previewHeight;
		}
	}
	@Override
	public void start() {
		try {
			// If creation fails, the error is reported only when mCallback is set, and start
			// then returns without configuring any encoder.
			audioEncoder = MediaCodec.createEncoderByType("audio/mp4a-latm");
		} catch (IOException e) {
			if (mCallback != null) {
				mCallback.onRecordError(EncoderConstants.ERROR_HARD_ENCODER, "create aencoder failed.");
				LogUtils.e(TAG, "create aencoder failed.");
			}
			return;
		}
		MediaFormat audioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", mASampleRate, mAudioChannel);
		audioFormat.setInteger("width", 0);
		audioFormat.setInteger("height", 0);
		audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, mABitrate);
		audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
		audioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
		audioEncoder.start();
		// From here the callback is used without a null check, so start needs a non-null callback
		// to register tracks.
		audioTrack = mCallback.addTrack(false, audioFormat);

		// The encoder scales from the preview size to the output size and must be configured
		// before initVideoEncoder.
		videoEncoder.setSourceSize(previewWidth, previewHeight, vOutWidth, vOutHeight);
		videoEncoder.setEncodeMode(mVideoColorFormat);
		videoEncoder.initVideoEncoder();

		// The video track format carries only the output size; the audio keys are zeroed.
		MediaFormat videoFormat = new MediaFormat();
		videoFormat.setInteger("width",  vOutWidth);
		videoFormat.setInteger("height", vOutHeight);
		videoFormat.setInteger("sample-rate", 0);
		videoFormat.setInteger("channel-count", 0);
		videoTrack = mCallback.addTrack(true, videoFormat);
	}
	@Override
	public synchronized void onProcessedYuvFrame(byte[] yuvFrame, int callbackSize, boolean isFrontCamera, int orientation, int frameWidth, int frameHeight, long timestamp) {
		FrameData frameData = new FrameData();
		frameData.data = yuvFrame;
		frameData.degree = callbackSize;
		frameData.keyFrame = isFrontCamera;
		// A change in frame size stops and re-initializes the encoder for the new source while
		// keeping the output size; e.g. a switch from 1280x720 to 640x480 restarts it once, and
		// later 640x480 frames pass straight through.
		if (previewWidth != frameWidth || previewHeight != frameHeight) {
			Log.d(TAG, "reInit h264 encoder" + previewWidth + previewHeight + " frameWidth=" + frameWidth + " frameHeight=" + frameHeight);
			videoEncoder.stop();
			videoEncoder.setSourceSize(frameWidth, frameHeight, vOutWidth, vOutHeight);
			videoEncoder.setEncodeMode(mVideoColorFormat);
			videoEncoder.initVideoEncoder();
		}
		previewWidth  = frameWidth;
		previewHeight = frameHeight;
		// The degree is kept only when mOrientation is 1; otherwise zero is passed.
		if (mOrientation == 1) {
			frameData.degree = callbackSize;
		}else {
			frameData.degree = 0;
		}
		if (frameData.timestamp == 0) 
			frameData.timestamp = System.nanoTime() / 1000 - mPresentTimeUs;
		// The caller's timestamp times 1000 becomes the presentation time in microseconds; e.g. 33
		// becomes 33000.
		frameData.timestamp = timestamp * 1000;
		onH264SoftEncodedData(videoEncoder.encodeFrameSafe(frameData), frameData.timestamp);		
	}
	private void onH264SoftEncodedData(byte[] es, long pts){
        // Empty encoder output writes nothing and leaves the cache counter unchanged.
        if (es == null || es.length == 0) {
			Log.d(TAG, "onH264SoftEncodedData es is null");
            return;
        }
        writeVideoSample(ByteBuffer.wrap(es), es.length, pts);
        // The counter drops only after a write attempt, including one whose exception was caught.
        yuvCacheNum.getAndDecrement();
    }
	private synchronized void writeVideoSample(ByteBuffer es, int size, long pts) {
		// The key-frame state is read from the encoder after encoding and becomes
		// BUFFER_FLAG_SYNC_FRAME on the sample.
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
		if (audioEncoder == null) return;
		try {
			ByteBuffer[] inBuffers = audioEncoder.getInputBuffers();
			ByteBuffer[] outBuffers = audioEncoder.getOutputBuffers();
			try {
				// A timeout of -1 blocks until an input buffer is free.
				int inBufferIndex = audioEncoder.dequeueInputBuffer(-1);
				if (inBufferIndex >= 0) {
					int byteCount = data.length;
					ByteBuffer bb = inBuffers[inBufferIndex];
					// Copies the whole array into the buffer, while the queued length comes from
					// the size argument.
					for (int i = 0; i != byteCount; ++i) {
						bb.put(data[i]);
					}
					// The presentation time is microseconds elapsed since mPresentTimeUs, taken at
					// queue time.
					audioEncoder.queueInputBuffer(inBufferIndex, 0 , size, System.nanoTime() / 1000 - mPresentTimeUs , 0);
				}
			} catch (Exception e) {
				e.printStackTrace();
				// After a failed queue the codec is flushed, and draining still runs below.
				audioEncoder.flush();
			}
			while (true) {
				// A timeout of 0 does not wait; any negative index, including format or
				// buffer-change codes, ends the drain.
				int outIndex = audioEncoder.dequeueOutputBuffer(bufferInfo, 0);
				if (outIndex >= 0) {
					ByteBuffer outBuf = outBuffers[outIndex];
					// Rewinding lets the writer read the sample from the start of the buffer.
					outBuf.rewind();
					writeAudioSample(outBuf, bufferInfo);
					// The buffer is returned only after the write so the codec can reuse it.
					audioEncoder.releaseOutputBuffer(outIndex, false);
				}else {
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void writeAudioSample(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo) {
		try {
			mCallback.writeSampleData(audioTrack, buffer, bufferInfo);
		} catch (Exception e) {
			LogUtils.e(TAG, "muxer write audio sample failed.");
			e.printStackTrace();
		}
	}
	
	/**
	 * 结束编码器
	 */
	@Override
	public synchronized void stop(){
		// Both fields are nulled so a repeated stop does nothing and later PCM frames are ignored.
		if (videoEncoder != null) {
			videoEncoder.stop();
			videoEncoder = null;
		}
		if (audioEncoder != null ) {
			audioEncoder.stop();
			audioEncoder.release();
			audioEncoder = null;
		}
	}
}
