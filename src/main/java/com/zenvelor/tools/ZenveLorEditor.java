/*
 * Extracts thumbnail bitmaps from a video file at a list of millisecond times. It decodes the
 * video track with MediaCodec onto a GL output surface and reads back each rendered frame.
 * Requests queue on a single-thread executor, and each runs as a ThumbnailTask that selects the
 * video track, builds the surface on the shared EGL thread, then feeds samples and drains frames
 * until one reaches each requested time. The decoding thread and the EGL thread meet through
 * CountDownLatches: the frame-available callback fills mConvertData and releases the task waiting
 * after a render. Serial strings let callers stop one task or limit which tasks may continue, and
 * stopThumbnail stops all of them.
 */
package com.zenvelor.tools;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.zenvelor.core.preview.gl.EGLShareContext;
import com.zenvelor.core.preview.gl.OutputSurface;
import com.zenvelor.core.util.LogUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Registers itself as an EGL state observer while a task holds a surface, so onStateEnd can
 * release that surface and free a waiting thread.
 */
public class ZenveLorEditor implements EGLShareContext.EGLStateObserver {
    private static final String TAG = "ZenveLorEditor";
    private ExecutorService mExecutorService;
    private OutputSurface mOutputSurface;
    private MediaCodec mVideoDecoder;
    private MediaExtractor mVideoExtractor;
    private static final String MIME_TYPE = "video";
    /**
     * Created just before an output buffer is rendered and counted down by the frame-available
     * callback on the EGL thread; reset to null after every wait.
     */
    private CountDownLatch mSeekerSyncLock;
    /**
     * Awaited in destroyGLEnv until the surface release has run on the EGL thread or onStateEnd
     * has fired.
     */
    private CountDownLatch mReleaseLock;
    private MediaMetadataRetriever mRetriever;
    /**
     * Volatile because stopThumbnail sets it from the caller's thread while the task polls it on
     * the executor thread.
     */
    private volatile boolean isDestroy;
    private final EGLShareContext eglShareContext;
    /**
     * Serial of a task that has been told to stop; the task clears it again once it sees its own
     * serial here.
     */
    private volatile String mStopTaskSerial;
    /**
     * Serial of the task currently decoding; set only after a video track is found and cleared in
     * the task's finally block.
     */
    private volatile String mIsRunningTaskSerial;
    /**
     * Bytes of the most recently rendered frame, written on the EGL thread and read by the task
     * after the seek latch opens.
     */
    private byte[] mConvertData;
    /**
     * An empty list means every serial may run; otherwise only the listed serials may continue.
     */
    private volatile List<String> mRunningTasks = new ArrayList<>();
    private static final String THREAD_DEFAULT_SERIAL = "default_serial";

    public ZenveLorEditor(){
        // One worker thread makes tasks run strictly in order, which they rely on because they all
        // share the extractor, decoder and surface fields.
        mExecutorService = Executors.newSingleThreadExecutor();
        this.eglShareContext = EGLShareContext.getInstance();
    }

    public interface WBThumbnailListener{
        void onThumbnail(int index, long time, Bitmap bitmap);
    }


    /**
     *  独占模式：所有的抽帧顺序执行，
     * @param timeList  需要抽帧的时间点
     * @param videoPath 视频文件路径
     * @param width 图片宽
     * @param height 图片高
     * @param angle 图片旋转角度，相对于视频本身旋转过的角度的额外角度，例如本身是0度，angle传90度，返回是90度方向，不要加上自身原来角度
     * @param listener 抽取结果监听
     */
    public void getThumbnail(ArrayList<Long> timeList, String videoPath, int width, int height, int angle, WBThumbnailListener listener){
        // All calls through this overload share one serial, so setRunningTasks and stopTask treat
        // them as a single task.
        getThumbnail(timeList, THREAD_DEFAULT_SERIAL, videoPath, width, height, angle, listener);

    }

    /**
     *   协作模式 ：每个抽帧线程协同工作，需设置当前有效的抽帧线程 {@link #setRunningTasks(List<String>)} 方法
     * @param timeList  需要抽帧的时间点
     * @param taskSerial 抽帧线程序列名
     * @param videoPath 视频文件路径
     * @param width 图片宽
     * @param height 图片高
     * @param angle 图片旋转角度，相对于视频本身旋转过的角度的额外角度，例如本身是0度，angle传90度，返回是90度方向，不要加上自身原来角度
     * @param listener 抽取结果监听
     */
    public void getThumbnail(ArrayList<Long> timeList, String taskSerial, String videoPath, int width, int height, int angle, WBThumbnailListener listener){
        if (TextUtils.isEmpty(videoPath)){
            throw new IllegalStateException("videoPath is Empty!");
        }
        if (timeList == null || timeList.size() == 0){
            throw new IllegalStateException("timeList is Empty!");
        }
        // Clears a previous stopThumbnail so the new request is not dropped at the start of run.
        isDestroy = false;
        // shutdownNow leaves the executor unable to accept work, so a fresh one is created after a
        // stop.
        if (mExecutorService.isShutdown()){
            mExecutorService = Executors.newSingleThreadExecutor();
        }
        mExecutorService.execute(new ThumbnailTask(timeList, taskSerial, videoPath, width, height, angle, listener));
    }

