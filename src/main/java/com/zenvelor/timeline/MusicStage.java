/*
 * Supplies a timeline's audio track from a file: it parses the stage JSON, opens a grabber
 * configured for 2 channels at 44100, and on each render() pulls decoded samples up to the
 * source-audio position that matches the current timeline time. Samples are regrouped into
 * 2048-short frames, stamped on the timeline clock and offered to the FrameSegment's audioQueue.
 * Seek, loop restart, removal and release share boolean flags, so a request made while a frame
 * copy or restart is running is recorded and replayed when that work ends. Grab-target frames and
 * drained frames are passed to FrameReleaser instead of being released inline.
 */
package com.zenvelor.timeline;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.IStage;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.ImageInfo;
import com.zenvelor.core.struct.MusicInfo;
import com.zenvelor.core.struct.PercentageStruct;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.VideoInfo;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.LogUtils;

import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 音频声道，时间轴节点
 */

public class MusicStage extends AbstractStage {

    // 在Json中有定义，这里在音频的原时轴上
    private String audioPath;
    /**
     * Raw JSON start_point value, either milliseconds or a percentage of musicDuration depending
     * on startPointIsPercentage; setAbsoluteVideoStartPoint uses this raw value as its base.
     */
    private double audioStartPoint;
    /**
     * Raw JSON length; parseAudioSource converts a percentage into milliseconds of source audio.
     */
    private double audioLength;

    private boolean fromEnd = false;
    private boolean startPointIsPercentage = false;
    private boolean lengthIsPercentage = false;

    // 倍速播放功能：默认为1.0，即不做播放速率调整
    private double audioSpeed = 1.0;

    // 整段音频时长
    private long musicDuration = 0;
    private MusicInfo musicInfo;

    // 对应当前时间轴起始点所在音频帧
    private long absoluteMusicStartPoint;

    // 对应当前时间轴结束点所在音频帧
    private long absoluteMusicEndPoint;

    // 当前视频帧绝对时间戳
     private long absoluteVideoRenderAt;

    private long renderStartTime;

    // 记录音频循环次数
    private int loopIndex = -1;

    /**
     * Created once in startGrabber and set to null by doRelease, after which getAudioInfo returns
     * default sample rate and channels.
     */
    private IGrabber grabber;

    private boolean looping = true;
    private boolean muted = false;

    // 指明需要 seek 的时间戳, 当此值为 -1 时, 不进行 seek
    private long pendingSeekPoint = -1;

    private final FrameSegment frameSegment = new FrameSegment();

    private final FrameReleaser frameReleaser = FrameReleaser.getInstance();

    // 累积抓取到的音频采样，达到 2048 个时组装成一个音频帧放入 audioQueue
    private ShortBuffer sampleBuffer = ShortBuffer.allocate(2048);

    private boolean audioReady = false;

    private boolean releaseComplete = true;

    /**
     * Deferred-work flags: a release or restart requested while copyingFrame is true is recorded
     * here and carried out by a later render or copy.
     */
    private boolean releasePending = false;
    private boolean restartPending = false;
    private boolean restarting = false;

    private boolean released = false;
    private boolean renderPaused = false;

    private boolean removed = false;
    private boolean removePending = false;
    private boolean copyingFrame = false;

    // 标识首帧，首次 render 只记录时间戳，不抓取音频
    boolean firstRender = true;

    /**
     * True while restartIfSeekPending is running, which makes onRemoved defer removal.
     */
    private boolean inRestartingSeek = false;

    private Thread restartThread;

    /**
     * Set only around grabber.stop() so that a restart thread started concurrently skips
     * grabber.restart.
     */
    private boolean stopping = false;

    /**
     * Order matters: parseInput fills audioPath and the timing fields that startGrabber and
     * restartAudio read, and restartAudio(true) blocks until the grabber has been restarted at
     * absoluteMusicStartPoint, moving loopIndex from -1 to 0.
     */
    public MusicStage(JSONObject jsonObject) throws Exception{
        this.inputJson = jsonObject;

        parseInput(jsonObject);
        syncSegmentInfo();
        startGrabber();
        restartAudio(true);
    }

