/*
 * Plays and edits a timeline preview. A Timeline built from JSON is drawn on a GLSurfaceView in
 * on-demand mode, and its audio is played through one AudioTrack per audio stage. A redraw request
 * reaches the GL thread's onDrawFrame, where renderFrame renders the Timeline and moves the
 * decoded audio frames into per-stage queues. It then posts the next redraw on a handler thread
 * once the frame's remaining time has passed. Each stage's track, queue and AudioRunnable share
 * one stageId key across three maps, and the runnables drain the queues on pool threads. Edits
 * that change the audio sources release all audio first and rebuild it afterward, and failures go
 * to PlayerListener.onError instead of being thrown.
 */
package com.zenvelor.editor.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.ITimelineListener;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.preview.Preview;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.editor.EditorErrorConstant;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.timeline.FrameReleaser;
import com.zenvelor.timeline.Timeline;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Public operations run on the caller's thread, and rendering runs on the GL thread. Fields such
 * as timeline, defaultTexture and the audio maps are shared between them, so the order of calls in
 * each method is what keeps the two sides consistent.
 */
public class EditorPlayer {
    private static final String TAG = "EditorPlayer";

    /**
     * Every use checks this for null, so a player without a listener works but reports nothing.
     */
    private PlayerListener listener;
    private CustomGLSurfaceView glView;
    private Timeline timeline;
    /**
     * Created once in the constructor. Most public controls refuse to run through
     * checkPreviewReady when this is null.
     */
    private Preview preview;
    private EditorParameters parameters;
    /**
     * Each BaseFrame taken out of a queue is handed back here once it has been written or dropped.
     */
    private final FrameReleaser frameReleaser = FrameReleaser.getInstance();
    /**
     * One forwarder instance is attached to every Timeline that resetTimeline creates, so listener
     * events keep flowing across reparses.
     */
    private final ITimelineListener timelineListener = new TimelineEventForwarder();

    /**
     * Written from the render handler thread by the deferred parse task and read on the caller's
     * thread, hence volatile. While true, parseJson is refused.
     */
    private volatile boolean parsing = false;
    /**
     * Guards reprepare against re-entry and is cleared in its finally block.
     */
    private volatile boolean preparing = false;
    /**
     * Set by onSurfaceChanged on the GL thread and used as the viewport size when the preview
     * draws.
     */
    private int surfaceWidth;
    private int surfaceHeight;
    /**
     * These cached settings outlive any Timeline. Setters forward them only when a Timeline
     * exists, and resetTimeline applies all of them to each new Timeline.
     */
    private float speed = 1.0f;
    private float videoVolume = 0.5f;
    private float musicVolume = 0.5f;
    private int degree;
    private int displayMode = 0;

    private boolean needEntopTextsLayer = false;
    /**
     * Becomes true after initSeek runs with a preview present, even when no Timeline exists yet.
     * From then on, each Timeline created later gets initSeek right after prepare.
     */
    private boolean seekInitialized = false;

    /**
     * The three audio maps use the same stageId keys. startAudio fills all of them, and
     * releaseAudioResources empties all of them.
     */
    private final HashMap<String, AudioRunnable> audioRunnables = new HashMap<>();
    /**
     * Insertion order is kept, so setTrackVolume and releaseAudioResources visit the tracks in the
     * order they were created.
     */
    private final LinkedHashMap<String, AudioTrack> audioTracks = new LinkedHashMap<>();
    /**
     * Read by the GL thread in dispatchAudioFrames while the caller's thread adds or removes
     * entries. Each queue is itself concurrent because the GL thread offers frames while an
     * AudioRunnable polls them.
     */
    private final ConcurrentHashMap<String, ConcurrentLinkedQueue<BaseFrame>> audioQueues = new ConcurrentHashMap<>();

    /**
     * The Timeline's audio list as it stood at the last refresh. removeStaleAudio compares the
     * current list against it by stageId.
     */
    private LinkedList<AudioInfo> audioInfoList;
    /**
     * Zero means unset. Otherwise it holds the lowest positive sample rate passed to startAudio.
     */
    private int minSampleRate;

