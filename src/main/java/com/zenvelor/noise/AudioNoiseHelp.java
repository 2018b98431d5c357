/*
 * Feeds raw audio byte buffers to the native noise suppression and gain stage in AudioNoiseUtils.
 * It regroups them so each native call gets a whole multiple of FRAME_SIZE bytes, and the listener
 * gets chunks the size of the caller's buffers. openAudioNsAndAgc must succeed first; before that,
 * and after closeAudioNsAndAgc, webRtcNsProcess hands input straight back. One shared instance
 * keeps an input queue and an output queue, and both are used only under lock.
 */
package com.zenvelor.noise;

import android.util.Log;

import com.zenvelor.core.util.LogUtils;

import java.nio.ByteBuffer;

/*包含了音频处理（降噪，自动增益）*/
public class AudioNoiseHelp {
    private final String TAG = "AudioNoiseHelp";

    /**
     * Guards the queues, the init flag and every native call, so a close cannot free native state
     * in the middle of a process call.
     */
    private Object lock = new Object();

    /*降噪*/
    private int frameBytes = 0;
    public static final int FRAME_SIZE = 320;
    private boolean nsInitOk;
    /**
     * Input waiting for a full native block; inBufferSize counts its valid bytes from index 0, and
     * outBufferSize does the same for the output queue.
     */
    private ByteBuffer inByteBuffer;
    private int inBufferSize = 0;
    private ByteBuffer outByteBuffer;
    private int outBufferSize = 0;

    private AudioNoiseHelp() {

    }

    public static AudioNoiseHelp getInstance() {
        return instance;
    }

    private static final AudioNoiseHelp instance = new AudioNoiseHelp();

    /**
     * Discards anything already queued, so a change in buffer length drops pending audio.
     */
    private void resetBuffers(int audioBufferSize) {
        frameBytes = audioBufferSize;
        // Twice the caller's buffer size (at least twice FRAME_SIZE), so one leftover tail plus
        // one new buffer of the same size still fits.
        inByteBuffer = ByteBuffer.allocate(Math.max(audioBufferSize, FRAME_SIZE) * 2);
        inByteBuffer.clear();
        inBufferSize = 0;

        outByteBuffer = ByteBuffer.allocate(Math.max(audioBufferSize, FRAME_SIZE) * 2);
        outByteBuffer.clear();
        outBufferSize = 0;
    }

    /**
     * Runs the native init only while the flag is off, so a repeat call with other arguments
     * changes nothing; any non-zero result leaves processing off.
     */
    public void openAudioNsAndAgc(int nsModel, int agcModel, boolean highPass) {
        LogUtils.d(TAG, "openAudioNsAndAgc enableAgc:" + highPass + ",isAudioNsInitOk:" + nsInitOk + ",mode:" + agcModel);
        synchronized (lock) {
            if (!nsInitOk) {
                int ret = AudioNoiseUtils.webRtcNsInit(nsModel, agcModel, highPass);
                LogUtils.d(TAG, "needProcessNs isNsInit:" + ret);
                if (ret == 0) {
                    nsInitOk = true;
                } else {
                    nsInitOk = false;
                }
            }
        }
    }

    public void closeAudioNsAndAgc() {
        LogUtils.d(TAG, "closeAudioNsAndAgc");
        synchronized (lock) {
            // The flag is cleared before the native free, and both happen under lock, so no
            // process call reaches freed native state.
            nsInitOk = false;
            AudioNoiseUtils.webRtcNsFree();
        }
    }

    /**
     * Example with 1024-byte buffers: blocks are 3 × 320 = 960 bytes. The first call queues 1024,
     * sends 960 and keeps 64. The second queues 1088, sends 960 and keeps 128. If each native call
     * returns as many bytes as it gets, the first 1024-byte chunk reaches the listener on the
     * second call, with 896 bytes left queued.
     */
    public void webRtcNsProcess(byte[] buffer, INsProcessListener callback) {
        if (nsInitOk) {
            synchronized (lock) {
                // Checked again under lock because a close may have run after the unlocked check.
                if (!nsInitOk) {
                    if (callback != null) {
                        callback.onProcess(buffer);
                    }
                    return;
                }
                if (buffer == null || buffer.length == 0) {
                    return;
                }
                int tempFrameBytes = buffer.length;

                // frameBytes starts at 0, so the first non-empty buffer always allocates the
                // queues.
                if (frameBytes != tempFrameBytes) {
                    frameBytes = tempFrameBytes;
                    resetBuffers(frameBytes);
                }
                // With fewer than FRAME_SIZE bytes, factor is 1, and nothing reaches the native
                // side until enough bytes collect.
                int factor = Math.max(1, tempFrameBytes / FRAME_SIZE);
                //余数
                int rem = tempFrameBytes % FRAME_SIZE;
                byte[] input = new byte[factor * FRAME_SIZE];
                Log.d(TAG, "webRtcNsProcess inBufferSize:" + inBufferSize);
                // Sends a waiting full block before adding, so the queue holds at most one block
                // plus one new buffer.
                if (inBufferSize >= factor * FRAME_SIZE) {
                    Log.d(TAG, "webRtcNsProcess mInByteBuffer full");
                    processInput(input, callback);
                }
                inByteBuffer.put(buffer);
                inBufferSize = inBufferSize + buffer.length;
                if (inBufferSize >= input.length) {
                    processInput(input, callback);
                }
            }
        } else {
            if (callback != null) {
                callback.onProcess(buffer);
            }
        }
    }

    private void processInput(byte[] input, INsProcessListener callback) {
        inByteBuffer.rewind();
        inByteBuffer.get(input, 0, input.length);
        int remainSize = inBufferSize - inByteBuffer.position();
        byte[] next = new byte[remainSize];
        inByteBuffer.get(next);
        inByteBuffer.rewind();
        inByteBuffer.clear();
        inBufferSize = 0;
        inByteBuffer.put(next);
        inBufferSize = inBufferSize + next.length;

        byte[] output = AudioNoiseUtils.webRtcNsProcess(input);
        // One array is refilled for every chunk sent in this call, so a listener that keeps it
        // sees later chunks overwrite it.
        byte[] res = new byte[frameBytes];
        outByteBuffer.put(output);
        outBufferSize = outBufferSize + output.length;

        //移动输出buff
        while (outBufferSize >= frameBytes) {
            outByteBuffer.rewind();
            outByteBuffer.get(res, 0, res.length);
            int lastOutLen = outBufferSize - outByteBuffer.position();
            byte[] lastOut = new byte[lastOutLen];
            outByteBuffer.get(lastOut);
            outByteBuffer.rewind();
            outByteBuffer.clear();
            outBufferSize = 0;
            outByteBuffer.put(lastOut);
            outBufferSize = outBufferSize + lastOut.length;

            if (callback != null) {
                //发回结果
                callback.onProcess(res);
            }
        }
    }

}