    @Override
    public void release() {
        requestRelease();
    }

    @Override
    public void seekTo(long timeStamp, IStage.SeekGrabCallback callback) {
        long seekPoint;
        // 根据时间戳, 换算音频 timestamp
        double audioSpeed = this.currentSpeed * this.audioSpeed;
        // Maps timeline time to source time: with absoluteMusicStartPoint 5000, absoluteStartPoint
        // 1000, timeStamp 3000 and combined speed 1.5 the point is 5000 + 2000 * 1.5 = 8000, then
        // clamped to [0, musicDuration - 100].
        seekPoint = (long) (absoluteMusicStartPoint + (timeStamp - absoluteStartPoint) * audioSpeed);
        if (seekPoint < 0) {
            seekPoint = 0;
        } else if (seekPoint > musicDuration - 100){
            seekPoint = musicDuration - 100;
        }

        // pendingSeekPoint 标识需要 seek 操作, 在下一次 render 时处理
        pendingSeekPoint = seekPoint;
        // Besides deferring the restart, a set pendingSeekPoint makes renderAudioFrames return
        // early without grabbing until the restart has cleared it.
        absoluteVideoRenderAt = seekPoint;
        frameSegment.lastAudioTimeStamp = seekPoint;

        // The callback receives the clamped source-audio position, not the timeline timestamp
        // passed in.
        if(callback != null){
            callback.onSeekGrabPrepared(seekPoint);
        }
    }

    /**
     * 取得当前Music分离出的音轨的起始点
     */
    public long getAbsoluteMusicStartPoint(){
        return absoluteMusicStartPoint;
    }


    /**
     * 取得当前Music分离出的音轨的长度
     */
    public long getAbsoluteMusicLength(){
        return absoluteMusicEndPoint - absoluteMusicStartPoint;
    }

    /**
     * 设置当前Music分离出的音轨对应video的起始时间
     */
    public void setAbsoluteVideoStartPoint(long startPoint) {

        // The new start is derived from the raw audioStartPoint, not from the current
        // absoluteMusicStartPoint, plus the timeline offset scaled by the combined speed.
        long offsetTime = startPoint - absoluteStartPoint;
        double speed = currentSpeed * audioSpeed;
        absoluteMusicStartPoint = (long) (this.audioStartPoint + offsetTime * speed);
    }

    /**
     * 设置当前Music分离出的音轨对应video的长度
     *
     * @param length 视频长度
     */
    public void setAbsoluteVideoLength(long length) {
        // Call after setAbsoluteVideoStartPoint, because the end is measured from the current
        // start: length 4000 at speed 2 puts the end 8000 past the start.
        double speed = currentSpeed * audioSpeed;
        absoluteMusicEndPoint = absoluteMusicStartPoint + (long) (length * speed);
    }

    public double getAudioSpeed() {
        return audioSpeed;
    }

    public String getAudioPath() {
        return this.audioPath;
    }

    @Override
    public AudioInfo getAudioInfo() {
        AudioInfo info = new AudioInfo();
        info.stageId = stageId;

        if(this.grabber != null){
            info.sampleRate = this.grabber.getSampleRate();
            info.audioChannels = this.grabber.getAudioChannels();
        }

        return info;
    }

    @Override
    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    @Override
    public void setAbsoluteStartPoint(long stageAbsoluteStartPoint) {
        // Mirrored into frameSegment so consumers of the segment see the stage's timeline range.
        super.setAbsoluteStartPoint(stageAbsoluteStartPoint);
        this.frameSegment.stageAbsoluteStartPoint = stageAbsoluteStartPoint;

    }

    @Override
    public void setAbsoluteLength(long stageAbsoluteLength) {
        super.setAbsoluteLength(stageAbsoluteLength);
        this.frameSegment.stageAbsoluteLength = stageAbsoluteLength;
    }

