/*
 * Encodes 16-bit little-endian PCM taken from MediaFrame objects into AAC with MediaCodec and
 * passes each encoded buffer to a MuxerCallback. The constructor creates the codec, start
 * configures and starts it, and encodeFrame is then called repeatedly. Each encodeFrame call
 * queues at most one input chunk and drains at most one output buffer. stop queues end of stream
 * through the same method, and release frees the codec. The muxer track index comes from the first
 * output-format change, and inOverStatus stays true before start and after the end-of-stream
 * buffer is drained.
 */
package com.zenvelor.mediacodec;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.zenvelor.core.util.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 从16bit的pcm编码为AAC格式的类
 */

class MediaAudioEncoderEx {
	private static final String TAG = "MediaAudioEncoder";
	private static final long TIMEOUT_USEC = 0;
	private static final long DEFAULT_TIME_UNIT_CONVERT_MillS_TO_NS = 1000 * 1000L;

	private MediaCodec mAudioEncoder; // 音频编码器

	//编码相关
	private int channelCount;           //通道个数
	private int sampleAudioRateInH;     //音频采样率
	private int mTrackIndex = -1;
	private MediaRecorder.MuxerCallback muxerCallback;
	/**
	 * True before start, set false by start, and true again only after an output buffer flagged
	 * END_OF_STREAM is drained.
	 */
	private boolean inOverStatus = true;

	/**
	 * MediaAudioEncoderEx
	 *
	 * @param sampleRate    采样率
	 * @param channelCount  声道数
	 * @param muxerCallback 混流器回调
	 */
	public MediaAudioEncoderEx(int sampleRate, int channelCount, MediaRecorder.MuxerCallback muxerCallback) {
		this.sampleAudioRateInH = sampleRate;
		this.channelCount = channelCount;
		this.muxerCallback = muxerCallback;

		try {
			mAudioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
		} catch (IOException e) {
			e.printStackTrace();
			LogUtils.e(TAG, "MediaAudioEncoderEx createEncoderByType error:" + e.getMessage());
		}
	}

	public int getTrackIndex() {
		return mTrackIndex;
	}

	public boolean configDone() {
		return mTrackIndex >= 0;
	}

	public boolean isEncodeDone() {
		return inOverStatus;
	}

	public boolean encodeFrame(MediaFrame frame) {
		if (null == frame) {
			return false;
		}

		boolean encoderIsOk = false;
		boolean eof = frame.isEndFlag();
		// Scaled by 1000 to give the presentation time, in microseconds, that queueInputBuffer
		// takes.
		long ptsUs = frame.getTimeStamp() * 1000L;
		byte[] chunk = shortToBytes(frame.getAudioData());
		// Null audio is accepted only for an end-of-stream frame, which then queues an empty
		// chunk.
		if (chunk == null) {
			if (!eof) {
				return false;
			}
			chunk = new byte[0];
		}

		// With a zero timeout, a moment with no free input buffer means this chunk is not queued,
		// though the method still tries to drain one output buffer.
		int index = mAudioEncoder.dequeueInputBuffer(TIMEOUT_USEC);
		if (index >= 0) {
			ByteBuffer inputByteBuffer = mAudioEncoder.getInputBuffers()[index];
			if (inputByteBuffer != null) {
				int chunkSize = chunk.length;
				inputByteBuffer.clear();
				inputByteBuffer.position(0);
				// put throws if the chunk is larger than the input buffer, whose size follows
				// KEY_MAX_INPUT_SIZE set in start.
				inputByteBuffer.put(chunk, 0, chunkSize);

				if (!eof) {
					mAudioEncoder.queueInputBuffer(index, 0, chunkSize, ptsUs, 0);
				} else {
					mAudioEncoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
				}
			}
		}

		MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
		int index_out = mAudioEncoder.dequeueOutputBuffer(info, TIMEOUT_USEC);

		if (index_out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
			MediaFormat outFormat = mAudioEncoder.getOutputFormat();
			// The muxer track is added when the output format first changes. Until then
			// mTrackIndex is -1 and configDone returns false.
			mTrackIndex = muxerCallback.addTrack(outFormat);
			encoderIsOk = false;
		} else if (index_out >= 0) {
			ByteBuffer buffer = mAudioEncoder.getOutputBuffers()[index_out];
			if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
				info.size = 0;
				mAudioEncoder.releaseOutputBuffer(index_out, false);
				encoderIsOk = false;
			} else if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
				inOverStatus = true;
				mAudioEncoder.releaseOutputBuffer(index_out, false);
				encoderIsOk = false;
			} else {
				if (info.size == 0) {
					encoderIsOk = false;
				} else {
					int pos = info.offset;
					int size = info.size;
					byte[] outData = new byte[size];
					buffer.position(pos);
					buffer.limit(pos + size);
					buffer.get(outData);
					// The bytes are copied out so the codec buffer can be released before the
					// muxer writes them.
					ByteBuffer byteBuffer = ByteBuffer.wrap(outData);
					mAudioEncoder.releaseOutputBuffer(index_out, false);
					encoderIsOk = true;

					//录屏部分
					muxerCallback.writeSampleData(mTrackIndex, byteBuffer, info);
				}
			}
		}
		return encoderIsOk;
	}


	public void start() {
		if (mAudioEncoder != null) {
			// Profile value 2 is AAC LC in MediaCodecInfo.CodecProfileLevel.
			int AACSimpleProfile = 2;
			MediaFormat audioFormat = MediaFormat.createAudioFormat(
					MediaFormat.MIMETYPE_AUDIO_AAC,
					sampleAudioRateInH,                     //sample_rate
					channelCount                            //channel_count
			);

			audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, 64000);
			audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 10000);
			audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, AACSimpleProfile);
			mAudioEncoder.configure(audioFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			mAudioEncoder.start();
			inOverStatus = false;
		}
	}

	public void stop() {
		if (mAudioEncoder != null) {
			// An end-flagged frame with no audio makes encodeFrame queue END_OF_STREAM. The
			// end-of-stream output may appear on a later drain.
			MediaFrame frame = new MediaFrame();
			frame.setEndFlag(true);
			encodeFrame(frame);
		}
	}

	public void release() {
		if (mAudioEncoder != null) {
			mAudioEncoder.release();
		}
		// Resetting the index makes configDone return false after release.
		mTrackIndex = -1;
	}

	private short[] bytesToShort(byte[] pcm) {
		if (pcm == null) {
			return null;
		}
		short[] shortSamples = new short[pcm.length / 2];
		ByteBuffer.wrap(pcm).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shortSamples);
		return shortSamples;
	}

	/**
	 * Packs each sample as two little-endian bytes, so 1024 shorts become 2048 bytes.
	 */
	private byte[] shortToBytes(short[] pcm) {
		if (pcm == null) {
			return null;
		}
		byte[] bytes = new byte[pcm.length * 2];
		ByteBuffer buffer = ByteBuffer.wrap(bytes);
		buffer.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().put(pcm);

		return bytes;
	}
}