    /**
     *  设置当前执行的抽帧线程集合
     * @param serials 当前执行的抽帧线程集合
     */
    public void setRunningTasks(List<String> serials){
        if (serials == null){
            return;
        }

        // If the running task's serial is not in the new set, it is marked to stop; setting the set
        // afterwards decides which serials may still run.
        if (mIsRunningTaskSerial != null && !serials.contains(mIsRunningTaskSerial)){
            mStopTaskSerial = mIsRunningTaskSerial;
        }

        mRunningTasks.clear();
        mRunningTasks.addAll(serials);
    }

    /**
     * With no running-task set given, every serial counts as enabled.
     */
    private boolean isTaskEnable(String taskSerial) {
        if (mRunningTasks.size() == 0){
            return true;
        }
        return mRunningTasks.contains(taskSerial);
    }

    public void stopThumbnail(){
        isDestroy = true;
        mRunningTasks.clear();
        // shutdownNow interrupts the running task; its latch waits catch the interruption, the
        // loop sees isDestroy and returns, and the finally block releases the resources.
        if (mExecutorService != null && !mExecutorService.isShutdown()){
            mExecutorService.shutdownNow();
        }
    }

    /**
     * 根据线程名停止某个抽帧线程
     * @param serial 某个抽帧线程名
     */
    public void stopTask(String serial){
        // Only marks the task that is decoding right now; queued tasks with the same serial still
        // start later.
        if (TextUtils.equals(mIsRunningTaskSerial, serial)){
            mStopTaskSerial = serial;
            mIsRunningTaskSerial = null;
        }
    }

    private class ThumbnailTask implements Runnable{

        private final List<Long> timeList;
        private String taskSerial;
        private final String videoPath;
        private final int width;
        private final int height;
        private int angle;
        private final WBThumbnailListener listener;

        public ThumbnailTask(ArrayList<Long> timeList, String taskSerial, String videoPath, int width, int height, int angle, WBThumbnailListener listener) {
            // Takes its own copy of the list, so the caller may change its list after the call
            // without affecting this task.
            this.timeList = (List<Long>) timeList.clone();
            this.taskSerial = taskSerial;
            this.videoPath = videoPath;
            this.width = width;
            this.height = height;
            this.angle = angle;
            this.listener = listener;
        }