    /**
     * parseResource must run before parseAudioSource, which looks up the resourceId it stores.
     */
    private void parseInput(JSONObject jsonObject) throws Exception{
        parseStageIdentity(jsonObject);
        parseResource(jsonObject);
        parseAudioSource(jsonObject);
        parseBase(jsonObject);
        parseStartPoint(jsonObject);
        parseLength(jsonObject);
    }

    private void syncSegmentInfo(){
        this.frameSegment.stageName = stageName;
        this.frameSegment.stageId = stageId;
    }

    /**
     * A grabber is created only when none exists; the channel, rate and format settings and the
     * enable flags are applied before start().
     */
    private void startGrabber() throws Exception{
        EntityGeneratorProtocol.EntityGenerator generator = EntityGeneratorProtocol.getGenerator("grabber");
        if (generator == null) {
            throw new CodeMessageException(197130, "无法找到FFmpegGrabber，请确认已经引用了codec库，并进行了注册");
        }

        if(this.grabber == null){
            this.grabber = (IGrabber)generator.generateEntity(new Object[]{audioPath});
            if (this.grabber == null) {
                throw new CodeMessageException(197131, "无法生成FFmpegGrabber对象");
            }
            this.grabber.setAudioChannels(2);
            this.grabber.setSampleRate(44100);
            this.grabber.setSampleFormat(6);
            this.grabber.setGrabEnable(false, true);
            this.grabber.start();
        }


    }

    @Override
    protected void parseStageIdentity(JSONObject jsonObject) throws Exception {
        this.stageName = "MusicStage";
        this.stageId = JsonUtil.getParameterFromJson(jsonObject, "id", "");
        if (TextUtils.isEmpty(stageId)) {
            throw new CodeMessageException(197121, "StageId为空，请检查Json。");
        }
    }

    @Override
    protected void parseResource(JSONObject jsonObject) throws Exception {
        resourceId = JsonUtil.getParameterFromJson(jsonObject, "resource_id", "");
    }

    /**
     * Parses the stage's own timeline length, not the audio length, defaulting to 100%; a
     * percentage must lie in (0, 100] and an absolute value is cast to long.
     */
    @Override
    protected void parseLength(JSONObject jsonObject) throws Exception {
        JSONObject timeline = JsonUtil.getParameterFromJson(jsonObject, "timeline", new JSONObject());

        String lengthString = JsonUtil.getParameterFromJson(timeline, "length", "100%");
        PercentageStruct percentageStruct = JsonUtil.parsePercentage(lengthString);

        length = percentageStruct.value;
        if (length <= 0) {
            throw new CodeMessageException(197126,
                    "length = " + length + "，无效，musiclength长度或百分比必须大于零。");
        }

        isLengthPercentage = percentageStruct.isPercentage;
        if (isLengthPercentage) {
            if (length > 100) {
                throw new CodeMessageException(197126,
                        "length = " + length + "%，无效，length百分比不可超过100%");
            }
        }
        else {
            length = (long)percentageStruct.value;
        }

        if (length <= 0) {
            throw new CodeMessageException(131333,
                    "Length非法，length = " + length + "无效，其长度或百分比必须大于零。");
        }
    }

