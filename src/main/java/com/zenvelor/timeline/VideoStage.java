/*
 * Plays one video resource as a timeline stage. The constructor parses the JSON config, reads
 * size, duration, rotation and audio presence through MediaMetadataRetriever, then builds a
 * texture renderer and audio/video grabbers. Each render call runs a fixed sequence: attach
 * textures once, carry out a deferred release, serve a paused seek preview, apply pending seeks,
 * then decode up to the timeline's target time and draw the cached frame into the render context.
 * Video is decoded either inline through videoGrabber or on a background GrabberThread that writes
 * currentFrame under frameLock; callers block on seekLatch until that thread has handled their
 * request. An optional SeekerThread fills seekFrameCache with preview frames bucketed by timestamp
 * / seekIntervalMs.
 */
package com.zenvelor.timeline;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IGrabber;
import com.zenvelor.core.IStage;
import com.zenvelor.core.codec.PureSessiorTexture;
import com.zenvelor.core.codec.YUVToRGBTexture;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.ImageInfo;
import com.zenvelor.core.struct.MusicInfo;
import com.zenvelor.core.struct.PercentageStruct;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.RenderContextHelper;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.struct.VideoInfo;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.LogUtils;

import java.nio.Buffer;
import java.nio.ShortBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public class VideoStage extends AbstractStage {
    /**
     * Number of 16-bit samples per queued audio frame; writeAudioFrames emits a frame each time
     * audioBuffer fills to this size.
     */
    private static final int AUDIO_SAMPLE_SIZE = 2048;

    /**
     * audioGrabber is set up to decode audio only. videoGrabber exists only when useVideoGrabber
     * is set; otherwise GrabberThread owns a separate grabber.
     */
    private IGrabber audioGrabber, videoGrabber;

    /**
     * setupTexture creates only one of these two, chosen by needsAlignedSize or useGpuCodec. The
     * render helpers check for null, so the other stays unused.
     */
    private YUVToRGBTexture yuvTexture;
    private PureSessiorTexture textureRenderer;

    /**
     * rawWidth/rawHeight start as the metadata size and are then replaced by computeOutputSize's
     * result. seekWidth/seekHeight are the SeekerThread's preview size, used when the shown frame
     * came from the seek cache.
     */
    private int rawWidth = 0, rawHeight = 0, seekWidth = 0, seekHeight = 0;
    private boolean fromEnd = false;
    private long durationMs = 0;

    private double speedRatio = 1;
    private int rotateDegree = 0;
    private int sourceOrientation = 0;
    private boolean needsAlignedSize = false;

    /**
     * Handed to the render context each frame. applyBundleToContext overwrites its size and
     * orientation, and the renderers draw into it.
     */
    private final TextureBundle mTextureBundle = new TextureBundle(-1, 0, 0, 0);

    /**
     * Configured degree plus the source rotation, normalised to 0..359.
     */
    private int orientation = 0;
    /**
     * Pixel staging buffer filled by composeFrame. It holds rawWidth*rawHeight*4 bytes on the
     * pure-texture path and *3/2 on the YUV path; for 640x360 that is 921600 or 345600 bytes.
     */
    private byte[] yuvData;

    /**
     * Source-time window in milliseconds. After parsing, videoStartPoint and videoLength also hold
     * milliseconds, with the length clamped to the file.
     */
    private long videoStartTimestamp, videoEndTimestamp;
    private double videoStartPoint, videoLength;
    private boolean startPointIsPercentage = false, lengthIsPercentage = false;
    /**
     * Counts decode passes that succeeded; resetSeekState puts it back to 1.
     */
    private int renderedFrames = 1;
    /**
     * Source position the timeline currently wants. decodeFrame writes it and
     * GrabberThread.grabContinuous reads it as its stopping point.
     */
    private long targetTimestamp;
    /**
     * A value of -1 means no seek is pending. seekTo sets both fields, and render consumes them
     * through handleSeekState or handlePendingSeeks.
     */
    private long pendingVideoSeek = -1;
    private long pendingAudioSeek = -1;

    private VideoInfo videoInfo;
    private GrabberThread grabberThread;
    private SeekerThread seekerThread;
    private boolean useGpuCodec = false;

    private FrameSegment frameSegment = new FrameSegment();

    /**
     * Decode statistics updated by recordSampleTime on the inline grabber path and exposed through
     * getVideoInfo.
     */
    private long lastSampleTime;
    private int intervalBlockCount;
    private HashMap<Integer, Integer> blockCountPerSecond;
    private int durationSeconds, currentSecond, currentSecondBlocks;
    private String inputPath;

    /**
     * Single reusable frame holding the latest decoded or cached picture. cacheFrame writes it and
     * composeFrame reads it, both under frameLock, so grabber and render threads never interleave
     * on it.
     */
    private BaseFrame currentFrame;
    private final Object frameLock = new Object();
    private int textureId = -1;

    private final FrameReleaser frameReleaser = FrameReleaser.getInstance();
    private final RenderContextHelper contextHelper = RenderContextHelper.getInstance(this);

    private ShortBuffer audioBuffer = ShortBuffer.allocate(AUDIO_SAMPLE_SIZE);

    private boolean hasAudio = true;
    private boolean seekEnabled = false;
    private boolean useSeekRealtime = true;
    private boolean useVideoGrabber = false;
    private boolean enabled = true;
    private boolean needSetupTexture = true;
    private boolean needInitGrabber = true;
    private boolean startPavoid = false;
    /**
     * Set when the audio queue is cleared. composeFrame then submits an empty bundle until
     * cacheFrame stores a new frame.
     */
    private boolean frameStale = false;
    /**
     * Set when release arrives during a decode pass; the next render call performs the release
     * instead.
     */
    private boolean releasePending = false;
    private boolean released = false;
    private boolean paused = false;
    /**
     * Starts true so render returns at once until onAdded clears it.
     */
    private boolean stopped = true;
    private boolean decoding = false;
    private boolean compositing = false;
    /**
     * True when currentFrame came from live decoding at raw size, false when it came from the seek
     * cache at seek size. The renderers pick source size and input path from it.
     */
    private boolean useCurrentSize = true;

    /**
     * seekLatch lets the caller of a GrabberThread seek or restart wait until the thread has
     * handled it; releaseLatch does the same for release.
     */
    private CountDownLatch seekLatch;
    private CountDownLatch releaseLatch;

    /**
     * Preview frames keyed by timestamp / seekIntervalMs. SeekerThread writes it, seekTo reads it
     * on another thread, and clearSeekFrames empties it.
     */
    private Map<Long, BaseFrame> seekFrameCache = new ConcurrentHashMap<>();
    /**
     * Default bucket width. parseVideoResource retunes it so the playable range holds roughly 20
     * to 60 buckets.
     */
    private long seekIntervalMs = 500;
    private long lastSeekPosition = -1;

    /**
     * Create a video stage from config.
     *
     * @param config JSON config
     * @param useVideoGrabber use dedicated video grabber
     * @param width output width
     * @param height output height
     */
    public VideoStage(JSONObject config, boolean useVideoGrabber, int width, int height) throws Exception {
        this.inputJson = config;
        this.outputWidth = width;
        this.outputHeight = height;
        // useSeekRealtime follows the same flag, so the SeekerThread and preview cache are only
        // used when the GPU codec is unavailable.
        this.useGpuCodec = isGpuCodecAvailable();
        this.useSeekRealtime = isGpuCodecAvailable();
        this.useVideoGrabber = useVideoGrabber;
        // Must run first: setupTexture needs rawWidth, rawHeight and needsAlignedSize, and
        // initGrabbers needs inputPath and hasAudio.
        parseConfig(config);
        setupTexture();
        initGrabbers();
    }

    @Override
    public void release() {
        // Release is deferred while decodeFrame is running; see requestRelease.
        requestRelease();
    }

    /** Set whether the grabber thread grabs once the stage is added. */
    public void setEnabled(boolean enable) {
        enabled = enable;
    }

    /** Enable seek preview frame generation. */
    public void enableSeek() {
        seekEnabled = true;
    }

    /** Enable or disable seek thread based on current position. */
    public void syncSeekThread(boolean close, boolean open) {
        // The preview cache is only built in non-realtime mode with seeking enabled; otherwise
        // this does nothing.
        if (!seekEnabled || useSeekRealtime) {
            return;
        }
        // Work is needed only if start and end fall in different 500 ms buckets. Start 1200 and
        // end 1400 give buckets 2 and 2, so no thread starts; end 1600 gives bucket 3, so it does.
        // Starting from lastSeekPosition lets a reopened seeker continue where the last one
        // stopped.
        long end = (long) (videoStartPoint + videoLength);
        long start = lastSeekPosition == -1 ? (long) videoStartPoint : lastSeekPosition;
        boolean needed = start / 500 < end / 500;

        // Closing stores the seeker's last aligned timestamp for the next open; the stopped thread
        // ends its loop by itself.
        if (close) {
            if (seekerThread != null) {
                lastSeekPosition = seekerThread.stopSeek();
            }
        } else if (open && needed) {
            try {
                seekerThread = new SeekerThread();
                seekerThread.startSeek(inputPath, start, end);
                new Thread(seekerThread, "seeker_thread").start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void seekTo(long absoluteTimestamp, IStage.SeekGrabCallback cb) {
        // Convert absolute time to local video position
        double factor = currentSpeed * speedRatio;
        // Maps timeline time to source time. With videoStartPoint 2000, absoluteStartPoint 10000,
        // absoluteTimestamp 13000 and factor 1.5, the target is 2000 + 3000*1.5 = 6500.
        long target = (long) (videoStartPoint + (absoluteTimestamp - absoluteStartPoint) * factor);

        // Clamped to [0, durationMs - 100] so the seek never lands at or past the end of the file.
        if (target < 0) {
            target = 0;
        } else if (target > durationMs - 100) {
            target = durationMs - 100;
        }

        // When a preview exists for the target's bucket, it is shown at once as currentFrame
        // (useCurrentSize false). The target snaps to that frame's timestamp so the later decode
        // starts from the same picture.
        if (seekFrameCache != null && seekFrameCache.size() != 0) {
            BaseFrame cached = seekFrameCache.get(target / seekIntervalMs);
            if (cached != null) {
                try {
                    cacheFrame(cached, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                target = cached.getTimeStamp();
            }
        }

        // Without an audio track no audio seek is queued, and the field stays -1.
        pendingAudioSeek = hasAudio ? target : -1;
        pendingVideoSeek = target;
        targetTimestamp = target;

        // Segment timestamps move right away, so readers see the new position before any decoding
        // happens.
        frameSegment.lastAudioTimeStamp = target;
        frameSegment.lastVideoTimeStamp = target;

        if (cb != null) {
            // The callback receives the target after clamping and any snap to a cached frame.
            cb.onSeekGrabPrepared(target);
        }
    }

    public long getVideoStartTimestamp() {
        return videoStartTimestamp;
    }

    /**
     * Length of the selected window in source milliseconds.
     */
    public long getVideoLength() {
        return videoEndTimestamp - videoStartTimestamp;
    }

    /** Set absolute start point. */
    public void setAbsoluteVideoStartPoint(long absolutePoint) {
        // startPavoid makes the next decodeFrame pass return early once. With absoluteStartPoint
        // 0, absolutePoint 4000 and factor 0.5, the start becomes videoStartPoint + 2000.
        startPavoid = true;
        long offset = absolutePoint - absoluteStartPoint;
        double factor = currentSpeed * speedRatio;
        videoStartTimestamp = (long) (videoStartPoint + offset * factor);
    }

    /** Set absolute length. */
    public void setAbsoluteVideoLength(long absoluteLength) {
        startPavoid = true;
        double factor = currentSpeed * speedRatio;
        // Built from videoStartTimestamp, so setAbsoluteVideoStartPoint must be called first when
        // both change.
        videoEndTimestamp = videoStartTimestamp + (long) (absoluteLength * factor);
    }

    public double getSpeed() {
        return speedRatio;
    }

    public int getDegree() {
        return rotateDegree;
    }

    @Override
    public long getFrameDeltaTime() {
        // Nominal frame interval that decodeFrame or handleSeekState last stored.
        return frameSegment.lastGap;
    }

    @Override
    public AudioInfo getAudioInfo() {
        // Without an audio grabber only stageId is filled and the format fields keep their
        // defaults.
        AudioInfo audioInfo = new AudioInfo();
        audioInfo.stageId = stageId;
        if (audioGrabber != null) {
            audioInfo.sampleRate = audioGrabber.getSampleRate();
            audioInfo.audioChannels = audioGrabber.getAudioChannels();
            audioInfo.audioFormat = audioGrabber.getSampleFormat();
        }
        return audioInfo;
    }

    @Override
    public ImageInfo getImageInfo() {
        return null;
    }

    @Override
    public VideoInfo getVideoInfo() {
        // The stats are copied into the same VideoInfo object on every call, and that object is
        // returned rather than a copy.
        videoInfo.interval_block_count = intervalBlockCount;
        videoInfo.block_count_one_seconds = blockCountPerSecond;
        return videoInfo;
    }

    @Override
    public MusicInfo getMusicInfo() {
        return null;
    }

    @Override
    public ExportInfo getExportInfo() {
        ExportInfo exportInfo = new ExportInfo();
        // Prefers the inline videoGrabber, then the thread's grabber. If neither exists, the video
        // fields keep their defaults.
        if (useVideoGrabber && videoGrabber != null) {
            exportInfo.videoOutputWidth = videoGrabber.getImageWidth();
            exportInfo.videoOutputHeight = videoGrabber.getImageHeight();
            exportInfo.frameRate = videoGrabber.getFrameRate();
        } else if (grabberThread != null && grabberThread.grabber != null) {
            exportInfo.videoOutputWidth = grabberThread.grabber.getImageWidth();
            exportInfo.videoOutputHeight = grabberThread.grabber.getImageHeight();
            exportInfo.frameRate = grabberThread.grabber.getFrameRate();
        }
        if (audioGrabber != null) {
            exportInfo.sampleAudioRateInHz = audioGrabber.getSampleRate();
            exportInfo.audioChannels = audioGrabber.getAudioChannels();
        }
        return exportInfo;
    }

    @Override
    public double getFrameRate() {
        double fps;
        if (useVideoGrabber && videoGrabber != null) {
            fps = videoGrabber.getFrameRate();
        } else if (grabberThread != null && grabberThread.grabber != null) {
            fps = grabberThread.grabber.getFrameRate();
        } else {
            fps = 25;
        }
        // Falls back to 25 when no grabber exists or the grabber reports below 1, for example 0.
        // This keeps 1000 / fps finite in the frame-gap sums.
        return fps < 1 ? 25 : fps;
    }

    @Override
    public void setAbsoluteStartPoint(long absoluteStartPoint1) {
        super.setAbsoluteStartPoint(absoluteStartPoint1);
        // Mirrored into frameSegment so consumers of the segment know the stage's placement.
        frameSegment.stageAbsoluteStartPoint = absoluteStartPoint1;
    }

    @Override
    public void setAbsoluteLength(long absoluteLength) {
        super.setAbsoluteLength(absoluteLength);
        double factor = currentSpeed * speedRatio;
        frameSegment.stageAbsoluteLength = absoluteLength;
        // Recomputes the source end from the new length. With start 1000, length 4000 and factor
        // 0.5, the end is 3000.
        videoEndTimestamp = (long) (videoStartTimestamp + absoluteLength * factor);
    }

    /** Check whether GPU codec is available. */
    private boolean isGpuCodecAvailable() throws Exception {
        // The answer is whatever the generator registered under "grabber_codec" returns, cast to
        // Boolean.
        EntityGeneratorProtocol.EntityGenerator gen = EntityGeneratorProtocol.getGenerator("grabber_codec");
        return (Boolean) gen.generateEntity(null);
    }

    /** Parse base config. */
    private void parseConfig(JSONObject config) throws Exception {
        // The timeline object is required because parseLength reads its length from it.
        if (!JsonUtil.hasParameter(config, "timeline")) {
            throw new CodeMessageException(197135,
                    "Stage没有timeline属性");
        }

        // Order matters: parseVideoResource looks up the resourceId set by parseResource, and
        // parseLength uses the videoLength and videoInfo that parseVideoResource sets.
        parseStageIdentity(config);
        parseResource(config);
        parseVideoResource(config);
        parseBase(config);
        parseStartPoint(config);
        parseLength(config);
    }

    /** Setup textures for rendering. */
    private void setupTexture() {
        // Uses the pass-through renderer when the size is not a multiple of 8 or the GPU codec is
        // on. Otherwise it uses YUV-to-RGB conversion, with the orientation given at construction.
        // yuvData is allocated only if still null.
        boolean usePureTexture = needsAlignedSize || useGpuCodec;
        if (usePureTexture) {
            textureRenderer = new PureSessiorTexture(true);
            textureRenderer.setSourceWidthAndHeight(rawWidth, rawHeight);
            textureRenderer.setViewportWidthAndHeight(rawWidth, rawHeight);
            if (yuvData == null) {
                yuvData = new byte[rawWidth * rawHeight * 4];
            }
        } else {
            yuvTexture = new YUVToRGBTexture(true, orientation);
            yuvTexture.setSourceWidthAndHeight(rawWidth, rawHeight);
            yuvTexture.setViewportWidthAndHeight(rawWidth, rawHeight);
            if (yuvData == null) {
                yuvData = new byte[rawWidth * rawHeight * 3 / 2];
            }
        }
        // Copies the stage identity into frameSegment so downstream consumers can tell segments
        // apart.
        frameSegment.stageName = stageName;
        frameSegment.stageId = stageId;
    }

    /** Init audio/video grabbers. */
    private void initGrabbers() throws Exception {
        EntityGeneratorProtocol.EntityGenerator gen =
                EntityGeneratorProtocol.getGenerator("grabber");
        // The "grabber" generator must be registered before any stage is built; otherwise
        // construction fails here.
        if (gen == null) {
            throw new CodeMessageException(197130,
                    "无法找到FFmpegGrabber，请确认已经引用了codec库，并进行了注册");
        }

        // Empties the segment before the grabbers start; this also sets frameStale so no frame is
        // drawn until one is decoded.
        clearAudioQueue();
        createAudioGrabber(gen);
        createGrabbers(gen);
        startGrabbers();
        // Clears pending seeks, the rendered-frame counter and pan before the first render.
        resetSeekState();
    }

    private void createAudioGrabber(EntityGeneratorProtocol.EntityGenerator gen) throws Exception {
        // Only built for files that report audio. It stays null for silent files, and the seek
        // paths never queue audio work for them.
        if (audioGrabber == null && hasAudio) {
            audioGrabber = gen.generateEntity(new Object[]{inputPath});
            if (audioGrabber == null) {
                throw new CodeMessageException(197131,
                        "无法生成FFmpegGrabber对象");
            }
            audioGrabber.setImageMode(2);
            audioGrabber.setAudioChannels(2);
            audioGrabber.setSampleRate(44100);
            audioGrabber.setSampleFormat(6);
            audioGrabber.setGrabEnable(false, true);
        }
    }

    private void createGrabbers(EntityGeneratorProtocol.EntityGenerator gen) throws Exception {
        if (useVideoGrabber) {
            createVideoGrabber(gen);
        } else {
            // Without the inline grabber, video decoding moves to a named background thread.
            startGrabberThread();
        }
    }

    private void startGrabberThread() throws Exception {
        grabberThread = new GrabberThread();
        // prepare creates and configures the grabber on the calling thread, so setup errors
        // surface from the constructor. The thread loop runs init later, once start() sets its
        // flag.
        grabberThread.prepare(inputPath);
        new Thread(grabberThread, "grabber_thread").start();
    }

    private void createVideoGrabber(EntityGeneratorProtocol.EntityGenerator gen) throws Exception {
        if (videoGrabber == null) {
            videoGrabber = gen.generateEntity(new Object[]{inputPath, rawWidth, rawHeight});
            if (videoGrabber == null) {
                throw new CodeMessageException(197131,
                        "无法生成FFmpegGrabber对象");
            }
            // The image mode follows needsAlignedSize, matching the mode cacheFrame passes when it
            // allocates currentFrame.
            if (needsAlignedSize) {
                videoGrabber.setImageMode(2);
            } else {
                videoGrabber.setImageMode(0);
            }
            videoGrabber.setAudioChannels(2);
            videoGrabber.setImageWidth(rawWidth);
            videoGrabber.setImageHeight(rawHeight);
            videoGrabber.setSampleFormat(6);
            videoGrabber.setGrabEnable(true, false);

            // Stats are reset only here because recordSampleTime is called only on the inline
            // grabber path.
            lastSampleTime = 0;
            intervalBlockCount = 0;
            blockCountPerSecond = new HashMap<>();
        }
    }

    @Override
    protected void parseResource(JSONObject config) {
        resourceType = "video";
        resourceId = JsonUtil.getParameterFromJson(config, "resource_id", "");
    }

    /** Parse input video resource. */
    private void parseVideoResource(JSONObject config) throws Exception {
        // The entry must exist and have a non-empty path, or construction stops.
        MediaEntry entry = ResourceManager.getInstance().findAudio(resourceId);
        if (entry == null || TextUtils.isEmpty(entry.path)) {
            throw new CodeMessageException(197122,
                    "Video资源或输入路径为空，请检查Json。");
        }

        PercentageStruct speedPercentage = JsonUtil.parsePercentage(
                JsonUtil.getParameterFromJson(config, "speed", "1"));
        // A percentage speed is divided by 100: "150%" gives 1.5, while "2" gives 2.
        speedRatio = speedPercentage.isPercentage ? speedPercentage.value / 100 : speedPercentage.value;
        rotateDegree = JsonUtil.getParameterFromJson(config, "degree", 0);

        videoInfo = new VideoInfo();
        videoInfo.preset_orient = rotateDegree;
        videoInfo.preset_speed = speedRatio;

        inputPath = entry.path;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // MediaMetadataRetriever.setDataSource throws IllegalArgumentException for a path it
        // cannot open, and that is turned into a coded exception.
        try {
            retriever.setDataSource(inputPath);
        } catch (IllegalArgumentException ex) {
            throw new CodeMessageException(197123,
                    "视频输入原路径解析出错：" + inputPath);
        }

        rawWidth = Integer.valueOf(retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        rawHeight = Integer.valueOf(retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        durationMs = Long.valueOf(retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION));
        sourceOrientation = Integer.valueOf(retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        String audioFlag = retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
        // Audio is assumed present whenever the retriever returns any non-empty value for the
        // has-audio key.
        hasAudio = !TextUtils.isEmpty(audioFlag);

        videoInfo.url = inputPath;
        videoInfo.duration = durationMs;
        durationSeconds = (int) durationMs / 1000;
        videoInfo.orient = sourceOrientation;
        videoInfo.width = rawWidth;
        videoInfo.height = rawHeight;
        // The retriever is released as soon as every field has been read.
        retriever.release();

        // Replaces the metadata size with the possibly downscaled decode size before validation
        // and the 8-alignment check.
        int[] size = computeOutputSize(rawWidth, rawHeight, false);
        rawWidth = size[0];
        rawHeight = size[1];

        // For example, degree 90 plus source rotation 270 gives 720 % 360 = 0.
        orientation = (rotateDegree + sourceOrientation + 360) % 360;

        if (durationMs <= 0 || rawWidth <= 0 || rawHeight <= 0) {
            throw new CodeMessageException(197124,
                    "Video资源解析出错，Duration：" + durationMs + "，Width：" + rawWidth + "，Height：" + rawHeight);
        }

        // 854x480 needs alignment because 854 % 8 = 6; 1920x1080 does not.
        if (rawWidth % 8 != 0 || rawHeight % 8 != 0) {
            needsAlignedSize = true;
        }

        resourceDuration = durationMs;
        fromEnd = JsonUtil.getParameterFromJson(config, "from_end",false);

        PercentageStruct startPoint = JsonUtil.parsePercentage(JsonUtil.getParameterFromJson(config, "start_point", "0"));
        videoStartPoint = startPoint.value;
        // The assignment also records whether the start was a percentage. For a percentage, 25 on
        // an 8000 ms file gives 2000 ms, and values of 100 or more are rejected. An absolute start
        // must lie within [0, durationMs].
        if (startPointIsPercentage = startPoint.isPercentage) {
            if (videoStartPoint < 0 || videoStartPoint >= 100.0) {
                throw new CodeMessageException(197125,
                        "videoStartPoint不合法，videoStartPoint：" + videoStartPoint + "%");
            } else {
                videoStartTimestamp = (long) (durationMs * videoStartPoint / 100);
            }
        } else {
            if (videoStartPoint < 0 || videoStartPoint > durationMs) {
                throw new CodeMessageException(197125,
                        "videoStartPoint不合法，videoStartPoint：" + videoStartPoint + "，videoDuration：" + durationMs);
            } else {
                videoStartTimestamp = (long) videoStartPoint;
            }
        }
        // From here on, videoStartPoint holds milliseconds whichever form the config used.
        videoStartPoint = videoStartTimestamp;

        PercentageStruct lengthStruct = JsonUtil.parsePercentage(JsonUtil.getParameterFromJson(config, "length", "0"));
        videoLength = lengthStruct.value;
        lengthIsPercentage = lengthStruct.isPercentage;
        // Length must be positive. A percentage of up to 100 becomes milliseconds of the file
        // duration; an absolute length is truncated to whole milliseconds.
        if (videoLength <= 0) {
            throw new CodeMessageException(197126, "videoLength = "
                    + videoLength + "，无效，videoLength长度或百分比必须大于零。");
        } else if (lengthIsPercentage) {
            if (videoLength > 100) {
                throw new CodeMessageException(197126, "videoLength = "
                        + videoLength + "%，无效，videoLength百分比不可超过100%");
            } else {
                videoLength = (long) (durationMs * videoLength / 100);
            }
        } else {
            videoLength = (long) videoLength;
        }
        // Clamps the window to the file: with duration 8000, start 6000 and length 50% (4000), the
        // length becomes 2000.
        if (videoStartPoint + videoLength > durationMs) {
            videoLength = durationMs - videoStartPoint;
        }

        // Retunes the preview bucket width from the number of buckets at the default width. For
        // length 2000 at speed 1, 2000/500 gives 4 buckets, under 20, so the width becomes 2000/20
        // = 100. For length 60000, 120 buckets exceed 60, so the width becomes 1000.
        long frames = (long) (videoLength / seekIntervalMs * speedRatio);
        if (frames < 20) {
            seekIntervalMs = (long) (videoLength / 20);
        } else if (frames > 60) {
            seekIntervalMs = (long) (videoLength / 60);
        }
    }

    @Override
    protected void parseLength(JSONObject config) throws Exception {
        // The timeline length is optional. When absent, it is the source length divided by speed,
        // so 4000 ms at speed 2 lasts 2000 ms on the timeline.
        String length = JsonUtil.getParameterFromJson(config.getJSONObject("timeline"), "length", "");
        if (TextUtils.isEmpty(length)) {
            this.length = videoLength / speedRatio;
            isLengthPercentage = false;
        } else {
            PercentageStruct struct = JsonUtil.parsePercentage(length);
            this.length = struct.value;
            isLengthPercentage = struct.isPercentage;
            if (this.length <= 0) {
                throw new CodeMessageException(131333,
                        "Length非法，length = " + this.length + "无效，其长度或百分比必须大于零。");
            } else {
                // crop_duration is recorded only when the timeline length was given explicitly.
                videoInfo.crop_duration = (float) this.length;
            }
        }
    }

    @Override
    public void onAdded(RenderContext ctx) {
        super.onAdded(ctx);
        LogUtils.i("VideoStage", "onAdded needInitGrabber " + needInitGrabber + " useSeekRealtime " + useSeekRealtime);
        stopped = false;
        // Puts both segment timestamps back at the range start so decoding resumes from there.
        resetFrameSegment(ctx);

        // In realtime mode the grabbers are restarted at the range start on each add. A decoded
        // frame is requested only when not paused, and restartGrabbers blocks until the grabber
        // thread has finished.
        if (needInitGrabber & useSeekRealtime) {
            restartGrabbers(!paused);
            resetSeekState();
        }

        // Publishes the output size and orientation, and starts or holds the grabber thread
        // according to enabled.
        applyRenderState(enabled, ctx);
    }

    @Override
    public void pausedRender() {
        LogUtils.i("VideoStage", "pauseRender");
        paused = true;
        pauseGrabberThread();
        // Pausing opens the preview seeker (close false, open true); resuming closes it and keeps
        // its last position.
        syncSeekThread(false, true);
    }

    @Override
    public void resumedRender() {
        LogUtils.i("VideoStage", "resumedRender");
        paused = false;
        resumeGrabberThread();
        syncSeekThread(true, true);
    }

    @Override
    public void onRemoved(RenderContext ctx) {
        super.onRemoved(ctx);
        LogUtils.i("VideoStage", "onRemoved");
        // needInitGrabber makes the next onAdded restart the grabbers; stopped makes render return
        // without decoding.
        needInitGrabber = true;
        paused = true;
        stopped = true;
        stopGrabbers();
        syncSeekThread(false, false);
        clearAudioQueue();
    }

    @Override
    public void repreparedRender(boolean renderNow) {
        LogUtils.i("VideoStage", "repreparedRender useSeekRealtime " + useSeekRealtime);
        // Only the non-realtime mode restarts here; realtime mode restarts in onAdded instead.
        if (!useSeekRealtime) {
            needInitGrabber = false;
            restartGrabbers(renderNow);
            resetSeekState();
        }
    }

    private void resetFrameSegment(RenderContext ctx) {
        frameSegment.reset();
        frameSegment.lastVideoTimeStamp = videoStartTimestamp;
        frameSegment.lastAudioTimeStamp = videoStartTimestamp;
    }

    private void applyRenderState(boolean enabled, RenderContext ctx) {
        applyBundleToContext(ctx);
        if (grabberThread != null) {
            grabberThread.setGrabbing(enabled);
        }
    }

    /**
     * The bundle and context receive the stage output size, not the source size, plus the combined
     * orientation.
     */
    private void applyBundleToContext(RenderContext ctx) {
        mTextureBundle.width = outputWidth;
        mTextureBundle.height = outputHeight;
        mTextureBundle.orientation = orientation;
        contextHelper.setRawWidth(ctx, mTextureBundle.width);
        contextHelper.setRawHeight(ctx, mTextureBundle.height);
        contextHelper.setRawDegree(ctx, mTextureBundle.orientation);
    }

    private void clearAudioQueue() {
        if (frameSegment != null) {
            // Queued audio frames go back to the releaser before the queue is reset, so their
            // buffers are returned rather than dropped.
            for (BaseFrame audio : frameSegment.audioQueue) {
                frameReleaser.release(audio);
            }
            frameSegment.reset();
        }
        frameStale = true;
    }

    private void resetSeekState() {
        pendingAudioSeek = -1;
        pendingVideoSeek = -1;
        renderedFrames = 1;
        targetTimestamp = 0;
        // Resetting pan restarts the silent-audio padding from offset 0.
        pan = 0f;
    }

    private void startGrabbers() throws Exception {
        if (audioGrabber != null) {
            audioGrabber.init();
        }
        if (useVideoGrabber) {
            videoGrabber.init();
        } else {
            // For the thread path this only sets a flag; grabber.init() runs later on the grabber
            // thread.
            grabberThread.start();
        }
    }

    private void restartGrabbers(boolean render) {
        try {
            if (audioGrabber != null) {
                audioGrabber.restart(videoStartTimestamp);
                videoInfo.audio_sample_rate = audioGrabber.getSelfSampleRate();
                videoInfo.audio_bitrate = audioGrabber.getAudioBitrate();
                videoInfo.audio_mine = audioGrabber.getAudioMime();
            }
            if (useVideoGrabber) {
                videoGrabber.restart(videoStartTimestamp);
                videoInfo.video_bitrate = videoGrabber.getVideoBitrate();
                videoInfo.fps = videoGrabber.getFrameRate();
                videoInfo.video_mine = videoGrabber.getVideoMime();
            } else {
                // Blocks until the grabber thread has restarted and, when render is true, decoded
                // up to the start position. Exceptions are printed and not passed on.
                grabberThread.restartAt(videoStartTimestamp, render);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseGrabberThread() {
        if (grabberThread != null) {
            grabberThread.setGrabbing(false);
        }
    }

    private void resumeGrabberThread() {
        if (grabberThread != null) {
            grabberThread.setGrabbing(true);
        }
    }

    private void stopGrabbers() {
        if (grabberThread != null) {
            // Grabbing is turned off before stop so the thread loop does not start another
            // continuous pass.
            grabberThread.setGrabbing(false);
            grabberThread.stop();
        }
        if (videoGrabber != null) {
            videoGrabber.stop();
        }
        if (audioGrabber != null) {
            audioGrabber.stop();
        }
    }

    @Override
    public void afterRender(RenderContext ctx) {
    }

    @Override
    public void beforeRender(RenderContext ctx) {
    }

    @Override
    public FrameSegment render(RenderContext ctx) {
        // Runs even when stopped, so textures are attached on the first render call after
        // construction.
        initTextures();

        if (stopped) {
            return frameSegment;
        }

        // A release deferred during decoding is carried out here, between passes, and ends this
        // call.
        if (checkReleasePending()) {
            return frameSegment;
        }

        // While paused with a seek pending, the preview path draws a frame without running the
        // normal decode.
        if (handleSeekState()) {
            return composeFrame(ctx);
        }

        // Returns early only when both a video and an audio seek ran in this call. A video-only
        // seek, as on silent files, falls through to decoding.
        boolean seekHandled = handlePendingSeeks();
        if (!stopped && seekHandled) {
            return frameSegment;
        }

        boolean hasFrame = decodeFrame(ctx);
        if (!stopped && hasFrame) {
            return composeFrame(ctx);
        }
        return frameSegment;
    }

    private void initTextures() {
        // Runs once per stage and is skipped once a release is pending or done.
        if (needSetupTexture && !releasePending && !released) {
            needSetupTexture = false;
            if (textureRenderer != null) {
                textureRenderer.onAdded(rawWidth, rawHeight);
            }
            if (yuvTexture != null) {
                yuvTexture.onAdded(rawWidth, rawHeight);
            }
        }
    }

    private boolean handleSeekState() {
        // Applies only while paused with seeking enabled and both seek values set. The pending
        // values are left untouched, so handlePendingSeeks applies them once playback resumes.
        if (!seekEnabled || !paused || pendingVideoSeek == -1 || pendingAudioSeek == -1) {
            return false;
        }
        // Non-realtime mode just shows currentFrame, which seekTo may have filled from the preview
        // cache, and does not touch the grabbers.
        if (!useSeekRealtime) {
            if (currentFrame != null) {
                // At 25 fps the gap is 40 ms.
                long frameGap = (long) (1000.0 / getFrameRate());
                long frameTs = currentFrame.getTimeStamp();
                frameSegment.videoFrame = currentFrame;
                frameSegment.lastGap = frameGap;
                frameSegment.lastVideoTimeStamp = frameTs;
            }
            return true;
        }

        long videoTs = Math.max(0, pendingVideoSeek);
        long audioTs = Math.max(0, pendingAudioSeek);
        frameSegment.lastVideoTimeStamp = videoTs;
        frameSegment.lastAudioTimeStamp = audioTs;

        try {
            if (useVideoGrabber) {
                videoGrabber.setTimestamp(videoTs);
            } else {
                // In realtime mode, seekGrabAt blocks until the grabber thread has decoded and
                // cached a frame at the target.
                grabberThread.seekGrabAt(videoTs);
            }
        } catch (Exception e) {
            LogUtils.e("VideoGrabberTask", e.getMessage());
        }
        return true;
    }

    /**
     * Does nothing while paused, so seeks queued during a pause wait for resume.
     */
    private boolean handlePendingSeeks() {
        if (paused) {
            return false;
        }

        boolean videoDone = false;
        if (pendingVideoSeek != -1) {
            // Seeks are clamped to the range start: a seek to 500 with start 2000 goes to 2000.
            // The pending value is cleared only if the restart succeeds, so a failed seek is
            // retried on the next render.
            long ts = Math.max(videoStartTimestamp, pendingVideoSeek);
            frameSegment.lastVideoTimeStamp = ts;
            try {
                if (useVideoGrabber) {
                    videoGrabber.restart(ts);
                } else {
                    grabberThread.seekTo(ts);
                }
                pendingVideoSeek = -1;
            } catch (Exception e) {
                LogUtils.e("VideoGrabberTask", e.getMessage());
            }
            videoDone = true;
        }

        boolean audioDone = false;
        if (pendingAudioSeek != -1) {
            long ts = Math.max(videoStartTimestamp, pendingAudioSeek);
            frameSegment.lastAudioTimeStamp = ts;
            try {
                audioGrabber.restart(ts);
                pendingAudioSeek = -1;
            } catch (Exception e) {
                LogUtils.e("AudioGrabber", e.getMessage());
            }
            audioDone = true;
        }
        return videoDone && audioDone;
    }

    /** Decode audio and video frames for the current position. */
    private synchronized boolean decodeFrame(RenderContext ctx) {
        if (decoding) {
            return false;
        }
        decoding = true;

        BaseFrame grabbed = null;

        try {
            // A scratch frame reused for every grab in this pass and returned in the finally
            // block.
            grabbed = (BaseFrame) EntityGeneratorProtocol.generateEntity("grabber_frame", null);
            if (grabbed == null) {
                return false;
            }

            // Skip one pass right after the video range was changed
            if (startPavoid) {
                startPavoid = false;
                return false;
            }

            // Same mapping as seekTo. With start 2000, render time 13000, absoluteStartPoint 10000
            // and factor 1, the target is 5000.
            targetTimestamp = (long) (videoStartTimestamp
                    + (ctx.getRenderAbsoluteDur() - absoluteStartPoint) * (currentSpeed * speedRatio));

            // The grabber has not been moved yet, so decoding now would read from the old
            // position.
            if (pendingVideoSeek != -1) {
                return false;
            }

            long lastVideoTs = frameSegment.lastVideoTimeStamp;
            long frameGap = (long) (1000.0 / getFrameRate());

            if (useVideoGrabber) {
                // Grabs until passing the smaller of the target and the range end, or until the
                // stream ends. Each frame is copied into currentFrame and counted in the stats.
                long limit = Math.min(targetTimestamp, videoEndTimestamp);
                while (lastVideoTs <= limit && !videoGrabber.isAlreadyAtEnd()) {
                    if (videoGrabber.grabFrame(grabbed)) {
                        lastVideoTs = grabbed.getTimeStamp();
                        cacheFrame(grabbed, true);
                        recordSampleTime(grabbed.getTimeStamp());
                    }
                }
            }

            // On the thread path, currentFrame was filled by GrabberThread; either way the latest
            // frame is published to the segment here.
            if (currentFrame != null) {
                lastVideoTs = currentFrame.getTimeStamp();
                frameSegment.videoFrame = currentFrame;
                frameSegment.lastGap = frameGap;
                frameSegment.lastVideoTimeStamp = lastVideoTs;
            }

            if (pendingAudioSeek != -1) {
                return false;
            }
            long lastAudioTs = frameSegment.lastAudioTimeStamp;
            // Audio is pulled until it catches up with the target or passes the range end.
            long audioTs = Math.min(lastAudioTs, targetTimestamp);
            while (audioTs < targetTimestamp && audioTs <= videoEndTimestamp) {
                // Without an audio track, pad with silent frames up to the current video frame
                if (!hasAudio && frameSegment.videoFrame != null) {
                    // Pads in fixed steps up to the frame's offset from the range start. A frame
                    // 100 ms past the start yields silent frames at 0, 23.22, 46.44, 69.66 and
                    // 92.88, then the loop stops.
                    while (pan <= (frameSegment.videoFrame.getTimeStamp() - videoStartTimestamp)) {
                        EmptyAudioFrame empty = new EmptyAudioFrame();
                        empty.setTimeStamp((long) pan);
                        empty.setAbsoluteTimeStamp((long) pan);
                        frameSegment.audioQueue.offer(empty);
                        pan += 23.22f;
                    }
                    break;
                }

                if (audioGrabber.grabFrame(grabbed)) {
                    long newTs = grabbed.getTimeStamp();
                    // A timestamp older than the last audio time ends the pass with no compose.
                    if (newTs < lastAudioTs) {
                        return false;
                    }
                    // Frames without audio data leave audioTs unchanged, so the loop simply grabs
                    // again.
                    if (grabbed.hasAudioFrame()) {
                        writeAudioFrames(grabbed, newTs);
                        audioTs = newTs;
                    }
                } else {
                    Log.e("audioGrab", "Stage 抓取音频失败");
                    break;
                }
            }

            // Only passes that reach this point count as rendered frames.
            renderedFrames++;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including the early returns, so the scratch frame is returned
            // and decoding is cleared.
            frameReleaser.release(grabbed);
            decoding = false;
        }
    }

    /** Handle buffering and split audio data. */
    private void writeAudioFrames(BaseFrame grabbed, long lastAudioTs) throws Exception {
        double factor = currentSpeed * speedRatio;
        int written = 0;

        short[] audioData = grabbed.getAudioData();
        // When the combined speed is not 1, soundTouch changes the tempo and may change the chunk
        // length.
        if (soundTouch != null && factor != 1.0) {
            soundTouch.setTempo((float) factor);
            audioData = soundTouch.processChunk(audioData, audioData.length);
        }
        int incumbent = audioData.length;
        int position = audioBuffer.position();
        // Fills the rest of the buffer first. At position 1500 with a 1024-sample chunk, 548
        // samples fill the buffer and 476 remain.
        int diff = Math.min(incumbent, AUDIO_SAMPLE_SIZE - position);
        if (position <= AUDIO_SAMPLE_SIZE) {
            audioBuffer.put(audioData, 0, diff);
            position = audioBuffer.position();
            incumbent -= diff;
            written += diff;
        }

        int ts = 0;
        // Each full buffer becomes one queued frame. The copy is needed because audioBuffer's
        // array is reused. Leftover samples, 476 in the example, are carried over to the next
        // call.
        while (position >= AUDIO_SAMPLE_SIZE) {
            short[] buf = audioBuffer.array();
            short[] dst = new short[buf.length];
            System.arraycopy(buf, 0, dst, 0, buf.length);

            // Audio past the range end is dropped, but the buffer is still cleared and refilled.
            if (lastAudioTs <= videoEndTimestamp) {
                BaseFrame dst1 = (BaseFrame) EntityGeneratorProtocol.generateEntity(
                        "grabber_frame", new Object[]{grabbed});
                if (dst1 != null) {
                    // The absolute time is the offset within the range plus the stage start, plus
                    // ts, which counts the frames emitted in this call.
                    dst1.setAbsoluteTimeStamp(lastAudioTs - videoStartTimestamp
                            + absoluteStartPoint + ts);
                    dst1.setType(2);
                    dst1.setVolume(currentVolume);
                    dst1.copyAudio(dst);
                    frameSegment.audioQueue.offer(dst1);
                    frameSegment.lastAudioTimeStamp = lastAudioTs;
                }
            }

            ((Buffer) audioBuffer).clear();
            if (incumbent > 0) {
                int use = Math.min(AUDIO_SAMPLE_SIZE, incumbent);
                audioBuffer.put(audioData, written, use);
                written += use;
                incumbent -= use;
            }
            position = audioBuffer.position();
            ts++;
        }
    }

    /** Compose RGB texture for current frame. */
    private FrameSegment composeFrame(RenderContext ctx) {
        // frameLock is shared with cacheFrame, so the grabber thread cannot overwrite currentFrame
        // while its pixels are copied and drawn.
        synchronized (frameLock) {
            if (compositing) {
                return frameSegment;
            }
            compositing = true;
            if (currentFrame != null) {
                // Copies pixels into yuvData. With the GPU codec the frame's own texture id is
                // used, and for unaligned sizes toTexture uploads into that id.
                currentFrame.copyDataToParam(yuvData);
                if (useGpuCodec) {
                    textureId = currentFrame.getTextureId();
                }
                if (needsAlignedSize) {
                    textureId = currentFrame.toTexture(textureId);
                }

                // A stale frame is replaced by an empty bundle with texture -1, so nothing old is
                // shown after the queue was cleared.
                if (!frameStale) {
                    boolean usePureTexture = needsAlignedSize || useGpuCodec;
                    // Live frames and unaligned sizes are drawn from the texture; cached previews
                    // at aligned size are drawn from the yuvData bytes.
                    boolean targetResized = useCurrentSize || needsAlignedSize;
                    if (usePureTexture) {
                        renderWithPureTexture(targetResized);
                    } else {
                        renderWithYuvTexture();
                    }
                    contextHelper.setTexture(ctx, "stage", stageId, mTextureBundle);
                } else {
                    TextureBundle empty = new TextureBundle(-1, 0, 0, 0);
                    contextHelper.setTexture(ctx, "stage", stageId, empty);
                }
            }

            compositing = false;
            // Stamps the segment with the render time even when no frame was drawn.
            frameSegment.frameAbsoluteTimestamp = ctx.getRenderAbsoluteDur();
            return frameSegment;
        }
    }

    private void renderWithPureTexture(boolean resize) {
        if (textureRenderer != null) {
            // Source size is the raw size for live frames and the seek size for cached previews;
            // the viewport stays at the raw size.
            textureRenderer.setSourceWidthAndHeight(useCurrentSize ? rawWidth : seekWidth,
                    useCurrentSize ? rawHeight : seekHeight);
            textureRenderer.setViewportWidthAndHeight(rawWidth, rawHeight);
            textureRenderer.setPreviewDegree(orientation + degree);
            textureRenderer.setDisplayMode(displayMode);
            if (resize) {
                textureRenderer.onTextureInput(textureId);
            } else {
                textureRenderer.setData(yuvData);
            }
            // For a degree of 90 or 270 the output sides are swapped, so a 1280x720 output renders
            // as 720x1280.
            textureRenderer.onRender(mTextureBundle,
                    (degree % 180 == 0 ? outputWidth : outputHeight),
                    (degree % 180 == 0 ? outputHeight : outputWidth));
        }
    }

    private void renderWithYuvTexture() {
        if (yuvTexture != null) {
            // Same sizing rules as renderWithPureTexture, but it always uploads yuvData.
            yuvTexture.setSourceWidthAndHeight(useCurrentSize ? rawWidth : seekWidth,
                    useCurrentSize ? rawHeight : seekHeight);
            yuvTexture.setViewportWidthAndHeight(rawWidth, rawHeight);
            yuvTexture.setPreviewDegree(orientation + degree);
            yuvTexture.setDisplayMode(displayMode);
            yuvTexture.setData(yuvData);
            yuvTexture.onRender(mTextureBundle,
                    (degree % 180 == 0 ? outputWidth : outputHeight),
                    (degree % 180 == 0 ? outputHeight : outputWidth));
        }
    }

    /**
     * The first call allocates currentFrame at the raw size and image mode; later calls copy into
     * it. Calls from the grabber thread, seekTo and decodeFrame all hold frameLock.
     */
    private void cacheFrame(BaseFrame frame, boolean current) throws Exception {
        synchronized (frameLock) {
            if (currentFrame == null) {
                currentFrame = (BaseFrame) EntityGeneratorProtocol.generateEntity(
                        "grabber_frame", new Object[]{frame, rawWidth, rawHeight,
                        needsAlignedSize ? 2 : 0});
            } else {
                currentFrame.copyFrame(frame, false);
            }
            useCurrentSize = current;
            frameStale = false;
        }
    }

    private void requestRelease() {
        // decoding is true only inside decodeFrame; a release during a pass is picked up by the
        // next render.
        if (!decoding) {
            doRelease();
        } else {
            releasePending = true;
        }
    }

    private boolean checkReleasePending() {
        if (releasePending) {
            doRelease();
            return true;
        }
        return false;
    }

    /** Release all resources. */
    private void doRelease() {
        // Repeated calls do nothing after the first.
        if (released) {
            return;
        }
        released = true;
        LogUtils.i("VideoStage", "doRelease");

        clearSeekFrames();

        if (textureRenderer != null) {
            textureRenderer.release();
        }
        if (yuvTexture != null) {
            yuvTexture.release();
        }
        // grabberThread.release blocks until the thread's run loop exits and counts down
        // releaseLatch.
        if (grabberThread != null) {
            grabberThread.setGrabbing(false);
            grabberThread.release();
            grabberThread = null;
        }
        if (seekerThread != null) {
            seekerThread.stopSeek();
            seekerThread = null;
        }
        if (videoGrabber != null) {
            videoGrabber.release();
            videoGrabber = null;
        }
        if (audioGrabber != null) {
            audioGrabber.release();
            audioGrabber = null;
        }
        if (currentFrame != null) {
            frameReleaser.release(currentFrame);
        }

        yuvData = null;
        // enabled goes back to its initial true value.
        enabled = true;
    }

    private void clearSeekFrames() {
        if (seekFrameCache != null && seekFrameCache.size() > 0) {
            for (Map.Entry<Long, BaseFrame> entry : seekFrameCache.entrySet()) {
                // Each cached preview frame is returned to the releaser before the map is emptied.
                BaseFrame f = entry == null ? null : entry.getValue();
                frameReleaser.release(f);
            }
            seekFrameCache.clear();
        }
    }

    /** Compute output size after resize. */
    private int[] computeOutputSize(int width, int height, boolean enhance) {
        int sutifiedWidth = width;
        int sutifiedHeight = height;
        boolean bigger = false;
        float scale = 1f;
        // For 90 or 270 rotation the source sides are compared against the swapped output sides.
        if (sourceOrientation == 90 || sourceOrientation == 270) {
            bigger = height > outputWidth && width > outputHeight;
            scale = Math.min((float) height / (float) outputWidth,
                    (float) width / (float) outputHeight);
        } else {
            bigger = width > outputWidth && height > outputHeight;
            scale = Math.min((float) width / (float) outputWidth,
                    (float) height / (float) outputHeight);
        }
        // Downscaling happens only with the GPU codec when both sides exceed the output. For
        // 1920x1080 into 960x540, the scale is min(2, 2) = 2, giving 960x540.
        if (useGpuCodec && bigger) {
            sutifiedWidth = (int) (width / scale);
            sutifiedHeight = (int) (height / scale);
        }

        // The enhance step, used for seek previews, tries dividing by 4 then by 2, keeping the
        // first result whose sides are at least 360 and multiples of 8. 2880x1440 becomes 720x360.
        // For 1920x1080, /4 gives 480x270 (too small) and /2 gives 960x540 (540 % 8 = 4), so the
        // size is unchanged.
        if (enhance && width >= 720 && width % 2 == 0 && height >= 720 && height % 2 == 0) {
            int[] scaleAo = new int[]{4, 2};
            int i = 0;
            while (i < scaleAo.length) {
                int curW = sutifiedWidth / scaleAo[i];
                int curH = sutifiedHeight / scaleAo[i];
                if (curW >= 360 && curW % 8 == 0 && curH >= 360 && curH % 8 == 0) {
                    sutifiedWidth = curW;
                    sutifiedHeight = curH;
                    break;
                }
                i++;
            }
        }

        Log.w("WT", "updateFrameSegment: outputWidth " + outputWidth + " outputHeight " + outputHeight);
        Log.w("WT", "getSutifiedSize: sutifiedWidth " + sutifiedWidth + " sutifiedHeight " + sutifiedHeight);
        return new int[]{sutifiedWidth, sutifiedHeight};
    }

    /** Create a seek latch. */
    private void createSeekLatch() {
        // Created only in realtime mode; otherwise awaitSeekLatch returns at once and callers do
        // not wait for the grabber thread.
        if (seekLatch == null && useSeekRealtime) {
            seekLatch = new CountDownLatch(1);
        }
    }

    /** Wait for seek latch. */
    private void awaitSeekLatch() {
        try {
            if (seekLatch != null) {
                seekLatch.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Cleared on every exit so the next command creates a fresh latch.
            seekLatch = null;
        }
    }

    /** Count down seek latch. */
    private void countDownSeekLatch() {
        // Read into a local once, because the awaiting thread may null the field at the same
        // moment.
        CountDownLatch latch = seekLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    /** Create a release latch. */
    private void createReleaseLatch() {
        if (releaseLatch == null) {
            releaseLatch = new CountDownLatch(1);
        }
    }

    /** Wait for release latch. */
    private void awaitReleaseLatch() {
        try {
            if (releaseLatch != null) {
                releaseLatch.await();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            releaseLatch = null;
        }
    }

    /** Count down release latch. */
    private void countDownReleaseLatch() {
        CountDownLatch latch = releaseLatch;
        if (latch != null) {
            latch.countDown();
        }
    }

    /** Record decoded sample times for stats. */
    private void recordSampleTime(long sampleTime) {
        // A jump of more than 100 ms between decoded samples counts as one interval block.
        if (sampleTime - lastSampleTime > 100) {
            intervalBlockCount++;
        }
        lastSampleTime = sampleTime;

        // Counts samples per second of the file under the key second+1. Samples in second 0
        // accumulate; the first sample in second 1 stores key 1 and starts a new count at 1. The
        // final second is written on each of its samples because no later second will flush it.
        if (sampleTime / 1000 == currentSecond) {
            currentSecondBlocks++;
            if (currentSecond == durationSeconds) {
                blockCountPerSecond.put(currentSecond + 1, currentSecondBlocks);
            }
        } else {
            blockCountPerSecond.put(currentSecond + 1, currentSecondBlocks);
            currentSecond = (int) sampleTime / 1000;
            currentSecondBlocks = 1;
        }
    }

    /**
     * Callers set volatile flags and wait on seekLatch. Each loop pass handles init, stop,
     * seek-grab, seek and restart in that priority, then grabs continuously while grabbing is set,
     * otherwise sleeping 10 ms.
     */
    private class GrabberThread implements Runnable {
        private IGrabber grabber;

        private volatile boolean grabbing, stopRequested, released, restartPending;
        private volatile boolean needRefreshFrame, seekPending, seekGrabPending;
        private long lastFrameTs;

        void prepare(String path) throws Exception {
            initGrabber(path);
            // The grabber is built on the calling thread but grabs nothing until
            // setGrabbing(true).
            grabbing = false;
        }

        private volatile boolean initPending = false;

        public void start() {
            initPending = true;
        }

        void setGrabbing(boolean grabbing) {
            this.grabbing = grabbing;
        }

        void restartAt(long videoStartTimestamp, boolean render) {
            createSeekLatch();
            // Grabbing is turned off so the loop takes the restart branch instead of a continuous
            // pass. The caller then waits on the latch.
            grabbing = false;
            stopRequested = false;
            released = false;
            restartPending = true;
            needRefreshFrame = render;
            seekTarget = videoStartTimestamp;
            lastFrameTs = -1;
            awaitSeekLatch();
        }

        void seekTo(long targetTs) {
            createSeekLatch();
            stopRequested = false;
            seekTarget = targetTs;
            seekPending = true;
            awaitSeekLatch();
        }

        void seekGrabAt(long targetTs) {
            createSeekLatch();
            stopRequested = false;
            seekTarget = targetTs;
            seekGrabPending = true;
            awaitSeekLatch();
        }

        void stop() {
            stopRequested = true;
            grabbing = false;
            // Does not block; the loop calls grabber.stop on its next pass.
            lastFrameTs = -1;
        }

        void release() {
            createReleaseLatch();
            released = true;
            grabbing = false;
            lastFrameTs = -1;
            // Blocks until run's finally block has released the grabber and counted down
            // releaseLatch.
            awaitReleaseLatch();
        }

        private long seekTarget = -1;

        @Override
        public void run() {
            BaseFrame next = null;
            try {
                next = (BaseFrame) EntityGeneratorProtocol.generateEntity(
                        "grabber_frame", new Object[0]);
                // The loop runs until release is requested; every command branch ends with
                // continue so flags are re-checked in priority order.
                while (!released) {
                    if (initPending) {
                        initPending = false;
                        grabber.init();
                        videoInfo.video_bitrate = grabber.getVideoBitrate();
                        videoInfo.fps = grabber.getFrameRate();
                        videoInfo.video_mine = grabber.getVideoMime();
                    }
                    if (stopRequested) {
                        stopGrabber();
                        stopRequested = false;
                        continue;
                    }
                    if (seekGrabPending) {
                        performSeekGrab(next);
                        seekGrabPending = false;
                        countDownSeekLatch();
                        continue;
                    }
                    if (seekPending) {
                        restartGrabber();
                        seekPending = false;
                        countDownSeekLatch();
                        continue;
                    }
                    if (restartPending) {
                        restartGrabber();
                        if (needRefreshFrame) {
                            grabUntilPosition(next);
                            needRefreshFrame = false;
                        }
                        restartPending = false;
                        countDownSeekLatch();
                        continue;
                    }

                    if (!grabbing) {
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }

                    grabContinuous(next);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                releaseGrabber();
                if (next != null) {
                    frameReleaser.release(next);
                }
                // Both latches are counted down on exit so no caller stays blocked after the
                // thread ends, even after an exception.
                countDownSeekLatch();
                countDownReleaseLatch();
            }
        }

        private void initGrabber(String path) throws Exception {
            EntityGeneratorProtocol.EntityGenerator gen =
                    EntityGeneratorProtocol.getGenerator("grabber");
            if (gen == null) {
                throw new CodeMessageException(197130,
                        "无法找到FFmpegGrabber，请确认已经引用了codec库，并进行了注册");
            }
            grabber = gen.generateEntity(new Object[]{path, rawWidth, rawHeight});
            if (grabber == null) {
                throw new CodeMessageException(197131,
                        "无法生成FFmpegGrabber对象");
            }
            if (needsAlignedSize) {
                grabber.setImageMode(2);
            } else {
                grabber.setImageMode(0);
            }
            grabber.setAudioChannels(2);
            grabber.setImageWidth(rawWidth);
            grabber.setImageHeight(rawHeight);
            grabber.setSampleFormat(6);
            grabber.setGrabEnable(true, false);
        }

        private void stopGrabber() {
            grabber.stop();
        }

        /**
         * A pending seekTarget is consumed once; otherwise the restart goes to the range start.
         * lastFrameTs records where decoding resumes.
         */
        private void restartGrabber() throws Exception {
            long ts = videoStartTimestamp;
            if (seekTarget != -1) {
                ts = seekTarget;
                seekTarget = -1;
            }
            grabber.restart(ts);
            lastFrameTs = ts;
        }

        private void grabUntilPosition(BaseFrame frame) {
            long last = -1;
            // Decodes forward until reaching the restart position without caching the frames; it
            // stops early if release is requested.
            while (!released && last < lastFrameTs) {
                if (grabber.grabFrame(frame)) {
                    last = frame.getTimeStamp();
                }
            }
        }

        private void releaseGrabber() {
            if (grabber != null) {
                grabber.release();
                grabber = null;
            }
        }

        private void performSeekGrab(BaseFrame next) throws Exception {
            // Skips the seek when the last cached frame is already at the target.
            if (lastFrameTs == seekTarget) {
                return;
            }
            long startTime = System.currentTimeMillis();
            lastFrameTs = 0;
            grabber.setTimestamp(seekTarget);
            // Caches the first frame decoded after the jump, then stops. Any new command, grabbing
            // resuming or release ends the wait early.
            while (seekGrabPending && !grabbing && !seekPending
                    && !restartPending && !released && lastFrameTs < seekTarget) {
                if (grabber.grabFrame(next)) {
                    long ts = next.getTimeStamp();
                    cacheFrame(next, true);
                    lastFrameTs = ts;
                    break;
                }
            }
            seekTarget = -1;
            Log.e("MediaVideoDecoder", "seekGrab: cost " + (System.currentTimeMillis() - startTime));
        }

        private void grabContinuous(BaseFrame next) throws Exception {
            double factor = currentSpeed * speedRatio;
            long expected = targetTimestamp;
            // A frame is cached only if it lies within one speed-scaled gap of the target. At 25
            // fps and factor 2 the gap is 80, so for target 1000 only frames after 920 are cached.
            long frameGap = (long) (1000.0 / getFrameRate() * factor);
            boolean advanced = false;
            boolean first = true;
            while ((advanced || first) && grabbing && !seekGrabPending
                    && !seekPending && !restartPending && lastFrameTs < expected) {
                // A failed grab sets lastFrameTs to 0 and ends the loop; the next pass tries
                // again.
                advanced = grabber.grabFrame(next);
                long last = advanced ? next.getTimeStamp() : 0;
                lastFrameTs = last;
                if (last > expected - frameGap) {
                    cacheFrame(next, true);
                }
                first = false;
            }
        }
    }

    /**
     * Opens a separate grabber at the seek preview size, jumps to the start and decodes forward,
     * keeping the first frame seen in each bucket. It stops once the aligned position reaches the
     * end or stopSeek is called.
     */
    private class SeekerThread implements Runnable {
        private IGrabber seekGrabber;
        private long seekStartTs = 0, seekEndTs = 0;
        private long lastSeekedTs = 0;
        /**
         * Shadows the outer stopped field and only ends this thread's loop.
         */
        private boolean stopped = false;

        void startSeek(String path, long startTs, long endTs) throws Exception {
            seekStartTs = startTs;
            seekEndTs = endTs;
            openSeekGrabber(path);
        }

        long stopSeek() {
            stopped = true;
            // Returns the last aligned position so syncSeekThread can resume there.
            return lastSeekedTs;
        }

        @Override
        public void run() {
            try {
                startSeekGrabber();
                BaseFrame frame = (BaseFrame) EntityGeneratorProtocol.generateEntity(
                        "grabber_frame", new Object[0]);
                boolean ended = false;
                while (!stopped && !ended) {
                    ended = grabSeekFrame(frame);
                }
                // The scratch frame is returned only after a normal loop exit; the grabber is
                // released in every case.
                FrameReleaser.getInstance().release(frame);
            } catch (Exception e) {
                LogUtils.e("VideoSeeker", "graber ERROR: " + e.getMessage());
            } finally {
                releaseSeekGrabber();
            }
        }

        private void openSeekGrabber(String path) throws Exception {
            // The seek size comes from computeOutputSize with enhance on, so previews may be
            // smaller than the live frames.
            int[] size = computeOutputSize(rawWidth, rawHeight, true);
            seekWidth = size[0];
            seekHeight = size[1];
            EntityGeneratorProtocol.EntityGenerator gen =
                    EntityGeneratorProtocol.getGenerator("grabber");
            seekGrabber = gen.generateEntity(new Object[]{path, seekWidth, seekHeight});
            if (seekGrabber == null) {
                throw new CodeMessageException(197131,
                        "无法生成FFmpegGrabber对象");
            }
            if (needsAlignedSize) {
                seekGrabber.setImageMode(2);
            } else {
                seekGrabber.setImageMode(0);
            }
            Log.d("VideoStage", "seek size w=" + seekWidth + " h=" + seekHeight
                    + " raw w=" + rawWidth + " h=" + rawHeight);
            seekGrabber.useTextureMode(false);
            seekGrabber.setImageWidth(seekWidth);
            seekGrabber.setImageHeight(seekHeight);
            seekGrabber.setSampleFormat(5);
            seekGrabber.setGrabEnable(true, false);
        }

        private void startSeekGrabber() throws Exception {
            seekGrabber.start();
            if (seekStartTs != 0) {
                seekGrabber.setTimestamp(seekStartTs);
            }
        }

        private boolean grabSeekFrame(BaseFrame frame) throws Exception {
            boolean grabbed = seekGrabber.grabFrame(frame);
            if (grabbed) {
                long ts = frame.getTimeStamp();
                // Bucket 0 is never stored, and a bucket already filled keeps its first frame.
                if (seekFrameCache.get(ts / seekIntervalMs) == null
                        && ts / seekIntervalMs != 0) {
                    BaseFrame copy = (BaseFrame) EntityGeneratorProtocol.generateEntity(
                            "grabber_frame", new Object[]{frame});
                    seekFrameCache.put(ts / seekIntervalMs, copy);
                }
                long aligned = ts / seekIntervalMs * seekIntervalMs;
                // Advances to the bucket-aligned position: with width 100, timestamp 1234 gives
                // 1200.
                lastSeekedTs = lastSeekedTs >= ts ? lastSeekedTs : aligned;
            }
            return lastSeekedTs >= seekEndTs;
        }

        private void releaseSeekGrabber() {
            if (seekGrabber != null) {
                seekGrabber.release();
            }
        }
    }

    /**
     * Expects arguments in the order config, useVideoGrabber, width, height; the casts unbox them
     * directly.
     */
    public static class VideoGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        public <ENTITY> ENTITY generateEntity(Object... args) throws Exception {
            return (ENTITY) new VideoStage((JSONObject) args[0], (boolean) args[1],
                    (int) args[2], (int) args[3]);
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object... args) throws Exception {
            // No static methods are exposed through this generator; every name returns null.
            return null;
        }
    }
}