        @Override
        public void run() {
            try {
                if (isDestroy){
                    return;
                }
                // Kept in a field so destroy() can release it however run exits.
                mVideoExtractor = new MediaExtractor();
                mVideoExtractor.setDataSource(videoPath);

                MediaFormat videoFormat = null;
                int extractorCount = mVideoExtractor.getTrackCount();
                for (int i = 0; i < extractorCount; i ++){
                    videoFormat = mVideoExtractor.getTrackFormat(i);
                    String mime = videoFormat.getString(MediaFormat.KEY_MIME);
                    if (mime == null){
                        videoFormat = null;
                        continue;
                    }
                    // Takes the first track whose MIME contains "video"; a Dolby Vision format is
                    // rewritten to HEVC so the decoder created below is an HEVC decoder.
                    if (mime.contains(MIME_TYPE)){
                        if (mime.equals("video/dolby-vision")){
                            videoFormat.setString(MediaFormat.KEY_MIME, "video/hevc");
                        }
                        mVideoExtractor.selectTrack(i);
                        break;
                    }
                    // Clearing the format for non-matching tracks leaves it null when the loop
                    // ends without a video track.
                    videoFormat = null;
                }
                if (videoFormat == null){
                    LogUtils.w("videoFormat is null");
                    return;
                }
                mIsRunningTaskSerial = taskSerial;

                // Falls back to 30 fps, so one frame lasts 1000/30 = 33 ms by integer division; at
                // 60 fps it is 16 ms.
                int frameRate = 30;
                if (videoFormat.containsKey(MediaFormat.KEY_FRAME_RATE)){
                    frameRate = videoFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                }

                long singleFrameDuration = 1000/frameRate;

                int originWidth = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
                int originHeight = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);

                mRetriever = new MediaMetadataRetriever();
                mRetriever.setDataSource(videoPath);
                int rotation = 0;
                long duration = 0;
                // Both values are parsed in one try, so a failed rotation parse also leaves the
                // duration at 0, which turns off the past-the-end check below.
                try {
                    rotation = Integer.parseInt(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                    duration = Long.parseLong(mRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                }catch (Exception e){
                    e.printStackTrace();
                }finally {
                    mRetriever.release();
                }

                // Combines the extra angle with the stored rotation, for example 90 + 270 + 360 =
                // 720, and 720 % 360 = 0.
                angle = (angle + rotation + 360) % 360;

                // Blocks until the output surface exists on the EGL thread, because the decoder is
                // configured with its Surface next.
                initGLEnv(originWidth, originHeight, rotation, width, height, angle);

                mVideoDecoder = MediaCodec.createDecoderByType(videoFormat.getString(MediaFormat.KEY_MIME));
                mVideoDecoder.configure(videoFormat, mOutputSurface.getSurface(), null, 0);
                mVideoDecoder.start();
                LogUtils.d(TAG, "MediaCodec init");

                int count = timeList.size();
                // Times are in milliseconds and the extractor wants microseconds, so 1500 ms
                // becomes 1,500,000. No later seek happens, so each later time is reached only by
                // decoding forward from here.
                mVideoExtractor.seekTo(timeList.get(0) * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

                for (int i = 0; i < count; i ++){
                    long currTime = timeList.get(i);
                    // A time beyond the known duration gets a callback with time 0 and a null
                    // bitmap, and no decoding is done for it.
                    if (duration > 0){
                        if (currTime > duration){
                            if (listener != null){
                                listener.onThumbnail(i, 0, null);
                            }
                            continue;
                        }
                    }
                    // Runs until a frame matches the current time, checking the stop conditions on
                    // every pass.
                    while (true){
                        // Consumes the stop mark so a later task with the same serial is not
                        // stopped by it.
                        if (taskSerial.equals(mStopTaskSerial)){
                            mStopTaskSerial = null;
                            return;
                        }
                        if (!isTaskEnable(taskSerial)){
                            return;
                        }

                        if (isDestroy){
                            return;
                        }
                        // A zero timeout makes input and output polling non-blocking, so each pass
                        // also re-checks the stop flags.
                        int inputIndex = mVideoDecoder.dequeueInputBuffer(0);
                        if (inputIndex >= 0) {
                            ByteBuffer inputBuffer = mVideoDecoder.getInputBuffers()[inputIndex];
                            if (inputBuffer != null){
                                inputBuffer.clear();
                                int sampleSize = mVideoExtractor.readSampleData(inputBuffer, 0);
                                // A negative size means the extractor has no more samples, so end
                                // of stream is queued instead.
                                if (sampleSize >= 0) {
                                    int sampleFlag = mVideoExtractor.getSampleFlags();
                                    long presentationTimeUs = mVideoExtractor.getSampleTime();
                                    mVideoExtractor.advance();
                                    mVideoDecoder.queueInputBuffer(inputIndex, 0, sampleSize, presentationTimeUs, sampleFlag);
                                } else {
                                    mVideoDecoder.queueInputBuffer(inputIndex, 0, 0, 0L,
                                            MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                                }
                            }
                        }

                        MediaCodec.BufferInfo mBufferInfo = new MediaCodec.BufferInfo();
                        int outputIndex =  mVideoDecoder.dequeueOutputBuffer(mBufferInfo, 0);
                        if (outputIndex >= 0){
                            if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                                mBufferInfo.size = 0;
                                mVideoDecoder.releaseOutputBuffer(outputIndex, false);
                                return;
                            }else if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                mVideoDecoder.releaseOutputBuffer(outputIndex, false);
                                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                if (mConvertData != null && mConvertData.length > 0){
                                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mConvertData));
                                }
                                if (listener != null){
                                    listener.onThumbnail(i, duration, bitmap);
                                }
                                return;
                            }else {
                                // The latch is created before the render so the callback's
                                // count-down cannot come before the wait; the task then blocks
                                // until the frame's bytes are copied.
                                if (mBufferInfo.size > 0){
                                    seekerSyncLock();
                                    mVideoDecoder.releaseOutputBuffer(outputIndex, true);
                                    seekerSyncAwait();
                                    // Converts the frame time to milliseconds; frames earlier than
                                    // the target are rendered and skipped until one matches.
                                    if (isMatchTime(mBufferInfo.presentationTimeUs / 1000, currTime, singleFrameDuration)){
                                        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(mConvertData));
                                        if (listener != null){
                                            listener.onThumbnail(i, mBufferInfo.presentationTimeUs / 1000, bitmap);
                                        }
                                        // Leaves the polling loop and moves on to the next
                                        // requested time with the decoder still running.
                                        break;
                                    }
                                }else {
                                    mVideoDecoder.releaseOutputBuffer(outputIndex, false);
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                LogUtils.e(TAG, "ThumbnailTask Exception:"+e.getMessage());
            }finally {
                // The finally block releases the extractor, decoder and surface and clears the
                // running serial on every exit path, including early returns.
                destroy();
                mIsRunningTaskSerial = null;
            }
        }
    }

    /**
     * A frame matches when it is at most one frame duration before the target or later and bytes
     * have been captured; with time 1000 and 33 ms, pts 967 matches and 966 does not.
     */
    private boolean isMatchTime(long pts, long time, long singleFrameDuration) {
        if (pts >= (time - singleFrameDuration)){
            if (mConvertData != null && mConvertData.length > 0){
                return true;
            }
        }

        return false;
    }

    /**
     * Releases the extractor and decoder before the GL surface the decoder renders to, then drops
     * the captured bytes.
     */
    private void destroy() {
        if (mVideoExtractor != null){
            mVideoExtractor.release();
            mVideoExtractor = null;
        }

        if (mVideoDecoder != null){
            mVideoDecoder.release();
            mVideoDecoder = null;
            LogUtils.d(TAG, "MediaCodec release");
        }
        destroyGLEnv();

        mConvertData = null;
    }

    private void destroyGLEnv(){
        if (eglShareContext == null){
            return;
        }
        // A new latch for each release; if post returns false nothing is run on the EGL thread and
        // no wait happens.
        mReleaseLock = new CountDownLatch(1);
        boolean result = eglShareContext.post(new Runnable() {
            @Override
            public void run() {
                releaseOutputSurface();
                mReleaseLock.countDown();
                eglShareContext.unRegisterEGLStateObserver(ZenveLorEditor.this);
            }
        });
        if (result){
            try {
                mReleaseLock.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void releaseOutputSurface(){
        if (mOutputSurface != null){
            mOutputSurface.release();
            mOutputSurface = null;
        }
    }

    /**
     * Called when the EGL state ends: releases the surface here and frees a thread blocked in
     * destroyGLEnv.
     */
    @Override
    public void onStateEnd() {
        releaseOutputSurface();
        if (mReleaseLock != null && mReleaseLock.getCount() > 0){
            mReleaseLock.countDown();
        }
    }

    /**
     * Creates the surface on the EGL thread and waits for it. For an angle of 90 or 270 the input
     * size is swapped, so 1920x1080 becomes 1080x1920.
     */
    private void initGLEnv(final int originWidth, final int originHeight, final int rotation, final int width, final int height, final int angle) {
        eglShareContext.registerEGLStateObserver(this);
        if (mOutputSurface == null){
            final CountDownLatch initSyncLock = new CountDownLatch(1);
            //等待异步线程初始化
            eglShareContext.post(new Runnable() {
                @Override
                public void run() {
                    if (mOutputSurface == null){
                        int inputWidth = originWidth;
                        int inputHeight = originHeight;
                        if (angle%180 != 0){
                            inputWidth = originHeight;
                            inputHeight = originWidth;
                        }
                        mOutputSurface = new OutputSurface(inputWidth, inputHeight, width, height, angle);
                        mOutputSurface.init(new OutputSurface.OnFrameAvailableListener() {
                            @Override
                            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                                // Runs for each rendered frame on the EGL thread: stores its
                                // bytes, then opens the latch the task waits on.
                                mConvertData = mOutputSurface.convertOESTextureToBytes();
                                seekerSyncCountDown();
                            }
                        });
                    }
                    initSyncLock.countDown();
                }
            });
            try {
                initSyncLock.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Creates a latch only when none is pending, so a render never replaces one that is still
     * being waited on.
     */
    private void seekerSyncLock() {
        if (mSeekerSyncLock == null){
            mSeekerSyncLock = new CountDownLatch(1);
        }
    }

    private void seekerSyncAwait() {
        try {
            mSeekerSyncLock.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }finally {
            // Cleared after each wait so the next rendered frame gets a fresh latch.
            mSeekerSyncLock = null;
        }
    }

    /**
     * The null check lets frames that arrive with no waiting task pass without error.
     */
    private void seekerSyncCountDown() {
        if (mSeekerSyncLock != null){
            mSeekerSyncLock.countDown();
        }
    }
}