    private void parseAudioSource(JSONObject jsonObject) throws Exception{
        // parse audio source
        ResourceEntity resource = ResourceManager.getInstance().findImage(this.resourceId);
        // Construction fails with a coded exception when the resource or its path is missing.
        if (resource == null || TextUtils.isEmpty(resource.path)) {
            throw new CodeMessageException(197122, "Audio资源或输入路径为空，请检查Json。");
        }
        this.audioPath = resource.path;
        this.musicInfo = new MusicInfo();
        this.musicInfo.url = audioPath;

        // parse audio duration
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try{
            retriever.setDataSource(audioPath);
        }catch (IllegalArgumentException e){
            throw new CodeMessageException(197123,
                    "音频输入原路径解析出错：" + audioPath);
        }
        // Duration metadata is in milliseconds; a null metadata string makes Long.valueOf throw
        // NumberFormatException.
        musicDuration = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        retriever.release();
        if(musicDuration <= 0){
            throw new CodeMessageException(197124, "Audio资源解析出错，Duration：" + musicDuration);
        }

        this.sourceOffset = musicDuration;

        // parse from_end
        fromEnd = JsonUtil.getParameterFromJson(jsonObject, "from_end", false);

        // parse audio start point
        String startPointString = JsonUtil.getParameterFromJson(jsonObject, "start_point", "0");
        PercentageStruct startPoint = JsonUtil.parsePercentage(startPointString);
        audioStartPoint = startPoint.value;
        startPointIsPercentage = startPoint.isPercentage;
        // A percentage start must lie in [0, 100): on a 200000 ms track, 25 gives
        // absoluteMusicStartPoint 50000. An absolute start only has to be non-negative and is not
        // compared with musicDuration.
        if (startPointIsPercentage) {
            if (audioStartPoint >= 0 && audioStartPoint < 100.0d) {
                // percentage start point
                absoluteMusicStartPoint = (long)(musicDuration * audioStartPoint / 100.0d);
            }
            else {
                throw new CodeMessageException(197125,
                        "audioStartPoint不合法，audioStartPoint：" + audioStartPoint + "%");
            }
        }
        else {
            if (audioStartPoint >= 0) {
                absoluteMusicStartPoint = (long)(audioStartPoint);
            }
            else {
                throw new CodeMessageException(197125,
                        "audioStartPoint不合法，audioStartPoint：" + audioStartPoint + "，audioDuration：" + musicDuration);
            }

        }
        this.musicInfo.music_start = absoluteMusicStartPoint;

        // parse audio length
        String lengthString = JsonUtil.getParameterFromJson(jsonObject, "length", "100%");
        PercentageStruct percentageStruct = JsonUtil.parsePercentage(lengthString);
        audioLength = percentageStruct.value;
        lengthIsPercentage = percentageStruct.isPercentage;
        if (audioLength <= 0) {
            throw new CodeMessageException(197126,
                    "audioLength = " + audioLength + "，无效，audioLength长度或百分比必须大于零。");
        }
        if (lengthIsPercentage) {
            if (audioLength > 100.0d) {
                throw new CodeMessageException(197126,
                        "audioLength = " + audioLength + "%，无效，audioLength百分比不可超过100%");
            }
            // A 50% length on a 200000 ms track gives 100000 ms; the end point is start plus this
            // length and can exceed musicDuration.
            audioLength = (long)(musicDuration * (audioLength / 100.0d));
        }
        else {
            audioLength = (long)audioLength;
        }

        // music end point
        absoluteMusicEndPoint = (long)(absoluteMusicStartPoint + audioLength);

    }

    @Override
    public void beforeRender(RenderContext renderContext) {
    }

    @Override
    public void afterRender(RenderContext renderContext){
    }

    @Override
    public void onAdded(RenderContext renderContext) {
        LogUtils.i("MusicStage", "onAdded");
        removed = false;
        renderStartTime = 0;
        // Resetting the segment puts lastAudioTimeStamp back at the music start, so the next grab
        // begins there.
        resetSegment();
    }

    @Override
    public void pausedRender() {
        LogUtils.i("MusicStage", "pauseRender");
        renderPaused = true;
    }

    @Override
    public void resumedRender() {
        LogUtils.i("MusicStage", "resumedRender");
        renderPaused = false;
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        LogUtils.i("MusicStage", "onRemove isCopyingFrame " + copyingFrame + " isInRestarting " + inRestartingSeek + " inRestarting " + restarting);
        // Removal is deferred while a copy, seek restart or restart thread is active; those paths
        // re-invoke onRemoved(null) afterwards, which is why renderContext can be null here.
        if (copyingFrame || inRestartingSeek || restarting) {
            removePending = true;
        } else {
            removed = true;

            if(this.grabber != null){
                stopping = true;
                this.grabber.stop();
                stopping = false;
                removePending = false;
            }
            // Queued but unconsumed frames are handed to FrameReleaser so their resources are
            // freed off this thread.
            drainAudioQueue();
        }
    }

    @Override
    public void repreparedRender(boolean isSeeking) {
        LogUtils.i("MusicStage", "repreparedRender");
        // Setting loopIndex to -1 lets restartAudio's increment bring it back to 0 for a fresh
        // first pass.
        this.loopIndex = -1;
        restartAudio(true);
    }