    /**
     * Runs on its own HandlerThread. It carries the timed redraw requests and the deferred-parse
     * polling, so removeCallbacksAndMessages(null) also cancels any pending redraw.
     */
    private final Handler renderHandler;
    /**
     * The same object is the Timeline's "default" input before each render and is overwritten with
     * that render's output. The preview then draws it, so each frame's output becomes the next
     * frame's input. A texture id of -1 means nothing has been rendered yet.
     */
    private final TextureBundle defaultTexture = new TextureBundle(-1, 0, 0, 0);
    /**
     * The core size is zero and the queue is a SynchronousQueue, so each execute hands the
     * runnable to an idle thread or a new one and never queues it. Every AudioRunnable therefore
     * loops on its own thread, and idle threads exit after 30 seconds.
     */
    private final ExecutorService executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 30, TimeUnit.SECONDS, new SynchronousQueue<>());
    /**
     * Target time between frames, taken from the last RenderContext, in the same unit as
     * System.currentTimeMillis().
     */
    private long deltaTime;
    /**
     * Throttles redraws during a seek that does not render to at most one every 30 ms.
     */
    private long lastSeekRefreshTime;
    /**
     * A value of -1 makes the next scheduleNextRender treat the gap since the last render as zero.
     */
    private long lastRenderTime;

    public EditorPlayer(CustomGLSurfaceView glView, EditorParameters parameters, PlayerListener listener) {
        // The render thread is started first because renderHandler needs its looper, and the
        // handler is final.
        HandlerThread thread = new HandlerThread("TimelineRenderThread");
        thread.start();
        renderHandler = new Handler(thread.getLooper());

        this.glView = glView;
        // GLSurfaceView requires the client version before setRenderer, and setRenderMode only
        // after it. In when-dirty mode nothing is drawn until requestRender is called, which
        // drives the whole render loop.
        this.glView.setEGLContextClientVersion(2);
        this.glView.setRenderer(new GLRenderer());
        this.glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        this.glView.getHolder().addCallback(new SurfaceCallback());

        preview = new Preview(false);

        this.listener = listener;
        this.parameters = parameters;
        // A copy of the display mode is kept so resetTimeline and insertVideoStage can push it to
        // the Timeline.
        this.displayMode = parameters.getDisplayMode();
    }

    // ==================== Setters ====================

    public void setVideoVolume(float videoVolume) {
        // Negative volumes are ignored, and there is no upper bound. The value is cached, applied
        // to matching live tracks and forwarded to the Timeline.
        if (videoVolume < 0) { return; }
        this.videoVolume = videoVolume;
        // "video" reaches every track whose key contains neither "music" nor "record".
        setTrackVolume("video", videoVolume);
        if (timeline != null) {
            timeline.setVideoVolume(videoVolume);
        }
    }

    public void setMusicVolume(float musicVolume) {
        if (musicVolume < 0) { return; }
        this.musicVolume = musicVolume;
        // Only the track whose key is exactly "music" is changed.
        setTrackVolume("music", musicVolume);
        if (timeline != null) {
            timeline.setMusicVolume(musicVolume);
        }
    }

    public void setSpeed(float speed) {
        // Zero and negative speeds are rejected, and anything positive is cached and forwarded.
        if (speed <= 0) { return; }
        this.speed = speed;
        if (timeline != null) {
            timeline.setSpeed(speed);
        }
    }

    public void setDegree(int degree) {
        // The value is folded into 0..359: -90 becomes 270 and 450 becomes 90. The call below
        // forwards the raw argument.
        this.degree = (degree + 360) % 360;
        if (timeline != null) {
            timeline.setDegree(degree);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
        if (timeline != null) {
            timeline.setDisplayMode(mode);
        }
    }

    public void setNeedEntopTextsLayer(boolean needEntopTextsLayer) {
        this.needEntopTextsLayer = needEntopTextsLayer;
        if (timeline != null) {
            timeline.setNeedEntopTextsLayer(needEntopTextsLayer);
        }
    }

    // ==================== Timeline Queries ====================

    public int getState() {
        // With no Timeline this returns -1, a value no state switch in this class handles, and
        // also reports an error through the listener.
        if (!checkTimelineReady()) { return -1; }
        return timeline.getState();
    }

    public long getStartAt() {
        if (!checkTimelineReady()) { return -1; }
        return timeline.getStartAt();
    }

    public long getLength() {
        if (!checkTimelineReady()) { return -1; }
        return timeline.getLength();
    }

    // ==================== Timeline Operations ====================

    public void setTimelineRange(long start, long length) {
        // Unlike the query methods, editing calls made without a Timeline return quietly and
        // report nothing.
        if (timeline == null) { return; }
        try {
            timeline.setTimelineRange(start, length);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "setTimelineRange error:" + e.getMessage());
            notifyError(8520453, e.getMessage());
        }
    }

    public boolean insertVideoStage(JSONObject jsonObject, int stageIndex) {
        if (timeline == null) { return false; }
        try {
            // Insertion is refused in state 20. All audio is torn down before the insert and
            // rebuilt from the Timeline's new audio list afterward, and the display mode is sent
            // again after the insert.
            if (getState() == 20) {
                notifyError(8520455, "无法在Seek过程中调整视频");
                return false;
            }
            releaseAudioResources();
            boolean result = timeline.insertVideoStage(jsonObject, stageIndex);
            timeline.setDisplayMode(this.displayMode);
            refreshAudioTracks();
            return result;
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "insertVideoStage error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_VIDEO_INSERT, e.getMessage());
            return false;
        }
    }

    /**
     * In state 17 the timeline and the audio threads are paused around the removal. Afterward only
     * the stages that left the audio list are stopped, the surviving tracks keep playing, and
     * rendering is restarted. In any other state the audio maps are left as they are.
     */
    public boolean removeVideoStage(int stageIndex) {
        if (timeline == null) { return false; }
        try {
            boolean wasPlaying = false;
            if (getState() == 17) {
                wasPlaying = true;
                pauseTimeline();
                pauseAudioRunnables();
            }
            boolean result = timeline.removeVideoStage(stageIndex);
            if (wasPlaying) {
                removeStaleAudio();
                startAudioRunnables();
                resumeTimeline();
                // renderFrame reschedules itself only in state 17, so after a resume the loop
                // needs this one explicit redraw to start again.
                requestRender();
            }
            return result;
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "removeVideoStage error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_VIDEO_DELETE, e.getMessage());
            return false;
        }
    }

    public boolean switchVideoStage(int fromIndex, int toIndex) {
        if (timeline == null) { return false; }
        try {
            // The audio list is not touched, so the existing tracks keep their stage ids.
            return timeline.switchVideoStage(fromIndex, toIndex);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "switchVideoStage error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_VIDEO_SWITCH, e.getMessage());
            return false;
        }
    }

    public boolean showCertainStage(int stageIndex) {
        if (timeline == null) { return false; }
        try {
            boolean wasPlaying = false;
            // Unlike removeVideoStage, this path releases every track and rebuilds all of them
            // after the switch. When the state is not 17, audio is neither released nor rebuilt.
            if (getState() == 17) {
                wasPlaying = true;
                pauseTimeline();
                releaseAudioResources();
            }
            boolean result = timeline.showCertainStage(stageIndex);
            if (wasPlaying) {
                refreshAudioTracks();
                resumeTimeline();
                requestRender();
            }
            return result;
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "showCertainStage error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_VIDEO_SHOW_CERTAIN, e.getMessage());
            return false;
        }
    }

    public boolean startDynamicMusicAdd(JSONObject jsonObject) {
        if (timeline == null) { return false; }
        try {
            // Audio is released before the call either way. When the Timeline returns false or
            // throws, no tracks exist until a later call runs refreshAudioTracks.
            releaseAudioResources();
            if (timeline.startDynamicMusicAdd(jsonObject)) {
                refreshAudioTracks();
                return true;
            }
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "startDynamicMusicAdd error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_AUDIO_INSERT, e.getMessage());
        }
        return false;
    }

    public boolean startDynamicMusicDel() {
        return startDynamicMusicDel("music_all");
    }

    public boolean startDynamicMusicDel(String stageId) {
        if (timeline == null) { return false; }
        try {
            releaseAudioResources();
            boolean result;
            // The sentinel id "music_all" routes to the Timeline's no-argument removal; any other
            // id removes that one stage.
            if ("music_all".equals(stageId)) {
                result = timeline.startDynamicMusicDel();
            } else {
                result = timeline.startDynamicMusicDel(stageId);
            }
            if (result) {
                refreshAudioTracks();
                return true;
            }
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "startDynamicMusicDel error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_AUDIO_DELETE, e.getMessage());
        }
        return false;
    }

    public long startDynamicActionAdd(JSONObject jsonObject, boolean needSeek) {
        if (timeline == null) { return -1; }
        try {
            // Returns the Timeline's long result, or -1 when there is no Timeline or the call
            // fails.
            return timeline.startDynamicActionAdd(jsonObject, needSeek);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "startDynamicActionAdd error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_ACTION_INSERT_DYNAMIC_START, e.getMessage());
            return -1;
        }
    }

    public boolean finishDynamicActionAdd() {
        if (timeline == null) { return false; }
        try {
            return timeline.finishDynamicActionAdd();
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "finishDynamicActionAdd error:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_ACTION_INSERT_DYNAMIC_FINISH, e.getMessage());
            return false;
        }
    }

    public boolean insertAction(JSONObject jsonObject, long startAt, long length, boolean isMusicOrCaption) {
        if (timeline == null) { return false; }
        try {
            return timeline.insertAction(jsonObject, startAt, length, isMusicOrCaption);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "insertAction err:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_ACTION_INSERT, e.getMessage());
            return false;
        }
    }

    public boolean deleteActionsIn(long startAt, long endAt) {
        if (timeline == null) { return false; }
        try {
            return timeline.deleteActionsIn(startAt, endAt);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "deleteActionsIn err:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_ACTION_DELETE, e.getMessage());
            return false;
        }
    }

    public boolean changeGlobalFilter(JSONObject jsonObject, boolean isGL) {
        if (timeline == null) { return false; }
        try {
            // The filter, watermark, text and gif updates all report failures under the same code,
            // 8520452.
            return timeline.changeGlobalFilter(jsonObject, isGL);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "changeClobalFilter err:" + e.getMessage());
            notifyError(8520452, e.getMessage());
            return false;
        }
    }

    public boolean changeGlobalWatermark(JSONObject jsonObject, boolean isGL) {
        if (timeline == null) { return false; }
        try {
            return timeline.changeGlobalWatermark(jsonObject, isGL);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "changeGlobalWatermark err:" + e.getMessage());
            notifyError(8520452, e.getMessage());
            return false;
        }
    }

    public boolean updateTextTexture(JSONObject jsonObject, boolean isGL) {
        if (timeline == null) { return false; }
        try {
            return timeline.updateTextTexture(jsonObject, isGL);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "updateTextTexture err:" + e.getMessage());
            notifyError(8520452, e.getMessage());
            return false;
        }
    }

    public boolean updateGifTexture(JSONObject jsonObject, boolean isGL) {
        if (timeline == null) { return false; }
        try {
            return timeline.updateGifTexture(jsonObject, isGL);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "updateTextTexture err:" + e.getMessage());
            notifyError(8520452, e.getMessage());
            return false;
        }
    }

    public boolean updateFeatureParams(String featureId, String jsonStr) {
        if (timeline == null) { return false; }
        // Returns true whenever a Timeline exists; this call has no exception handling here.
        timeline.updateFeatureParams(featureId, jsonStr);
        return true;
    }

    public void generateRecord(boolean needSeek) {
        if (timeline == null) { return; }
        try {
            timeline.generateRecord(needSeek);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "generateRecord err:" + e.getMessage());
            notifyError(8520451, e.getMessage());
        }
    }

    public boolean restoreRevertAction(int fromIndex) {
        if (timeline == null) { return false; }
        return timeline.restoreRevertAction(fromIndex);
    }

    public boolean revertEditActionFrom(int fromIndex, boolean needSeek) {
        if (timeline == null) { return false; }
        try {
            // fromIndex is passed as the count argument of revertEditActionWithCount.
            return timeline.revertEditActionWithCount(fromIndex, needSeek);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "revertEditActionFrom err:" + e.getMessage());
            notifyError(8520451, e.getMessage());
            return false;
        }
    }

    public boolean revertLastEditAction() {
        if (timeline == null) { return false; }
        try {
            // Reverts exactly one action, and the Timeline is asked to seek afterward.
            return timeline.revertEditActionWithCount(1, true);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "revertLastEditAction err:" + e.getMessage());
            notifyError(8520451, e.getMessage());
            return false;
        }
    }

    public boolean revertEditActionWithCount(int count) {
        if (timeline == null) { return false; }
        try {
            return timeline.revertEditActionWithCount(count, true);
        } catch (CodeMessageException e) {
            LogUtils.e(TAG, "revertEditActionWithCount err:" + e.getMessage());
            notifyError(8520451, e.getMessage());
            return false;
        }
    }

    public boolean abuseRecord(int index, boolean keepOriginalPlace) {
        if (timeline == null) { return false; }
        return timeline.abuseRecord(index, keepOriginalPlace);
    }

    public void clearMarkRecords(int index) {
        if (timeline == null) { return; }
        timeline.clearMarkRecords(index);
    }

    public JSONObject getFinalResult() {
        // Returns null when there is no Timeline, or when generation fails and the failure has
        // been reported.
        if (timeline != null) {
            return generateFinalEditorResult();
        }
        return null;
    }

    public void updateParameters(EditorParameters parameters) {
        // The new output size only takes effect when resetTimeline builds the next Timeline. The
        // display mode is cached but not pushed to the current Timeline.
        this.parameters = parameters;
        this.displayMode = parameters.getDisplayMode();
    }

    // ==================== Playback Control ====================

    public void play() {
        if (!checkTimelineReady()) { return; }
        if (!checkPreviewReady()) { return; }

        int state = timeline.getState();
        LogUtils.i(TAG, "play state=" + state);

        try {
            switch (state) {
                // From state 16 the timeline is started. From 18 or 20, the audio threads are
                // activated before the timeline resumes. In both branches lastRenderTime is reset
                // so the first scheduled frame counts no gap.
                case 16:
                    lastRenderTime = -1;
                    startTimeline();
                    startAudioRunnables();
                    requestRender();
                    break;

                case 18:
                case 20:
                    lastRenderTime = -1;
                    startAudioRunnables();
                    resumeTimeline();
                    requestRender();
                    break;

                default:
                    // A plain Exception is not a CodeMessageException, so handleException reports
                    // it under the play error code.
                    throw new Exception("播放失败，Timeline状态值异常：" + state);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "play exception:" + e.getMessage());
            handleException(e, EditorErrorConstant.ERROR_CODE_PLAY_ERROR);
        }
    }

    public void reprepare() {
        // reprepareTimeline catches its own failures, so the catch below sees only errors from the
        // audio release or rebuild.
        if (!checkNotPreparing()) { return; }

        LogUtils.i(TAG, "reprepare");
        preparing = true;
        try {
            releaseAudioResources();
            reprepareTimeline();
            refreshAudioTracks();
        } catch (Exception e) {
            LogUtils.e(TAG, "reprepare exception:" + e.getMessage());
            notifyError(8519941, e.getMessage());
        } finally {
            preparing = false;
        }
    }

    public void pause() {
        if (!checkPreviewReady()) { return; }

        LogUtils.i(TAG, "pause");
        try {
            // The audio threads are made inactive before the timeline pauses. Rendering stops
            // rescheduling once the state leaves 17.
            pauseAudioRunnables();
            pauseTimeline();
        } catch (Exception e) {
            LogUtils.e(TAG, "pause exception:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_PAUSE_ERROR, e.getMessage());
        }
    }

    public void stop() {
        if (!checkPreviewReady()) { return; }

        LogUtils.i(TAG, "stop");
        try {
            stopTimeline();
            // All tracks, queues and audio threads are discarded here. None exist again until some
            // call runs refreshAudioTracks.
            releaseAudioResources();
        } catch (Exception e) {
            LogUtils.e(TAG, "stop exception:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_STOP_ERROR, e.getMessage());
        }
    }

    public void initSeek() {
        if (!checkPreviewReady()) { return; }
        try {
            initTimelineSeek();
            // Runs after initTimelineSeek, which swallows its own errors, so the flag is set even
            // when the Timeline call failed.
            seekInitialized = true;
        } catch (Exception e) {
            LogUtils.e(TAG, "initSeek exception:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_SEEK_ERROR, e.getMessage());
        }
    }

    public void suspendSeek(boolean suspend) {
        if (!checkPreviewReady()) { return; }
        try {
            suspendTimelineSeek(suspend);
        } catch (Exception e) {
            LogUtils.e(TAG, "suspendSeek exception:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_SEEK_ERROR, e.getMessage());
        }
    }

    public void seekTo(final long timestamp, final boolean shouldRender) {
        if (!checkPreviewReady()) { return; }
        try {
            seekTimeline(timestamp, shouldRender);
        } catch (Exception e) {
            LogUtils.e(TAG, "seekTo exception:" + e.getMessage());
            notifyError(EditorErrorConstant.ERROR_CODE_SEEK_ERROR, e.getMessage());
        }
    }

    public void release() {
        LogUtils.i(TAG, "release");
        releaseAudioResources();
        // The Timeline is released on the caller's thread, not the GL thread, and the field is
        // cleared to null.
        releaseTimeline(false);
        if (preview != null) {
            preview.release();
        }
    }

    /**
     * Runs on the GL thread. State 22 releases the Timeline here, completing a
     * releaseTimeline(true) request. States 17, 20 and 21 render a frame, and every other state
     * returns null.
     */
    private RenderResult renderFrame() {
        if (timeline == null) { return null; }
        int state = timeline.getState();
        boolean shouldRelease = state == 22;
        boolean canRender = state == 17 || state == 21 || state == 20;

        RenderResult result = null;
        if (shouldRelease) {
            timeline.release();
        } else if (canRender) {
            // Feeds the previous frame's output back in as the "default" input, together with an
            // empty string.
            timeline.setInputTextureBundle("default", "", defaultTexture);
            long beforeRender = System.currentTimeMillis();
            timeline.beforeRender();
            result = timeline.render();
            // Audio frames and the default texture are taken only from a successful render.
            if (result.resultCode == RenderResult.RESULT_SUCCESS) {
                dispatchAudioFrames(result);
                updateDefaultTexture(result);
            }
            timeline.afterRender();

            // Resources are loaded on the GL thread after the frame is drawn. A failure is
            // reported but does not stop the frame bookkeeping below.
            if (timeline.needLoadResource()) {
                try {
                    timeline.loadResource();
                } catch (Exception e) {
                    LogUtils.e(TAG, "doAdvanceRenderAction loadresource err: " + e.getMessage());
                    handleException(e, 8519944);
                }
            }

            // The circular and adaptive timestamps are refreshed with the wall-clock time taken
            // after rendering, so they do not include this frame's cost.
            long afterRender = System.currentTimeMillis();
            timeline.setCircularStartRealTime(afterRender);
            timeline.refreshCircularTimestamp(afterRender);
            timeline.refreshAdaptiveTimestamp();

            // 缓存 deltaTime，用于计算下一帧的延迟
            deltaTime = result.renderContext.getDeltaTime();

            // state still holds the value read before rendering. In state 20 nothing is
            // rescheduled, because the seek callback drives those redraws. In state 21 one frame
            // is drawn and then the timeline is paused. In state 17 the next frame is scheduled.
            if (state == 20) {
                lastRenderTime = -1;
            } else if (state == 21) {
                pauseTimeline();
            } else {
                scheduleNextRender(beforeRender, System.currentTimeMillis());
            }
        }
        return result;
    }

    /**
     * Each segment's audio queue is drained completely into the queue of the stage with the same
     * key. When that stage has no queue, its frames go straight back to frameReleaser, so none are
     * kept once this method returns.
     */
    private void dispatchAudioFrames(RenderResult result) {
        if (result.frameSegments != null && result.frameSegments.size() > 0) {
            for (Map.Entry<String, FrameSegment> entry : result.frameSegments.entrySet()) {
                ConcurrentLinkedQueue<BaseFrame> queue = audioQueues.get(entry.getKey());
                FrameSegment segment = entry.getValue();
                if (segment == null || segment.audioQueue.size() <= 0) { continue; }
                BaseFrame frame;
                do {
                    frame = segment.audioQueue.poll();
                    if (frame != null) {
                        if (queue != null) {
                            queue.offer(frame);
                        } else {
                            frameReleaser.release(frame);
                        }
                    }
                } while (frame != null);
            }
        }

        // This check only skips the music segments; the frame segments above have already been
        // dispatched by this point.
        if (result.musicSegments == null || result.musicSegments.size() < 1) { return; }

        for (Map.Entry<String, FrameSegment> entry : result.musicSegments.entrySet()) {
            ConcurrentLinkedQueue<BaseFrame> queue = audioQueues.get(entry.getKey());
            FrameSegment segment = entry.getValue();
            if (segment == null || segment.audioQueue.size() <= 0) { continue; }
            BaseFrame frame;
            do {
                frame = segment.audioQueue.poll();
                if (frame != null) {
                    if (queue != null) {
                        queue.offer(frame);
                    } else {
                        frameReleaser.release(frame);
                    }
                }
            } while (frame != null);
        }
    }

    private void updateDefaultTexture(RenderResult result) {
        // The fields are copied into the existing object rather than replacing it, because the
        // same defaultTexture reference is both the Timeline input and what the preview draws.
        TextureBundle bundle = result.renderContext.getDefaultTexture();
        defaultTexture.textureId = bundle.textureId;
        defaultTexture.width = bundle.width;
        defaultTexture.height = bundle.height;
        defaultTexture.orientation = bundle.orientation;
    }

    /**
     * renderContext is null when nothing was rendered, yet the preview still redraws whatever
     * texture defaultTexture holds.
     */
    private void renderPreview(RenderContext renderContext) {
        if (preview != null) {
            preview.onRenderPrepare(renderContext);
            preview.onRender(this.defaultTexture, surfaceWidth, surfaceHeight);
        }
    }

    private void scheduleNextRender(long renderStart, long renderEnd) {
        // The delay is the time left in the frame, floored at zero. With deltaTime 33 and a 12 ms
        // render, the delay is 21. With a 40 ms render, the next request is posted at once.
        long frameCost = renderEnd - renderStart;
        long delay = deltaTime > frameCost ? (deltaTime - frameCost) : 0;

        long baseline = 250;
        long now = System.currentTimeMillis();
        if (lastRenderTime == -1) {
            lastRenderTime = now;
        }
        long sinceLastRender = now - lastRenderTime;
        // 间隔过长时用 sigmoid 把上次渲染间隔压到基准值以内
        if (sinceLastRender >= baseline) {
            // The division is integer division on longs, so the exponent is truncated. A 600 ms
            // gap gives -600/250 = -2, exp(-2) ≈ 0.135, and a sigmoid of ≈ 0.881, so 220 is
            // reported. A 250 ms gap gives about 182, and very long gaps approach 250. Gaps under
            // 250 ms pass through unchanged.
            double sigmoid = 1 / (Math.exp(-sinceLastRender / baseline) + 1);
            sinceLastRender = (long) (baseline * sigmoid);
        }
        timeline.setLastRenderTime(sinceLastRender);
        lastRenderTime = now;
        // The posted task only requests a redraw; the actual render happens on the GL thread.
        renderHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRender();
            }
        }, delay);
    }

    private void requestRender() {
        if (glView != null) {
            glView.requestRender();
        }
    }

    // ==================== JSON Parsing ====================

    public boolean parseJson(final JSONObject jsonObject, final String jsonId) {
        LogUtils.i(TAG, "parse jsonId=" + jsonId);
        // A null object is rejected without an error report, and the parsing and preview checks do
        // report one.
        if (jsonObject == null) { return false; }
        if (!checkNotParsing()) { return false; }
        if (!checkPreviewReady()) { return false; }

        if (timeline == null) {
            return parseAndReset(jsonObject, jsonId, true);
        }

        int state = timeline.getState();
        try {
            switch (state) {
                // States 0, 2, 18, 19 and 23 rebuild at once. States 16 and 17 defer the rebuild
                // until the GL thread has released the old Timeline. States 1 and 22 return false
                // silently, and any other state is reported as a parse error.
                case 0:
                case 2:
                case 18:
                case 19:
                case 23:
                    return parseAndReset(jsonObject, jsonId, true);
                case 16:
                case 17:
                    return deferParseJson(jsonObject, jsonId);
                case 1:
                case 22:
                    return false;
                default:
                    throw new Exception("状态值异常，无法解析特效，状态值：" + state);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "parse exception:" + e.getMessage());
            handleException(e, EditorErrorConstant.ERROR_CODE_JSON_PARSE_ERROR);
        }
        return false;
    }

    private boolean deferParseJson(final JSONObject jsonObject, final String jsonId) {
        // parsing stays true from here until the polled task has rebuilt the Timeline, which keeps
        // any further parseJson calls out.
        parsing = true;

        pauseAudioRunnables();
        // Marks the Timeline for release and requests a redraw. The next renderFrame sees state 22
        // and releases it on the GL thread, which this class relies on to set state 23.
        releaseTimeline(true);
        releaseAudioResources();

        // 轮询直到 GL 线程把旧 Timeline 置为状态 23，再重新解析
        final Runnable parseTask = new Runnable() {
            @Override
            public void run() {
                // The reference stays non-null until parseAndReset replaces it. The task re-posts
                // itself every 30 ms and clears all other handler messages each time, which keeps
                // render scheduling from competing.
                if (timeline.getState() == 23) {
                    parseAndReset(jsonObject, jsonId, false);
                    parsing = false;
                } else {
                    renderHandler.removeCallbacksAndMessages(null);
                    renderHandler.postDelayed(this, 30);
                }
            }
        };

        renderHandler.removeCallbacksAndMessages(null);
        renderHandler.postDelayed(parseTask, 30);
        return true;
    }

    /**
     * When releaseFirst is true, the audio threads are paused, the Timeline is released on this
     * thread and the audio maps are emptied before the rebuild. The deferred path passes false
     * because deferParseJson has already done this work.
     */
    private boolean parseAndReset(final JSONObject jsonObject, final String jsonId, boolean releaseFirst) {
        try {
            parsing = true;
            if (renderHandler != null) {
                // Drops any pending timed redraw or polling task that could still point at the old
                // Timeline.
                renderHandler.removeCallbacksAndMessages(null);
            }
            if (releaseFirst) {
                pauseAudioRunnables();
                releaseTimeline(false);
                releaseAudioResources();
            }
            resetTimeline(jsonObject, jsonId);
            refreshAudioTracks();
            parsing = false;
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "doParseToResetTimeline exception:" + e.getMessage());
            handleException(e, 8519938);
            parsing = false;
            return false;
        }
    }

    private void resetTimeline(JSONObject jsonObject, String jsonId) throws Exception {
        try {
            // A fresh Timeline is created through the generator registry. Settings must be applied
            // before parseJson, and the display mode and degree must be applied after parseJson and
            // before prepare.
            timeline = (Timeline) EntityGeneratorProtocol.getGenerator("Timeline").generateEntity(new Object[0]);
            // The output size comes from the parameters held at this moment, which is when an
            // updateParameters call takes effect.
            timeline.setOutputSize(parameters.getWidth(), parameters.getHeight());
            timeline.setListener(timelineListener);
            timeline.setSpeed(speed);
            timeline.setVideoVolume(videoVolume);
            timeline.setMusicVolume(musicVolume);
            timeline.setNeedEntopTextsLayer(needEntopTextsLayer);
            timeline.parseJson(jsonObject, jsonId);
            timeline.setDisplayMode(this.displayMode);
            timeline.setDegree(degree);
            timeline.prepare();
            // Placed after prepare so the new Timeline enters seek mode again when initSeek was
            // called on an earlier one.
            if (seekInitialized) {
                timeline.initSeek();
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "doParseToResetTimeline err:" + e.getMessage());
            handleException(e, 8519937);
            throw e;
        }
    }

    // ==================== Timeline Delegation ====================

    private void startTimeline() {
        // Each delegate below ignores a missing Timeline and reports failures through
        // handleException instead of throwing, so its callers cannot tell whether the call
        // succeeded.
        if (timeline != null) {
            try {
                timeline.renderStart();
            } catch (Exception e) {
                LogUtils.e(TAG, "startTimeline err:" + e.getMessage());
                handleException(e, 8519943);
            }
        }
    }

    private void pauseTimeline() {
        if (timeline != null) {
            try {
                timeline.renderPause();
            } catch (Exception e) {
                LogUtils.e(TAG, "pauseTimeline err:" + e.getMessage());
                handleException(e, 8519943);
            }
        }
    }

    private void resumeTimeline() {
        if (timeline != null) {
            try {
                timeline.renderResume();
            } catch (Exception e) {
                LogUtils.e(TAG, "resumeTimeline err:" + e.getMessage());
                handleException(e, 8519943);
            }
        }
    }

    private void stopTimeline() {
        if (timeline != null) {
            try {
                timeline.renderStop();
            } catch (Exception e) {
                LogUtils.e(TAG, "stopTimeline err:" + e.getMessage());
                handleException(e, EditorErrorConstant.ERROR_CODE_STOP_ERROR);
            }
        }
    }

    private void reprepareTimeline() {
        if (timeline != null) {
            try {
                timeline.reprepare();
            } catch (Exception e) {
                LogUtils.e(TAG, "reprepareTimeline err:" + e.getMessage());
                handleException(e, 8519943);
            }
        }
    }

    private void initTimelineSeek() {
        if (timeline != null) {
            try {
                timeline.initSeek();
            } catch (Exception e) {
                LogUtils.e(TAG, " initTimelineSeek err:" + e.getMessage());
                handleException(e, EditorErrorConstant.ERROR_CODE_SEEK_ERROR);
            }
        }
    }

    private void suspendTimelineSeek(boolean suspend) {
        if (timeline != null) {
            try {
                timeline.suspendSeek(suspend);
            } catch (Exception e) {
                LogUtils.e(TAG, "suspendTimelineSeek err:" + e.getMessage());
                handleException(e, EditorErrorConstant.ERROR_CODE_SEEK_ERROR);
            }
        }
    }

    private void seekTimeline(final long timestamp, final boolean shouldRender) {
        if (timeline == null) { return; }
        // In state 17 the timeline is paused first so the self-scheduling render loop stops. The
        // audio threads are then told to flush, so sound from before the seek is not played.
        if (getState() == 17) {
            pauseTimeline();
        }
        clearAudioQueues();
        timeline.seekTo(timestamp, new Runnable() {
            @Override
            public void run() {
                // When shouldRender is false, redraws are limited to one per 30 ms: callbacks at
                // 0, 10 and 35 ms after a refresh produce redraws only at 0 and 35. When
                // shouldRender is true, each callback resumes the timeline and restarts the render
                // loop.
                long now = System.currentTimeMillis();
                if (!shouldRender && now - lastSeekRefreshTime > 30) {
                    lastSeekRefreshTime = now;
                    requestRender();
                } else if (shouldRender) {
                    resumeTimeline();
                    requestRender();
                }
            }
        });
    }

    private void releaseTimeline(boolean needGlThread) {
        if (timeline == null) { return; }
        // With needGlThread set, the reference is kept and the release happens later inside
        // renderFrame. Otherwise the release happens now and the field is cleared.
        if (needGlThread) {
            timeline.needReleaseInGlThread();
            requestRender();
        } else {
            timeline.release();
            timeline = null;
        }
    }

    // ==================== Audio Management ====================

    private void refreshAudioTracks() {
        // Each caller runs releaseAudioResources beforehand, so the three audio maps start empty
        // here. Stages with a sample rate of zero or less get no track, yet they stay in the saved
        // list.
        if (timeline == null) { return; }
        LinkedList<AudioInfo> infoList = timeline.getAudiosInfo();
        for (int i = 0; i < infoList.size(); i++) {
            AudioInfo info = infoList.get(i);
            if (info.sampleRate > 0) {
                startAudio(info);
            }
        }
        audioInfoList = infoList;
    }

    /**
     * Stages are matched only by stageId. For example, if the old list held v1, v2 and music and
     * the new one holds v1 and music, only v2's audio is stopped. Stages that are new in the
     * current list are not started here.
     */
    private void removeStaleAudio() {
        if (timeline == null) { return; }
        LinkedList<AudioInfo> currentList = timeline.getAudiosInfo();
        for (int i = 0; i < audioInfoList.size(); i++) {
            AudioInfo info = audioInfoList.get(i);
            String stageId = info.stageId;
            boolean stale = true;
            for (int j = 0; j < currentList.size(); j++) {
                AudioInfo candidate = currentList.get(j);
                if (TextUtils.equals(candidate.stageId, stageId)) {
                    stale = false;
                    break;
                }
            }
            if (stale) {
                stopAudio(info);
            }
        }
        audioInfoList = currentList;
    }

    private void startAudio(AudioInfo info) {
        // A minSampleRate of zero counts as unset, so the first stage always sets it; after that
        // only lower rates replace it.
        if (minSampleRate == 0 || info.sampleRate < minSampleRate) {
            minSampleRate = info.sampleRate;
        }
        // Encoding type 2 selects 16-bit PCM, which matches the short[] samples that AudioRunnable
        // writes.
        createAudioTrack(info.stageId, info.sampleRate, info.audioChannels, 2);

        ConcurrentLinkedQueue<BaseFrame> queue = new ConcurrentLinkedQueue<>();
        audioQueues.put(info.stageId, queue);

        // The track and the queue must already be stored under this stageId, because the
        // AudioRunnable constructor reads both from the maps.
        AudioRunnable runnable = new AudioRunnable(info.stageId);
        runnable.setActive(true);
        executor.execute(runnable);
        audioRunnables.put(info.stageId, runnable);
    }

    private void stopAudio(AudioInfo info) {
        if (info != null) {
            ConcurrentLinkedQueue<BaseFrame> queue = audioQueues.remove(info.stageId);
            AudioRunnable runnable = audioRunnables.remove(info.stageId);
            if (runnable != null) {
                // The runnable checks the clear flag before the stop flag, so it flushes its track
                // and queue before it exits.
                runnable.clear();
                runnable.stop();
            }
            if (queue != null) {
                queue.clear();
            }
        }
    }

    private void createAudioTrack(String stageId, int sampleRate, int channels, int encodingType) {
        // Channel counts other than 1 or 2, and encoding types other than 1, 2 or 4, leave the
        // matching value at 0.
        int channelConfig = 0;
        int audioFormat = 0;

        if (channels == 1) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        } else if (channels == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        }

        if (encodingType == 1) {
            audioFormat = AudioFormat.ENCODING_PCM_8BIT;
        } else if (encodingType == 2) {
            audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        } else if (encodingType == 4) {
            audioFormat = AudioFormat.ENCODING_PCM_FLOAT;
        }

        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        // The buffer is twice the platform minimum for this format, and the track is built in
        // streaming mode so frames can be written as they arrive.
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, audioFormat, bufferSize * 2, AudioTrack.MODE_STREAM);
        // setVolume exists only from API 21; older devices get the same level through
        // setStereoVolume.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            track.setVolume(0.5f);
        } else {
            track.setStereoVolume(0.5f, 0.5f);
        }

        // The track is stored even when it did not initialize. Only an initialized track is
        // started, and only then is the listener told through onAudioTrackStarted.
        audioTracks.put(stageId, track);
        if (track.getState() == AudioTrack.STATE_INITIALIZED) {
            track.play();
            if (listener != null) {
                listener.onAudioTrackStarted();
            }
        }
    }

    private void setTrackVolume(String type, float volume) {
        Set<Map.Entry<String, AudioTrack>> entrySet = audioTracks.entrySet();
        for (Map.Entry<String, AudioTrack> entry : entrySet) {
            AudioTrack track = entry.getValue();
            boolean matchMusic = "music".equals(type);
            boolean isMusicTrack = entry.getKey().equals("music");
            boolean matchVideo = "video".equals(type);
            // Example keys: "music" counts only as music, "music_2" and "record_1" are neither
            // kind, and any key without "music" or "record" counts as video.
            boolean isVideoTrack = !entry.getKey().contains("music") && !entry.getKey().contains("record");

            if ((matchMusic && isMusicTrack) || (matchVideo && isVideoTrack)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    track.setVolume(volume);
                } else {
                    track.setStereoVolume(volume, volume);
                }
            }
        }
    }

    private void startAudioRunnables() {
        // The flag changes are made under the lock on the runnable map. Each runnable reads its
        // flag on its own thread at the start of each loop pass.
        synchronized (audioRunnables) {
            if (!audioRunnables.isEmpty()) {
                for (Map.Entry<String, AudioRunnable> entry : audioRunnables.entrySet()) {
                    entry.getValue().setActive(true);
                }
            }
        }
    }

    private void pauseAudioRunnables() {
        synchronized (audioRunnables) {
            if (!audioRunnables.isEmpty()) {
                for (Map.Entry<String, AudioRunnable> entry : audioRunnables.entrySet()) {
                    entry.getValue().setActive(false);
                }
            }
        }
    }

    private void clearAudioQueues() {
        synchronized (audioRunnables) {
            if (!audioRunnables.isEmpty()) {
                for (Map.Entry<String, AudioRunnable> entry : audioRunnables.entrySet()) {
                    // Only a clear request is set here; each runnable flushes its own track and
                    // queue the next time it checks, and plays the track again before pumping.
                    entry.getValue().clear();
                }
            }
        }
    }

    private void releaseAudioResources() {
        synchronized (audioRunnables) {
            if (!audioRunnables.isEmpty()) {
                for (Map.Entry<String, AudioRunnable> entry : audioRunnables.entrySet()) {
                    // Setting stop only asks each thread to exit on its next check. The map is
                    // cleared at once, so those threads are no longer reachable from here.
                    entry.getValue().stop();
                }
            }
            audioRunnables.clear();
        }

        Set<Map.Entry<String, AudioTrack>> trackSet = audioTracks.entrySet();
        for (Map.Entry<String, AudioTrack> trackEntry : trackSet) {
            AudioTrack track = trackEntry.getValue();
            if (track != null) {
                // Tracks are released right away, and the frames left in each stage's queue are
                // returned to frameReleaser before all the maps are cleared.
                track.release();
            }

            ConcurrentLinkedQueue<BaseFrame> queue = audioQueues.get(trackEntry.getKey());
            if (queue != null) {
                BaseFrame frame = queue.poll();
                while (frame != null) {
                    frameReleaser.release(frame);
                    frame = queue.poll();
                }
            }
        }
        audioTracks.clear();
        audioQueues.clear();
    }

    private JSONObject generateFinalEditorResult() {
        if (timeline != null) {
            try {
                // Returns null after reporting the error when the Timeline fails to build the
                // result.
                return timeline.generateFinalEditorResult();
            } catch (Exception e) {
                LogUtils.e(TAG, "generateFinalEditorResult err:" + e.getMessage());
                handleException(e, 8519943);
            }
        }
        return null;
    }

    // ==================== Checks & Error Handling ====================

    private boolean checkNotParsing() {
        // These checks report the failure through the listener and return the result, so callers
        // only need to return early.
        if (parsing) {
            notifyError(EditorErrorConstant.ERROR_CODE_JSON_PARSE_ERROR, "正在解析Json，请勿重复操作");
        }
        return !parsing;
    }

    private boolean checkNotPreparing() {
        if (preparing) {
            notifyError(EditorErrorConstant.ERROR_CODE_JSON_PREPARE_ERROR, "正在准备视频，请勿重复操作");
        }
        return !preparing;
    }

    private boolean checkPreviewReady() {
        boolean ready = preview != null;
        if (!ready) {
            notifyError(EditorErrorConstant.ERROR_CODE_NO_PREVIEW_ERROR, "没有Preview");
        }
        return ready;
    }

    private boolean checkTimelineReady() {
        boolean ready = timeline != null;
        if (!ready) {
            notifyError(EditorErrorConstant.ERROR_CODE_NO_TIMELINE_ERROR, "Timeline没有初始化，请先调用parse()方法");
        }
        return ready;
    }

    private void handleException(Exception exception, int defaultCode) {
        // A CodeMessageException keeps its own code, and every other exception is reported under
        // the caller's default code.
        if (exception instanceof CodeMessageException) {
            CodeMessageException codeMessageException = (CodeMessageException) exception;
            notifyError(codeMessageException.getCode(), exception.getMessage());
        } else {
            notifyError(defaultCode, exception.getMessage());
        }
    }

    private void notifyError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    // ==================== Inner Classes ====================

    public interface PlayerListener {
        void onJsonParsed(JSONObject jsonObject);
        void onPlayPrepared();
        void onPlayStarted();
        void onPlaying(long timestamp);
        void onPlayPaused();
        void onPlayResumed();
        void onPlayStopped();
        void onPlayFinished();
        void onError(int errorCode, String errorMsg);
        void onAudioTrackStarted();
    }

    /**
     * Turns Timeline events into PlayerListener calls. onJsonParsed wraps the id as {"jsonId":
     * id}, onRendering reports getRenderAbsoluteDur as the timestamp, and onReleased does nothing.
     */
    private class TimelineEventForwarder implements ITimelineListener {
        @Override
        public void onJsonParsed(String jsonId) {
            if (listener != null) {
                JSONObject jsonObject = new JSONObject();
                try {
                    // If put fails, the listener still receives the object, which then has no
                    // jsonId.
                    jsonObject.put("jsonId", jsonId);
                } catch (JSONException e) {
                    LogUtils.e(TAG, "onJsonParsed err:" + e.getMessage());
                    e.printStackTrace();
                }
                listener.onJsonParsed(jsonObject);
            }
        }

        @Override
        public void onPrepared(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlayPrepared();
            }
        }

        @Override
        public void onStarted(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlayStarted();
            }
        }

        @Override
        public void onRendering(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlaying(renderContext.getRenderAbsoluteDur());
            }
        }

        @Override
        public void onPaused(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlayPaused();
            }
        }

        @Override
        public void onResumed(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlayResumed();
            }
        }

        @Override
        public void onStopped(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlayStopped();
            }
        }

        @Override
        public void onFinished(RenderContext renderContext) {
            if (listener != null) {
                listener.onPlayFinished();
            }
        }

        @Override
        public void onReleased(RenderContext renderContext) {
        }
    }

    private class GLRenderer implements GLSurfaceView.Renderer {
        @Override
        public void onSurfaceCreated(GL10 gl10, EGLConfig eglConfig) {
            if (preview != null) {
                preview.onAdded(surfaceWidth, surfaceHeight);
            }
        }

        @Override
        public void onSurfaceChanged(GL10 gl10, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl10) {
            // Any exception from a frame is dropped without a report, so the GL thread goes on
            // drawing later frames.
            try {
                RenderResult renderResult = renderFrame();
                renderPreview(renderResult == null ? null : renderResult.renderContext);
            } catch (Exception ignore) { }
        }
    }

    private class SurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder holder) { }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) { }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) { }
    }

    /**
     * Loops on a pool thread and feeds one stage's queue into one track. Flags set from other
     * threads are handled in a fixed priority: clear first, then stop, then sleeping 10 ms while
     * inactive, then either replaying after a flush or pumping one frame.
     */
    private class AudioRunnable implements Runnable {
        private boolean active = false;
        private boolean stopRequested = false;
        private boolean clearRequested = false;
        private boolean frameWritten = false;
        private boolean resumePending = false;

        String stageId;
        ConcurrentLinkedQueue<BaseFrame> queue;
        AudioTrack audioTrack;

        private int sampleRate;
        private int channelConfig;
        private int audioFormat;

        /**
         * Must be built after createAudioTrack and the queue put for the same stageId. It keeps
         * direct references to both, so removing them from the maps later does not affect it.
         */
        AudioRunnable(String stageId) {
            this.stageId = stageId;
            queue = audioQueues.get(this.stageId);
            audioTrack = audioTracks.get(this.stageId);
            sampleRate = audioTrack.getSampleRate();
            channelConfig = audioTrack.getChannelConfiguration();
            audioFormat = audioTrack.getAudioFormat();
        }

        void setActive(boolean active) {
            this.active = active;
        }

        public void clear() {
            clearRequested = true;
        }

        public void stop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    if (clearRequested) {
                        flushAudio();
                        // After a flush the next active pass calls play() on the track instead of
                        // pumping, so the track restarts before new frames are written.
                        resumePending = true;
                        clearRequested = false;
                    } else if (stopRequested) {
                        stopRequested = false;
                        return;
                    } else if (!active) {
                        Thread.sleep(10);
                    } else {
                        if (resumePending) {
                            resumePending = false;
                            ensurePlaying();
                        } else {
                            pumpFrame();
                        }
                    }
                }
            } catch (InterruptedException e) {
                LogUtils.e(TAG, "AudioRunnable interruptedException:" + e.getMessage());
                e.printStackTrace();
            }
        }

        private void ensurePlaying() {
            // play() is skipped for a track that is stopped or was never initialized.
            if (audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.play();
            }
        }

        private void pumpFrame() throws InterruptedException {
            frameWritten = false;
            if (queue != null && !queue.isEmpty()) {
                BaseFrame frame = queue.poll();
                if (frame != null) {
                    frameWritten = true;
                    // getState is EditorPlayer's. A frame is written only while the player is in
                    // state 17; in every other state it is polled and dropped. Without a Timeline,
                    // getState also reports an error through the listener.
                    if (getState() == 17) {
                        writeSamples(frame.getAudioData());
                    }
                }
                frameReleaser.release(frame);
            }

            // The thread sleeps 50 ms only when no frame was taken. A written frame is followed at
            // once by the next poll, and the streaming write itself sets the pace.
            if (!frameWritten) {
                Thread.sleep(50);
            }
        }

        private void writeSamples(short[] audioData) {
            // Samples reach the track only while it is playing; otherwise the frame is discarded.
            if (audioData != null && audioTrack != null && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.write(audioData, 0, audioData.length);
            }
        }

        private void flushAudio() {
            // The zero-length write and flush are done only when the track is initialized and not
            // stopped. The queue is drained either way, and each frame goes back to frameReleaser.
            if (audioTrack != null && audioTrack.getState() != AudioTrack.STATE_UNINITIALIZED && audioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                audioTrack.write(new byte[0], 0, 0);
                audioTrack.flush();
            }
            if (queue != null) {
                while (queue.size() > 0) {
                    BaseFrame frame = queue.poll();
                    if (frame != null) {
                        frameReleaser.release(frame);
                    }
                }
                queue.clear();
            }
        }
    }
}