    private void resetSegment() {
        frameSegment.reset();
        frameSegment.lastAudioTimeStamp = this.absoluteMusicStartPoint;
    }

    /**
     * With wait true the caller blocks on the latch until the background restart ends; with wait
     * false, as on the loop path, it returns at once while restarting stays true, so
     * renderAudioFrames skips grabbing until the thread clears it. If a copy is in progress, only
     * restartPending is set and loopIndex is left unchanged.
     */
    private void restartAudio(final boolean wait) {
        if (copyingFrame) {
            restartPending = true;
        } else {
            restarting = true;
            loopIndex += 1;
            final CountDownLatch latch = wait ? new CountDownLatch(1) : null;
            restartThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!stopping && !released && grabber != null) {
                            grabber.restart(absoluteMusicStartPoint);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Flags are cleared and the latch is counted down even if restart throws,
                        // so a waiting caller always returns.
                        restartThread = null;
                        restarting = false;
                        restartPending = false;
                        if (latch != null) {
                            latch.countDown();
                        }
                    }
                }
            });
            restartThread.start();
            if (latch != null) {
                try {
                    latch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // After a non-waiting restart the flag may still be set, in which case onRemoved
            // defers again.
            if (removePending) {
                onRemoved(null);
            }
        }
    }

    @Override
    public FrameSegment render(RenderContext renderContext) {
        // Order of checks: a removed stage returns the segment untouched, then a pending release
        // is consumed, then a pending seek takes the whole call; only otherwise are samples
        // grabbed and frameAbsoluteTimestamp updated.
        if (removed) {
            return this.frameSegment;
        }

        // 处理 releasePending
        if (consumeReleaseRequest()) {
            return this.frameSegment;
        }

        boolean restartSucess = restartIfSeekPending();
        if(!removed && restartSucess) {
            return this.frameSegment;
        }
        boolean audioSuccess = renderAudioFrames(renderContext);

         if(!removed && audioSuccess){
             this.frameSegment.frameAbsoluteTimestamp = renderContext.getRenderAbsoluteDur();
             return this.frameSegment;
         }else{
             return this.frameSegment;
         }
    }

    /**
     * Skipped while paused, so a seek waits for resume. The restart position is at least
     * absoluteMusicStartPoint and wrapped by musicDuration: 250000 on a 200000 ms track restarts
     * at 50000. If restart throws, pendingSeekPoint stays set and the next render retries, but
     * true is still returned.
     */
    private boolean restartIfSeekPending() {
        if (!renderPaused) {
            inRestartingSeek = true;
            if (pendingSeekPoint != -1) {
                long seekTimePoint = Math.max(absoluteMusicStartPoint, pendingSeekPoint);
                frameSegment.lastAudioTimeStamp = seekTimePoint;
                try {
                    grabber.restart(seekTimePoint % musicDuration);
                    pendingSeekPoint = -1;
                } catch (Exception e) {
                    LogUtils.e("AudioGrabber",e.getMessage());
                } finally {
                    inRestartingSeek = false;
                    if (removePending) {
                        onRemoved(null);
                    }
                }
                return true;
            }
            inRestartingSeek = false;
            return false;
        }
        return false;
    }

    /**
     * copyingFrame and restarting keep this from overlapping a restart; one frame from the
     * generator serves as the grab target for every grabFrame call and is passed to FrameReleaser
     * in finally on every path, including the early returns.
     */
    private synchronized boolean renderAudioFrames(RenderContext renderContext) {
        boolean success = false;
        if (!copyingFrame && !restarting) {
            copyingFrame = true;
            BaseFrame mBaseFrame = null;
            try {
                mBaseFrame = (BaseFrame) EntityGeneratorProtocol.generateEntity("grabber_frame", null);
                if (mBaseFrame == null) {
                    return success;
                }

                double audioSpeed = this.currentSpeed * this.audioSpeed;
                // 计算绝对帧
                absoluteVideoRenderAt = (long) (absoluteMusicStartPoint + (renderContext.getRenderAbsoluteDur() - absoluteStartPoint) * audioSpeed);

                // 首帧只记录时间戳
                if (firstRender) {
                    firstRender = false;
                    frameSegment.lastAudioTimeStamp = absoluteVideoRenderAt;
                    return success;
                }

                // curVideoDur adds absoluteMusicStartPoint once per completed loop, so the index
                // advances when the source position crosses a multiple of musicDuration: start 0,
                // duration 10000, speed 1 and 10000 ms into the stage give newLoopIndex 1 > 0,
                // triggering a restart.
                long curVideoDur = (long)(absoluteMusicStartPoint * (loopIndex + 1) + (renderContext.getRenderAbsoluteDur() - absoluteStartPoint) * audioSpeed);
                int newLoopIndex = (int)Math.floor(curVideoDur / (musicDuration * 1.0f));
                // Looping back to the start happens only for a stage whose id is "music".
                if (newLoopIndex > loopIndex && stageId.equals("music")) {
                    // 进入下一次循环，从起点重新抓取
                    copyingFrame = false;
                    restartAudio(false);
                    frameSegment.lastAudioTimeStamp = absoluteMusicStartPoint;
                    return success;
                }

                if (pendingSeekPoint != -1) {
                    // 音频 seek 操作在下一次grab
                    success = true;
                    return success;
                }

                // Last source timestamp queued or set by seek, loop or first render; grabbed
                // frames older than it are rejected below.
                long cur = frameSegment.lastAudioTimeStamp;

                // Grabbing resumes from the earlier of that timestamp and the target, wrapped into
                // the track length.
                long audioGrabShallFrom = Math.min(cur, absoluteVideoRenderAt) % musicDuration;

                Log.i("MusicStage","audioGrabShallFrom：" + audioGrabShallFrom + "   absoluteVideoRenderAt:" + absoluteVideoRenderAt + "   audioGrabShallFrom:" + audioGrabShallFrom+ "     absoluteMusicEndPoint" + absoluteMusicEndPoint);

                // Stops once the target or absoluteMusicEndPoint is reached, when grabFrame fails,
                // or after the filler branch runs.
                while (audioGrabShallFrom < absoluteVideoRenderAt && audioGrabShallFrom <= absoluteMusicEndPoint) {
                    // With no audio stream, EmptyAudioFrame placeholders are queued instead, pan
                    // advancing by a fixed 23.22 each, until it passes the video frame's offset
                    // from the music start.
                    if (!grabber.hasAudioStream() && frameSegment.videoFrame != null) {
                        //补空白向量
                        while (pan  <=  frameSegment.videoFrame.getTimeStamp()- absoluteMusicStartPoint){
                            EmptyAudioFrame emptyAudioFrame = new EmptyAudioFrame();
                            emptyAudioFrame.setTimeStamp((long) pan);
                            emptyAudioFrame.setAbsoluteTimeStamp((long) pan);
                            frameSegment.audioQueue.offer(emptyAudioFrame);
                            pan += 23.22F;
                        }
                        break;
                    }
                    if (!grabber.grabFrame(mBaseFrame)) {
                        break;
                    }

                    long timeStamp = mBaseFrame.getTimeStamp();
                    // Returning here leaves success false, so pending removal or restart waits for
                    // a later successful copy.
                    if (timeStamp < cur) {
                        // 避免拿到过老音频帧
                        return success;
                    }

                    if (mBaseFrame.hasAudioFrame()) {
                        queueAudioFrames(mBaseFrame, timeStamp);
                        // Advancing to the grabbed frame's timestamp moves the loop toward
                        // absoluteVideoRenderAt.
                        audioGrabShallFrom = timeStamp;
                    }
                }

                success = true;
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            } finally {
                copyingFrame = false;
                frameReleaser.release(mBaseFrame);
            }
            if (success) {
                if (removePending) {
                    onRemoved(null);
                }
                if (restartPending) {
                    restartAudio(true);
                }
            }
        }
        return success;
    }

    /**
     * Accumulates samples, time-stretched by soundTouch when the combined speed is not 1, and
     * emits one frame per full 2048 shorts; leftovers stay buffered for the next call. With 1500
     * buffered and 3000 incoming, 548 complete a frame, the next 2048 fill a second, and 404
     * remain.
     */
    private void queueAudioFrames(BaseFrame grabbedFrame, long originAudioTimestamp) throws Exception {
        double audioSpeed = this.currentSpeed * this.audioSpeed;

        short[] shortSamples = grabbedFrame.getAudioData();
        if(soundTouch != null && audioSpeed != 1.0){
            soundTouch.setTempo((float)audioSpeed);
            shortSamples = soundTouch.processChunk(shortSamples, shortSamples.length);
        }

        int fullCount = shortSamples.length;
        int offset = sampleBuffer.position();
        int putCount = Math.min(fullCount, 2048 - offset);
        if (offset <= 2048) {
            sampleBuffer.put(shortSamples, 0, putCount);
            offset = sampleBuffer.position();
            fullCount -= putCount;
        }
        int tsCursor = 0;
        while (offset >= 2048) {
            short[] toSend = sampleBuffer.array();
            // A copy is queued because sampleBuffer is cleared and refilled right after.
            short[] audioDataToSend = Arrays.copyOf(toSend, toSend.length);
            // Blocks from a grab past absoluteMusicEndPoint are dropped, though the buffer is
            // still cleared.
            if (originAudioTimestamp <= absoluteMusicEndPoint) {
                BaseFrame mBaseFrame = (BaseFrame) EntityGeneratorProtocol.generateEntity("grabber_frame", new Object[]{grabbedFrame});
                if (mBaseFrame != null) {
                    // 设置正确的时间戳，absoluteStartPoint为场景在timeline中的开始时间
                    mBaseFrame.setAbsoluteTimeStamp(originAudioTimestamp - absoluteMusicStartPoint + absoluteStartPoint + tsCursor);
                    mBaseFrame.setType(2);
                    mBaseFrame.setVolume(currentVolume);
                    mBaseFrame.copyAudio(audioDataToSend);
                    frameSegment.audioQueue.offer(mBaseFrame);
                    frameSegment.lastAudioTimeStamp = originAudioTimestamp;
                }

            }
            sampleBuffer.clear();
            if (fullCount > 0) {
                int min = Math.min(2048, fullCount);
                sampleBuffer.put(shortSamples, putCount, min);
                fullCount -= min;
                putCount += min;
            }
            offset = sampleBuffer.position();
            tsCursor++;
        }
    }

    /**
     * Release is deferred while a frame copy runs; the next render then performs it through
     * consumeReleaseRequest.
     */
    private void requestRelease() {
        if (!copyingFrame) {
            doRelease();
        } else {
            releasePending = true;
        }
    }

    private boolean consumeReleaseRequest() {
        if (releasePending) {
            doRelease();
            return true;
        }
        return false;
    }

    /**
     * released makes this run once, and the restart thread checks it before touching the grabber.
     */
    private void doRelease() {
        if (!released) {
            LogUtils.i("MusicStage", "doRelease");
            released = true;
            if(this.grabber != null){
                this.grabber.release();
                this.grabber = null;
            }

            releaseComplete = true;
        }
    }

    /**
     * Polls until the queue is empty, passing every frame to FrameReleaser before the final clear.
     */
    private void drainAudioQueue() {
        BaseFrame frame = null;
        do {
            if (frame != null) {
                frameReleaser.release(frame);
            }
            frame = frameSegment.audioQueue.poll();
        } while (frame != null);
        frameSegment.audioQueue.clear();
    }

    @Override
    public ExportInfo getExportInfo() {
        return null;
    }

    @Override
    public long getFrameDeltaTime() {
        return 0L;
    }

    @Override
    public double getFrameRate() {
        // Reports a fixed frame rate of 25 regardless of the audio file.
        return 25.0d;
    }

    @Override
    public ImageInfo getImageInfo() {
        return null;
    }

    @Override
    public VideoInfo getVideoInfo() {
        return null;
    }

}
