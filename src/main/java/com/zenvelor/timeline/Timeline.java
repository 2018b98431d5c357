/*
 * Plays and edits a composition described by JSON, made of video and image stages, music stages
 * and layered video actions placed on one absolute time axis. parseJson builds the resources,
 * stages, music and actions and lays each out from its base (the timeline, an earlier stage or an
 * earlier action). A lifecycle held in the integer state and guarded by an atomic lock then moves
 * through prepare, start, pause, resume, stop and release, and posts listener callbacks through a
 * handler on the main looper. Each render call turns due start and end events into the active
 * stages and foreground actions, draws stages and then actions as a chain of textures, and returns
 * audio and frame segments in one reused RenderResult that afterRender clears. Editing calls
 * insert, remove or swap stages, add, clip or replace actions, and keep cloned snapshots of the
 * action list for undo and redo. generateFinalEditorResult writes the edited state back into the
 * stored JSON.
 */
package com.zenvelor.timeline;

import android.opengl.GLES20;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.zenvelor.action.BaseAction;
import com.zenvelor.action.manager.GLCachePoolsManager;
import com.zenvelor.action.manager.GLFeatureMapManager;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.IAction;
import com.zenvelor.core.ISoundTouch;
import com.zenvelor.core.IStage;
import com.zenvelor.core.ITimeline;
import com.zenvelor.core.ITimelineListener;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.core.struct.ActionMessage;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.FrameSegment;
import com.zenvelor.core.struct.ImageInfo;
import com.zenvelor.core.struct.MusicInfo;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.RenderContextHelper;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.struct.VideoInfo;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.core.util.TextureBundleUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns all timeline state; only some editing and refresh methods are synchronized,
 * and the lifecycle calls serialize each other through operationLock rather than through monitors.
 */
public class Timeline implements ITimeline {

    /**
     * Per-part lower bound for json_version; checkVersion walks its four entries from the most
     * significant part down.
     */
    private static final int[] minVersion = {0, 0, 0, 0};
    /**
     * Maps the operation codes stored in operationLock to the method names used in the busy
     * message that lockOperation throws.
     */
    private static final HashMap<Integer, String> stateNames = new HashMap<>();
    /**
     * parseVideoActions rewrites the id of any action with one of these names to "beauty" plus its
     * array position, so replaceBeautyActions can later find them all by the "beauty" substring.
     */
    private static final String[] beautyActionNames;

    static {
        stateNames.put(0, "parseJson");
        stateNames.put(16, "prepare");
        stateNames.put(17, "start");
        stateNames.put(18, "pause");
        stateNames.put(20, "resume");
        stateNames.put(21, "stop");
        beautyActionNames = new String[]{"BeautyAction", "FaceDistortionAction", "FaceDetectorAction", "FaceLandmarkerAction"};
    }

    /**
     * Clones made by the latest startDynamicActionAdd; they stay here until finishTempActionAdd
     * commits them through insertActions and sets the field back to null.
     */
    private LinkedList<BaseAction> tempActions;
    /**
     * Last output texture of the first active stage; renderStages keeps presenting it while that
     * stage reports textureId -1, so the picture does not blank between frames.
     */
    private TextureBundle lastDefaultTexture;
    private ITimelineListener listener;
    /**
     * The deep copy parseJson made of the caller's JSON; generateFinalEditorResult mutates and
     * returns this same object.
     */
    private JSONObject inputJson;
    /**
     * Created once in initSound through the entity generator and attached to every stage or music
     * stage when it becomes active; it stays null when creation throws.
     */
    private ISoundTouch soundTouch;

    /**
     * -1 means free; lockOperation stores the code of the running lifecycle call here, and each
     * lifecycle method calls unlock on its normal and its failing path.
     */
    private final AtomicInteger operationLock = new AtomicInteger(-1);

    /**
     * Resource maps keyed by resource id; insertion order is kept, so generateFinalEditorResult
     * writes the arrays back in parse and insert order.
     */
    private final LinkedHashMap<String, MediaEntry> videoResources = new LinkedHashMap<>();
    private final LinkedHashMap<String, MediaEntry> audioResources = new LinkedHashMap<>();
    private final LinkedHashMap<String, ImageResource> imageResources = new LinkedHashMap<>();
    private final LinkedHashMap<String, SizedResource> textResources = new LinkedHashMap<>();
    private final LinkedHashMap<String, MediaEntry> gifResources = new LinkedHashMap<>();
    // id replacement tables
    private final LinkedHashMap<String, String> resourceIds = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> resourceAliases = new LinkedHashMap<>();

    /**
     * All video and image stages; edits re-sort it by index with stageOrder, and stagesById must
     * mirror it by stageId after every edit.
     */
    private final LinkedList<AbstractStage> stages = new LinkedList<>();
    private final LinkedList<MusicStage> musicStages = new LinkedList<>();
    private final LinkedList<BaseAction> actions = new LinkedList<>();
    private final LinkedList<VolumeAction> volumeActions = new LinkedList<>();

    /**
     * insertStages, removeStage and switchStages renumber stage ids to 1-based positions, so this
     * map is re-keyed in each of them.
     */
    private final HashMap<String, AbstractStage> stagesById = new HashMap<>();
    private final HashMap<String, MusicStage> musicById = new HashMap<>();
    /**
     * Action id to frame buffer bundle; clones made by insertActions, clipActions and
     * addTempActions are registered under their own id but share the bundle of their source
     * action, so one bundle can hold several actions.
     */
    private final HashMap<String, FrameBufferBundle> actionSlots = new HashMap<>();
    /**
     * Filled by parseVolumeActions and checked there for duplicate audio action ids.
     */
    private final HashMap<String, VolumeAction> volumeActionsById = new HashMap<>();

    /**
     * Sorts stages by ascending index; both the stage list and the active list rely on it.
     */
    private final StageOrder stageOrder = new StageOrder();
    /**
     * Stages between their start and end events; rendered in this order, and the first entry's
     * output becomes the default texture.
     */
    private final LinkedList<AbstractStage> activeStages = new LinkedList<>();
    private final LinkedList<MusicStage> activeMusicStages = new LinkedList<>();
    /**
     * Ids of actions whose start event has fired and whose end has not; renderActions draws from a
     * clone of this list.
     */
    private final LinkedList<String> foregroundActionIds = new LinkedList<>();

    /**
     * Start events (kind 2) and end events (kind 3) built from absolute start points and lengths;
     * render consumes them from the front as time advances, and edits or stopStages cause a
     * rebuild.
     */
    private final LinkedList<TimeEvent> stageEvents = new LinkedList<>();
    private final LinkedList<TimeEvent> musicEvents = new LinkedList<>();
    private final LinkedList<TimeEvent> actionEvents = new LinkedList<>();

    // released at the start of the next render
    private final LinkedList<AbstractStage> removedStages = new LinkedList<>();
    /**
     * Detached actions are queued here and receive onRemoved with the render context in
     * beforeRender, not at the moment they were detached.
     */
    private final LinkedList<BaseAction> removedActions = new LinkedList<>();

    /**
     * Per-stage segments of the current render, exposed through renderResult; afterRender releases
     * their audio frames and clears both maps, so a caller must read them between render and
     * afterRender.
     */
    private final LinkedHashMap<String, FrameSegment> stageSegments = new LinkedHashMap<>();
    private final LinkedHashMap<String, FrameSegment> musicSegments = new LinkedHashMap<>();

    /**
     * One instance is returned by every render call and its fields are overwritten each time, so
     * callers must not keep it across frames.
     */
    private final RenderResult renderResult = new RenderResult();
    /**
     * Returns each audio frame of finished segments in afterRender.
     */
    private final FrameReleaser releaser = FrameReleaser.getInstance();

    /**
     * Counts bundles created by getActionSlot; nothing in this class lowers it when slots are
     * removed or cleared.
     */
    private volatile int slotCount = 0;

    // Version
    private String jsonVersion = "0.0.0.0";

    // Timeline Metas
    private double frameRate = 25.0;
    /**
     * After parseTimeline this is "adaptive", "circular" or "momentary"; it chooses layout rules,
     * the timestamp source and what render does at the end of the range.
     */
    private String timelineType = "adaptive";
    /**
     * Real-time origin of the current cycle; render moves it forward by cycleLength each time a
     * circular timeline wraps.
     */
    private long circularStartTime = 0L;
    /**
     * Cycle span of a circular timeline; parseTimeline rejects values of 0 or less, and
     * parseStages copies it into length.
     */
    private volatile long cycleLength = 0L;
    /**
     * Start of the visible range on the absolute axis; parseStages sets it to 0 for adaptive
     * timelines and setTimelineRange moves it.
     */
    private volatile long startAt = -1L;
    /**
     * Total span: the latest stage end for adaptive, cycleLength for circular and 0 for momentary;
     * insertStages and removeStage adjust it.
     */
    private volatile long length = -1L;

    // Seek state
    private volatile long seekStageIndex = -1L;
    /**
     * Window that showStage limits playback to; both stay -1 while no single stage is shown.
     */
    private volatile long seekStartTime = -1L;
    private volatile long seekStageLength = -1L;

    // Player Params
    private int outputWidth = 0;
    /**
     * Only take effect after setOutputSize, which also turns autoOutputSize off; text textures use
     * them as the default wrap width.
     */
    private int outputHeight = 0;
    /**
     * Stored modulo 360; generateFinalEditorResult adds it to each video stage's own degree.
     */
    private int degree = 0;
    /**
     * Stored as given; getDisplayMode maps 1 to 0 and 2 to 1 on the way out.
     */
    private int displayMode = 1;
    private float speed = 1.0F;
    /**
     * Video volume goes to every stage, music volume only to music stages whose stageId is
     * "music".
     */
    private float videoVolume = 0.5F;
    private float musicVolume = 0.5F;
    /**
     * True while showStage limits playback to one stage; it switches isInRange and addStageEvents
     * to that stage's window.
     */
    private boolean stageSeeking = false;
    /**
     * When true, text_layer actions are drawn after the other foreground actions instead of in
     * list order; parseEntopFlag defaults it to true.
     */
    private boolean needEntopTextsLayer = false;
    /**
     * Picks between output width and height as the default text width in loadResource.
     */
    private int deviceOrientation = 0;
    /**
     * Set by stopStages and consumed by the next render, which rebuilds stage, music and action
     * events from scratch.
     */
    private volatile boolean needsEventRebuild = true;

    // Life Cycle Flags
    private boolean autoOutputSize = true;
    /**
     * applyOutputSize writes to the render context only while this is true and then clears it, so
     * only the first size applied after setOutputSize or stopStages takes effect.
     */
    private boolean outputSizeDirty = true;
    /**
     * When false, render skips music events and music rendering, and buildMusicEvents leaves the
     * old music events in place.
     */
    private boolean renderMusic = true;
    /**
     * Passed into every stage constructor, so it only affects stages parsed after it is set.
     */
    private boolean exporting = false;
    /**
     * While true, updateActionEvents returns at once so no action event is consumed during a
     * temporary-action swap.
     */
    private boolean tempActionUpdating = false;
    /**
     * When true, finishTempActionAdd clips existing actions out of the added range before
     * inserting the new ones.
     */
    private boolean touchAdd = true;
    /**
     * True between beforeRender and afterRender.
     */
    private boolean rendering = false;
    /**
     * Set by initSeek; seekTo does nothing until then.
     */
    private boolean seekReady = false;
    /**
     * Forces needLoadResource to report true; setOutputSize and updateDeviceOrient set it,
     * loadResource clears it.
     */
    private boolean resourceChanged = false;

    /**
     * Undo snapshots of the action list: main and secondary stacks feed revertRecords, and
     * revertedRecords feeds restoreRecord.
     */
    private LinkedList<RevertRecord> mainRecords = new LinkedList<>();
    private LinkedList<RevertRecord> revertedRecords = new LinkedList<>();
    private LinkedList<RevertRecord> secondaryRecords = new LinkedList<>();
    /**
     * Holds only start events of temporary actions, so those actions stay in the foreground until
     * finishTempActionAdd clears them.
     */
    private LinkedList<TimeEvent> tempActionEvents = new LinkedList<>();

    /**
     * Render time at which the pending temporary actions start; -1 while none are pending.
     */
    private long touchAddStartAt = -1L;
    /**
     * Numeric suffix for "insert" and "clone" action ids; each use increments it, and
     * parseVideoActions sets it from ids found in the JSON.
     */
    private int actionIdCounter = 0;
    /**
     * Lifecycle code: parseJson moves 0 to 1 to 2, prepare and reprepare pass through 3 to 16,
     * renderStart sets 17, renderPause 18, renderResume 17, renderStop 19, seekTo 20,
     * renderSingleThenPause 21, render sets 19 at the end of an adaptive range,
     * needReleaseInGlThread 22, and release 23 or 0.
     */
    private volatile int state = 0;

    /**
     * Listener callbacks are posted through this handler, so they run on the main looper whichever
     * thread changed the state.
     */
    private final TimelineHandler handler = new TimelineHandler(this, Looper.getMainLooper());
    /**
     * Shared frame state read by stages and actions; this class writes it through helper rather
     * than directly.
     */
    private final RenderContext renderContext = new RenderContext();
    private final RenderContextHelper helper = RenderContextHelper.getInstance(this);
    private final GLCachePoolsManager cachePools = GLCachePoolsManager.getInstance();
    private final GLFeatureMapManager featureMap = GLFeatureMapManager.getInstance();
    /**
     * Timestamp of the previous render, handed to the render context as its last timestamp before
     * being replaced.
     */
    private volatile long lastRenderTime;

    /**
     * Points the reused result at the shared render context once, so callers can read it even
     * before the first successful render.
     */
    public Timeline() {
        renderResult.renderContext = renderContext;
        lastRenderTime = 0L;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public String getType() {
        return timelineType;
    }

    @Override
    public long getStartAt() {
        return startAt;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public float getVideoVolume() {
        return videoVolume;
    }

    @Override
    public float getMusicVolume() {
        return musicVolume;
    }

    @Override
    public float getDegree() {
        return degree;
    }

    @Override
    public int getDisplayMode() {
        // Maps 1 to 0 and 2 to 1 and returns others unchanged, so stored 0 and 1 both read as 0.
        int ret = displayMode;
        if (ret == 1) {
            ret = 0;
        } else if (ret == 2) {
            ret = 1;
        }
        return ret;
    }

    @Override
    public JSONObject getInputJson() {
        return inputJson;
    }

    @Override
    public RenderContext getRenderContext() {
        return renderContext;
    }

    @Override
    public void setListener(ITimelineListener listener) {
        this.listener = listener;
    }

    @Override
    public void setExport(boolean exporting) {
        this.exporting = exporting;
    }

    @Override
    public void setRenderMusic(boolean nowRenderMusic) {
        renderMusic = nowRenderMusic;
    }

    @Override
    public void setNeedEntopTextsLayer(boolean needEntopTextsLayer) {
        this.needEntopTextsLayer = needEntopTextsLayer;
    }

    @Override
    public void setOutputSize(int width, int height) {
        // Non-positive sizes are ignored; only an actual change marks resources dirty, since text
        // textures depend on the width, and any valid call turns auto sizing off for good.
        if (width > 0 && height > 0) {
            if (width != outputWidth || height != outputHeight) {
                resourceChanged = true;
            }
            outputWidth = width;
            outputHeight = height;
            autoOutputSize = false;
            outputSizeDirty = true;
        }
    }

    @Override
    public void setSpeed(float speed) {
        // Non-positive speeds are ignored; stages receive the new speed before the field changes,
        // then the active stage set is recomputed at the current render time.
        if (speed > 0.0F) {
            applySpeed(speed);
            this.speed = speed;
            refreshStages(renderContext.getRenderAbsoluteDur());
        }
    }

    @Override
    public void setVideoVolume(float volume) {
        // Negative volumes are ignored; zero is accepted.
        if (volume >= 0.0F) {
            applyVideoVolume(volume);
            this.videoVolume = volume;
        }
    }

    @Override
    public void setMusicVolume(float volume) {
        if (volume >= 0.0F) {
            applyMusicVolume(volume);
            this.musicVolume = volume;
        }
    }

    @Override
    public void setDegree(int degree) {
        // Negative values are ignored; stages receive the raw value while the field stores it
        // modulo 360, e.g. 450 reaches the stages as 450 and is stored as 90.
        if (degree >= 0) {
            applyDegree(degree);
            this.degree = (degree + 360) % 360;
        }
    }

    @Override
    public void updateDeviceOrient(int ori) {
        // Negative values are ignored; every action is told, and resources are marked dirty so
        // text textures are rebuilt for the new width choice.
        if (ori < 0) {
            return;
        }
        deviceOrientation = ori;
        resourceChanged = true;
        for (BaseAction action : actions) {
            action.updateDeviceOrient(deviceOrientation);
        }
    }

    @Override
    public void setDisplayMode(int mode) {
        if (mode >= 0) {
            applyDisplayMode(mode);
            displayMode = mode;
        }
    }

    @Override
    public void setInputTextureBundle(String type, String id, TextureBundle bundle) {
        helper.setTexture(renderContext, type, id, bundle);
    }

    @Override
    public void setCircularStartRealTime(long startRealTime) {
        // Ignored unless the timeline is circular.
        if ("circular".equals(timelineType)) {
            circularStartTime = startRealTime;
        }
    }

    @Override
    public void refreshCircularTimestamp(long curRealTime) {
        if ("circular".equals(timelineType)) {
            // The circular timestamp is real time minus the cycle origin, e.g. origin 1000 and
            // current time 1600 give 600.
            helper.setTimestamp(renderContext, curRealTime - circularStartTime);
        }
    }

    @Override
    public void refreshAdaptiveTimestamp() {
        if ("adaptive".equals(timelineType)) {
            // Uses the next timestamp that updateTimestamps advances by one frame on every render.
            helper.setTimestamp(renderContext, renderContext.getNextTimestamp());
        }
    }

    @Override
    public void setLastRenderTime(long timestamp) {
        helper.setRenderAbsoluteTime(renderContext, timestamp);
    }

    /**
     * Allowed after parsing (2) or after a stop (19); state 3 marks the work in progress. Prepares
     * cache pools and feature map, creates the sound processor and pushes speed, volumes and
     * display mode to stages, reprepares inactive stages, then sets 16 and posts onPrepared.
     */
    @Override
    public void prepare() throws Exception {
        LogUtils.i("Timeline", "prepare mState=" + state);
        // If the state check fails, the state goes back to its value before the call and the lock
        // is released before rethrowing.
        final int recordState = state;
        lockOperation(16);
        try {
            checkState("\u89c6\u9891\u51c6\u5907\u5fc5\u987b\u5728\u5b8c\u5168\u505c\u6b62\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                    new int[]{2, 19});
            state = 3;
        } catch (Exception e) {
            state = recordState;
            unlock();
            throw e;
        }
        // These steps run after the state check passed and before the lock is released.
        cachePools.prepare();
        featureMap.prepare();
        initSound();
        reprepareStages();
        state = 16;
        unlock();
        sendStateMessage(16);
    }

    /**
     * Allowed only from 16; enables video stages and resets the render clock through stopRendering
     * before moving to 17.
     */
    @Override
    public void renderStart() throws Exception {
        LogUtils.i("Timeline", "renderStart mState=" + state);
        lockOperation(17);
        try {
            checkState("\u89c6\u9891\u64ad\u653e\u5fc5\u987b\u5728\u5df2\u51c6\u5907\u5b8c\u6210\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                    new int[]{16});
        } catch (Exception e) {
            unlock();
            throw e;
        }
        setVideoStagesEnabled(true);
        stopRendering();
        state = 17;
        unlock();
        sendStateMessage(17);
    }

    @Override
    public void renderPause() throws Exception {
        // Allowed from 16, 17, 20 and 21; pauses every stage and music stage, not only the active
        // ones.
        LogUtils.i("Timeline", "renderPause mState=" + state);
        lockOperation(18);
        try {
            checkState("\u89c6\u9891\u6682\u505c\u5fc5\u987b\u5728\u64ad\u653e\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                    16, 17, 20, 21);
        } catch (Exception e) {
            unlock();
            throw e;
        }
        setVideoStagesEnabled(false);
        pauseRendering();
        state = 18;
        unlock();
        sendStateMessage(18);
    }

    /**
     * Allowed from 18, 20 and 21; inactive stages are reprepared and active ones resumed, and the
     * state returns to 17 while the posted message is 20, which reaches onResumed.
     */
    @Override
    public void renderResume() throws Exception {
        LogUtils.i("Timeline", "renderResume mState=" + state);
        lockOperation(20);
        try {
            checkState("\u89c6\u9891\u6682\u505c\u5fc5\u987b\u5728\u6682\u505c\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                    18, 20, 21);
        } catch (Exception e) {
            unlock();
            throw e;
        }
        setVideoStagesEnabled(true);
        reprepareStages();
        resumedRender();
        state = 17;
        unlock();
        sendStateMessage(20);
    }

    /**
     * Allowed from 16 to 21; stopStages removes every stage, music stage and foreground action,
     * and a render in state 19 repeats that cleanup and posts 21 again.
     */
    @Override
    public void renderStop() throws Exception {
        LogUtils.i("Timeline", "renderStop mState=" + state);
        lockOperation(21);
        try {
            checkState("\u89c6\u9891\u505c\u6b62\u64ad\u653e\u5fc5\u987b\u5728\u6b63\u5728\u64ad\u653e\u3001\u6682\u505c\u3001\u51c6\u5907\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                    16, 17, 18, 19, 20, 21);
        } catch (Exception e) {
            unlock();
            throw e;
        }
        setVideoStagesEnabled(false);
        stopStages();
        state = 19;
        unlock();
        sendStateMessage(21);
    }

    /**
     * Allowed from 2, 19 and 21; reprepares every music stage and stage, with the flag set only
     * for the first stage, then resets the render clock and returns to 16.
     */
    @Override
    public void reprepare() throws Exception {
        LogUtils.i("Timeline", "reprepare mState=" + state);
        final int recordState = state;
        lockOperation(16);
        try {
            checkState("\u89c6\u9891 reprepare \u5fc5\u987b\u5728\u5b8c\u5168\u505c\u6b62\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                    2, 19, 21);
            state = 3;
        } catch (Exception e) {
            state = recordState;
            unlock();
            throw e;
        }
        setVideoStagesEnabled(false);
        reprepareRendering();
        stopRendering();
        state = 16;
        unlock();
        sendStateMessage(16);
    }

    /**
     * Takes no lock and checks no state; it runs the same teardown as renderStop without changing
     * the state.
     */
    @Override
    public void stopClear() {
        stopStages();
        sendStateMessage(21);
    }

    /**
     * Releases cache pools, feature map, GL textures, actions and then stages. The state becomes
     * 23 when needReleaseInGlThread set 22 first, otherwise 0, which is the only state parseJson
     * accepts.
     */
    @Override
    public void release() {
        LogUtils.i("Timeline", "release mState=" + state);
        final int recordState = state;
        cachePools.releaseAll();
        featureMap.releaseAll();
        releaseTextures();
        releaseActions();
        releaseStages();
        lastDefaultTexture = null;
        state = recordState == 22 ? 23 : 0;
        sendStateMessage(23);
    }

    @Override
    public void needReleaseInGlThread() {
        // Marks that the next release call should finish in state 23.
        state = 22;
    }

    /**
     * Must run before seekTo, which does nothing until seekReady is set; enables seeking on every
     * video stage.
     */
    @Override
    public void initSeek() throws Exception {
        LogUtils.i("Timeline", "initSeek mState=" + state);
        checkState("\u89c6\u9891Seek\u521d\u59cb\u5316\u5fc5\u987b\u5728\u6b63\u5728\u64ad\u653e\u3001\u6682\u505c\u3001\u51c6\u5907\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                16, 17, 18, 19);
        seekReady = true;
        initSeekStages();
    }

    @Override
    public void suspendSeek(boolean seek) throws Exception {
        LogUtils.i("Timeline", "suspendSeek mState=" + state);
        checkState("\u89c6\u9891Seek\u72b6\u6001\u6682\u5b58\u5fc5\u987b\u5728\u6b63\u5728\u64ad\u653e\u3001\u6682\u505c\u3001\u51c6\u5907\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                16, 17, 18, 19);
        // Passes the flag as exceptional and the current seekReady as the release flag to every
        // video stage.
        suspendVideoSeek(seek, seekReady);
    }

    @Override
    public void seekTo(long time, Runnable seekAction) {
        if (!seekReady) {
            return;
        }
        // Sets state 20 without the lock; render still draws in 20 but skips the end-of-range
        // handling and music.
        state = 20;
        seekInternal(time, seekAction);
    }

    @Override
    public void renderSingleThenPause() throws Exception {
        // Allowed only from 17 or 20; in 21 render keeps drawing but, like in 20, ignores the end
        // of range and skips music.
        checkState("\u5f53\u524d\u89c6\u9891\u672a\u64ad\u653e", new int[]{17, 20});
        state = 21;
    }

    @Override
    public IStage getStage(String id, int index) {
        // Only index 0 is supported; any other index returns null.
        if (index != 0) {
            return null;
        }
        return stagesById.get(id);
    }

    @Override
    public IAction getAction(String id, int index) {
        if (index == 0) {
            // Looks up the bundle first because one bundle can hold several actions under
            // different ids.
            FrameBufferBundle bundle = actionSlots.get(id);
            if (bundle != null) {
                return bundle.getAction(id);
            }
        }
        return null;
    }

    /**
     * One message per action in list order, including the benchmark layer; extend_json is set only
     * when the action reports fields.
     */
    @Override
    public List<ActionMessage> getActionMessage() {
        List<ActionMessage> actionMessages = new LinkedList<>();
        for (int i = 0; i < actions.size(); i++) {
            ActionMessage actionMessage = new ActionMessage();
            actionMessage.name = actions.get(i).getActionName();
            if (actions.get(i).getReportFieldsJson() != null) {
                actionMessage.extend_json = actions.get(i).getReportFieldsJson().toString();
            }
            actionMessages.add(i, actionMessage);
        }
        return actionMessages;
    }

    /**
     * Collects image info from stages of type ImageStage, in stage order.
     */
    public List<ImageInfo> getImageMessage() {
        List<ImageInfo> imageInfos = new LinkedList<>();
        for (int i = 0; i < stages.size(); i++) {
            if (stages.get(i) instanceof ImageStage) {
                imageInfos.add(stages.get(i).getImageInfo());
            }
        }
        return imageInfos;
    }

    /**
     * Collects video info from stages of type VideoStage, in stage order.
     */
    public List<VideoInfo> getVideoMessage() {
        List<VideoInfo> videoInfos = new LinkedList<>();
        for (int i = 0; i < stages.size(); i++) {
            if (stages.get(i) instanceof VideoStage) {
                videoInfos.add(stages.get(i).getVideoInfo());
            }
        }
        return videoInfos;
    }

    /**
     * One entry per music stage, in list order.
     */
    public List<MusicInfo> getMusicMessage() {
        List<MusicInfo> musicInfos = new LinkedList<>();
        for (int i = 0; i < musicStages.size(); i++) {
            musicInfos.add(musicStages.get(i).getMusicInfo());
        }
        return musicInfos;
    }

    @Override
    public LinkedList<AudioInfo> getAudiosInfo() {
        LinkedList<AudioInfo> audios = new LinkedList<>();
        // Returns an empty list before any JSON has been parsed; otherwise stage audio comes
        // before music audio and null entries are skipped.
        if (state != 0) {
            for (int i = 0; i < stages.size(); i++) {
                AudioInfo audio = stages.get(i).getAudioInfo();
                if (audio != null) {
                    audios.add(audio);
                }
            }
            for (int i = 0; i < musicStages.size(); i++) {
                AudioInfo audio = musicStages.get(i).getAudioInfo();
                if (audio != null) {
                    audios.add(audio);
                }
            }
        }
        return audios;
    }

    @Override
    public ExportInfo getExportInfo() {
        // With an empty stage list a fresh ExportInfo is returned. When the first stage is not a
        // video, the first video stage's info is used, but output size, frame rate and sample rate
        // are written into it from the first stage. E.g. stages [image, video]: info from the
        // video, sizes and rates from the image.
        if (stages.size() > 0) {
            ExportInfo exportVideoInfo = null;
            // if the first stage is not a VideoStage, take the export info of the first VideoStage
            if (!"VideoStage".equals(stages.peek().stageName)) {
                for (int i = 0; i < stages.size(); i++) {
                    AbstractStage stage = stages.get(i);
                    if ("VideoStage".equals(stage.stageName)) {
                        exportVideoInfo = stage.getExportInfo();
                        break;
                    }
                }
            }
            // When the first stage is a video, its own info is returned untouched.
            ExportInfo exportInfo = stages.peek().getExportInfo();
            if (exportVideoInfo == null) {
                exportVideoInfo = exportInfo;
            } else {
                exportVideoInfo.videoOutputWidth = exportInfo.videoOutputWidth;
                exportVideoInfo.videoOutputHeight = exportInfo.videoOutputHeight;
                exportVideoInfo.frameRate = exportInfo.frameRate;
                exportVideoInfo.sampleAudioRateInHz = exportInfo.sampleAudioRateInHz;
            }
            return exportVideoInfo;
        }
        return new ExportInfo();
    }

    /**
     * Mutates and returns the stored input JSON: it records the text-layer flag, rebuilds every
     * resource array from the current maps, writes stage and music timings for adaptive timelines,
     * and replaces video_actions with the current action list.
     */
    @Override
    public JSONObject generateFinalEditorResult() throws CodeMessageException {
        try {
            inputJson.put("need_entop_textslayer", needEntopTextsLayer);
        } catch (JSONException e) {
            throw new CodeMessageException(196872,
                    "\u8bb0\u5f55\u914d\u7f6e \u7f6e\u9876\u6587\u6848\u5c42 \u9519\u8bef");
        }
        try {
            JSONObject resJson = inputJson.getJSONObject("resource");
            JSONArray tempAudiosJson = new JSONArray();
            Iterator<Map.Entry<String, MediaEntry>> iteratorAudio = audioResources.entrySet().iterator();
            // Entries whose clone is null are left out of the audio, video and image arrays.
            while (iteratorAudio.hasNext()) {
                MediaEntry res = iteratorAudio.next().getValue();
                Log.e("editor_test", "generateFinalEditorResult: " + res.id);
                JSONObject resJsonClone = null;
                if (res != null) {
                    resJsonClone = res.getJsonClone();
                }
                if (resJsonClone != null) {
                    Log.e("editor_test", "tempAudiosJson.put()");
                    tempAudiosJson.put(resJsonClone);
                }
            }
            resJson.put("audio", tempAudiosJson);

            JSONArray tempVideosJson = new JSONArray();
            Iterator<Map.Entry<String, MediaEntry>> iteratorVideo = videoResources.entrySet().iterator();
            while (iteratorVideo.hasNext()) {
                MediaEntry res = iteratorVideo.next().getValue();
                JSONObject resJsonClone = null;
                if (res != null) {
                    resJsonClone = res.getJsonClone();
                }
                if (resJsonClone != null) {
                    tempVideosJson.put(resJsonClone);
                }
            }
            resJson.put("video", tempVideosJson);

            JSONArray tempImagesJson = new JSONArray();
            Iterator<Map.Entry<String, ImageResource>> iteratorImage = imageResources.entrySet().iterator();
            while (iteratorImage.hasNext()) {
                MediaEntry res = iteratorImage.next().getValue();
                JSONObject resJsonClone = null;
                if (res != null) {
                    resJsonClone = res.getJsonClone();
                }
                if (resJsonClone != null) {
                    tempImagesJson.put(resJsonClone);
                }
            }
            resJson.put("image", tempImagesJson);

            JSONArray tempTextsJson = new JSONArray();
            Iterator<Map.Entry<String, SizedResource>> iteratorText = textResources.entrySet().iterator();
            while (iteratorText.hasNext()) {
                SizedResource res = iteratorText.next().getValue();
                JSONObject resJsonClone = res != null ? res.getJsonClone() : null;
                if (res != null) {
                    tempTextsJson.put(resJsonClone);
                }
            }
            resJson.put("text", tempTextsJson);

            JSONArray tempGifsJson = new JSONArray();
            Iterator<Map.Entry<String, MediaEntry>> iteratorGif = gifResources.entrySet().iterator();
            while (iteratorGif.hasNext()) {
                MediaEntry res = iteratorGif.next().getValue();
                JSONObject resJsonClone = res != null ? res.getJsonClone() : null;
                if (res != null) {
                    tempGifsJson.put(resJsonClone);
                }
            }
            resJson.put("gif", tempGifsJson);

            inputJson.put("resource", resJson);
        } catch (JSONException e) {
            throw new CodeMessageException(196872,
                    "\u751f\u6210\u6700\u7ec8\u914d\u7f6eJson\u89e3\u6790\u51fa\u9519\uff1a\u8d44\u6e90\u914d\u7f6e");
        }
        try {
            JSONArray stagesJson = new JSONArray();
            // Only adaptive timelines write stages and music back; other types keep the stages and
            // music parsed from the input.
            if ("adaptive".equals(timelineType)) {
                long screenStartAt = startAt;
                long screenEndWhen = startAt + length;
                for (AbstractStage stage : stages) {
                    // Effective values combine the stage's own with the global ones, e.g. stage
                    // speed 2 at global 0.5 gives 1.0, and stage degree 270 with global 180 gives
                    // 90.
                    double stageSpeed = (stage instanceof VideoStage) ? ((VideoStage) stage).getSpeed() * speed : speed;
                    int stageDegree = (stage instanceof VideoStage) ? (((VideoStage) stage).getDegree() + degree) % 360 : degree;
                    long stageStartPoint = stage.getAbsoluteStartPoint();
                    long stageEndWhen = stageStartPoint + stage.getAbsoluteLength();
                    if (stage instanceof VideoStage) {
                        stage.setStageClipInfo(((VideoStage) stage).getVideoStartTimestamp(), ((VideoStage) stage).getVideoLength(), stageSpeed, stageDegree);
                    }
                    // keep only the part of the stage inside the timeline range
                    if (stageEndWhen > screenStartAt && stageStartPoint < screenEndWhen) {
                        if (stageStartPoint < screenStartAt) {
                            stageStartPoint = screenStartAt;
                        }
                        if (stageEndWhen > screenEndWhen) {
                            stageEndWhen = screenEndWhen;
                        }
                        stage.setTimeline(stageStartPoint - screenStartAt, stageEndWhen - stageStartPoint);
                        stagesJson.put(stage.getInputJson());
                    }
                }
                inputJson.getJSONObject("timeline").put("stages", stagesJson);
                JSONArray musicsJson = new JSONArray();
                for (MusicStage stage : musicStages) {
                    musicsJson.put(stage.getInputJson());
                }
                inputJson.getJSONObject("timeline").put("music", musicsJson);
            }
        } catch (JSONException e) {
            throw new CodeMessageException(196880,
                    "\u751f\u6210\u6700\u7ec8\u914d\u7f6eJson\u89e3\u6790\u51fa\u9519\uff1a\u821e\u53f0\u914d\u7f6e");
        }
        try {
            JSONArray actionsJson = new JSONArray();
            for (BaseAction action : actions) {
                // Each action's feature state is saved before its input JSON is read, so the
                // written JSON reflects it.
                featureMap.saveCertainFeature(action);
                actionsJson.put(action.getInputJson());
            }
            inputJson.getJSONObject("actions").put("video_actions", actionsJson);
        } catch (JSONException e) {
            throw new CodeMessageException(196872,
                    "\u751f\u6210\u6700\u7ec8\u914d\u7f6eJson\u89e3\u6790\u51fa\u9519\uff1a\u52a8\u6548\u914d\u7f6e");
        }
        return inputJson;
    }

    @Override
    public void setTimelineRange(long start, long end) throws CodeMessageException {
        // Only adaptive timelines accept a range; e.g. start 2000 and end 7000 give startAt 2000
        // and length 5000.
        if (!"adaptive".equals(timelineType)) {
            throw new CodeMessageException(196868,
                    "\u53ea\u6709\u81ea\u9002\u5e94\u65f6\u95f4\u8f74\u53ef\u8fdb\u884c\u8bbe\u7f6e");
        }
        for (AbstractStage stage : stages) {
            if (stage instanceof VideoStage) {
                ((VideoStage) stage).setAbsoluteVideoStartPoint(start);
                ((VideoStage) stage).setAbsoluteVideoLength(end - start);
            }
        }
        if (start < 0L) {
            throw new CodeMessageException(197126,
                    "\u8bbe\u7f6e\u957f\u5ea6\u8d85\u8fc7\u5f53\u524d\u539f\u59cb\u89c6\u9891\u603b\u65f6\u957f");
        }
        startAt = start;
        length = end - start;
    }

    @Override
    public boolean insertVideoStage(JSONObject jsonStage, int position) throws CodeMessageException {
        // Dynamic edits require state 16, 17, 18 or 20. New stages come from parseDynamic, which
        // renames their resources; the active set is then recomputed at the current render time.
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        LinkedList<AbstractStage> newStages = parseDynamic(jsonStage).stages;
        boolean isSuccess = false;
        if (newStages != null) {
            isSuccess = insertStages(newStages, position);
        }
        refreshStages(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean removeVideoStage(int position) throws CodeMessageException {
        // Active stages are recomputed whether or not the removal succeeded.
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        boolean isSuccess = removeStage(position);
        refreshStages(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean switchVideoStage(int position1, int position2) throws CodeMessageException {
        // Actions are refreshed too, because actions based on stages keep absolute times while the
        // swapped stages move.
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        boolean isSuccess = switchStages(position1, position2);
        refreshStages(renderContext.getRenderAbsoluteDur());
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean showCertainStage(int position) throws CodeMessageException {
        // A negative position leaves single-stage mode; stages are reprepared first so the shown
        // stage starts clean.
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        reprepareRendering();
        boolean isSuccess = showStage(position);
        refreshStages(renderContext.getRenderAbsoluteDur());
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean startDynamicMusicAdd(JSONObject jsonMusic) throws CodeMessageException {
        // Works on a copy so rewriting resource ids does not touch the caller's object; when
        // copying fails the original is used. Returns true even when nothing was parsed.
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        try {
            jsonMusic = new JSONObject(jsonMusic.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinkedList<MusicStage> newMusics = parseDynamic(jsonMusic).musicStages;
        if (newMusics != null) {
            addMusicStages(newMusics);
            refreshMusicStageOperationsAt(renderContext.getRenderAbsoluteDur());
        }
        return true;
    }

    @Override
    public boolean startDynamicMusicDel() throws CodeMessageException {
        // Removes every music stage and every audio resource, not only those of music.
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        Log.e("editor_test", "mAudioResource.clear()");
        audioResources.clear();
        stopMusicStages();
        musicStages.clear();
        musicById.clear();
        activeMusicStages.clear();
        return true;
    }

    /**
     * Removes the matching music stage and its audio resource, then recomputes active music at the
     * current render time.
     */
    public boolean startDynamicMusicDel(String musicId) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        removeMusicStage(musicId);
        return true;
    }

    @Override
    public long startDynamicActionAdd(JSONObject jsonTimeline, boolean isTouchAdd) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return -1L;
        }
        try {
            jsonTimeline = new JSONObject(jsonTimeline.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StageBundle bundle = parseDynamic(jsonTimeline);
        LinkedList<AbstractStage> newStages = bundle.stages;
        LinkedList<BaseAction> newActions = bundle.actions;
        if (newStages != null) {
            insertStages(newStages, 0);
            refreshStages(renderContext.getRenderAbsoluteDur());
        }
        if (newActions != null) {
            addTempActions(isTouchAdd, newActions);
        }
        return touchAddStartAt;
    }

    @Override
    public boolean finishDynamicActionAdd() throws CodeMessageException {
        // Skips the state check and saves an undo record before committing the temporary actions.
        if (renderContext == null) {
            return false;
        }
        saveRecord(true);
        return finishTempActionAdd();
    }

    @Override
    public boolean insertAction(JSONObject jsonTimeline, long startAt, long endWhen, boolean isClipFirst) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        saveRecord(true);
        StageBundle bundle = parseDynamic(jsonTimeline);
        LinkedList<AbstractStage> newStages = bundle.stages;
        LinkedList<BaseAction> newActions = bundle.actions;
        boolean isSuccess = false;
        if (newStages != null) {
            isSuccess = insertStages(newStages, 0);
            refreshStages(renderContext.getRenderAbsoluteDur());
        }
        if (newActions != null) {
            if (isClipFirst) {
                clipActions(startAt, endWhen);
            }
            isSuccess = insertActions(newActions, startAt, endWhen);
        }
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean deleteActionsIn(long startAt, long endWhen) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        saveRecord(true);
        boolean isSuccess = clipActions(startAt, endWhen);
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean changeGlobalFilter(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        if (isRecord) {
            saveRecord(true);
        }
        LinkedList<BaseAction> newActions = parseDynamic(jsonTimeline).actions;
        boolean isSuccess = replaceGlobalFilter(newActions.getFirst());
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean changeBeautyFilter(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        if (isRecord) {
            saveRecord(true);
        }
        boolean isSuccess = false;
        if (jsonTimeline != null) {
            LinkedList<BaseAction> newActions = parseDynamic(jsonTimeline).actions;
            isSuccess = replaceBeautyActions(newActions);
        } else {
            isSuccess = replaceBeautyActions(null);
        }
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean changeGlobalWatermark(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException {
        checkOperable();
        if (renderContext == null) {
            return false;
        }
        if (isRecord) {
            saveRecord(true);
        }
        boolean isSuccess = false;
        if (jsonTimeline != null) {
            LinkedList<BaseAction> newActions = parseDynamic(jsonTimeline).actions;
            isSuccess = replaceWatermark(newActions.getFirst());
        } else {
            isSuccess = replaceWatermark(null);
        }
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public boolean updateTextTexture(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException {
        if (renderContext == null) {
            return false;
        }
        if (isRecord) {
            saveRecord(true);
        }
        boolean isSuccess = false;
        if (jsonTimeline != null) {
            LinkedList<BaseAction> newActions = parseDynamicInput(jsonTimeline, true).actions;
            isSuccess = replaceTextLayer(newActions.getFirst());
        } else {
            isSuccess = replaceTextLayer(null);
        }
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    public boolean updateGifTexture(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException {
        // Replaces every gif mark with the parsed actions, or removes them all when the JSON is
        // null.
        if (renderContext == null) {
            return false;
        }
        boolean isSuccess = false;
        if (jsonTimeline != null) {
            LinkedList<BaseAction> newActions = parseDynamicInput(jsonTimeline, false).actions;
            isSuccess = replaceGifActions(newActions);
        } else {
            isSuccess = replaceGifActions(null);
        }
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return isSuccess;
    }

    @Override
    public void updateFeatureParams(String map, String value) {
        // Forwards the map and value to the feature manager for each action in list order.
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            if (featureMap != null && action != null) {
                featureMap.updateCertainFeature(action, map, value);
            }
        }
    }

    @Override
    public void generateRecord(boolean isMain) throws CodeMessageException {
        saveRecord(isMain);
    }

    @Override
    public boolean abuseRecord(int count, boolean isMain) {
        return undoRecords(count, isMain);
    }

    @Override
    public boolean revertEditActionWithCount(int count, boolean isMain) throws CodeMessageException {
        return revertRecords(count, isMain);
    }

    @Override
    public boolean restoreRevertAction(int count) {
        return restoreRecord(count);
    }

    @Override
    public void clearMarkRecords(int revertSwitch) {
        clearRecords(revertSwitch);
    }

    @Override
    public void parseJson(JSONObject inputJson, String id) throws Exception {
        int tempState = state;
        lockOperation(0);
        try {
            checkState("Json\u5fc5\u987b\u5728\u6ca1\u6709\u4efb\u4f55\u64cd\u4f5c\u4e4b\u524d\u624d\u80fd\u8fdb\u884c\u89e3\u6790",
                    new int[]{0});
            state = 1;
            JSONObject copyInputJson = new JSONObject(inputJson.toString());
            parseEntopFlag(copyInputJson);
            checkVersion(copyInputJson);
            parseResources(copyInputJson);
            parseTimeline(copyInputJson);
            parseActions(copyInputJson);
            this.inputJson = copyInputJson;
        } catch (Exception e) {
            state = tempState;
            unlock();
            throw e;
        }
        state = 2;
        unlock();
        sendJsonMessage(id);
    }

    private void parseEntopFlag(JSONObject json) throws Exception {
        // Defaults to true when the key is absent.
        needEntopTextsLayer = JsonUtil.getParameterFromJson(json, "need_entop_textslayer", true);
    }

    private void checkVersion(JSONObject json) throws Exception {
        // A missing key gives the default version; a part that is not a number makes
        // Integer.valueOf throw NumberFormatException.
        jsonVersion = JsonUtil.getParameterFromJson(json, "json_version", "0.0.0.0");
        String[] ints = jsonVersion.split("\\.");
        if (ints.length != 4) {
            throw new CodeMessageException(196865,
                    "Version\u683c\u5f0f\u4e0d\u5408\u6cd5\uff1aversion\u957f\u5ea6\u4e0d\u662f4\u4f4d");
        }
        // Parts are compared from the first: a greater part accepts at once, a smaller one throws,
        // an equal one moves on to the next part.
        for (int i = 0; i < 4; i++) {
            int ver = Integer.valueOf(ints[i]);
            if (ver > minVersion[i]) {
                break;
            }
            if (ver != minVersion[i]) {
                throw new CodeMessageException(196866, "Version\u5c0f\u4e8e\u6700\u4f4e\u652f\u6301\u7248\u672c");
            }
        }
    }

    private void parseResources(JSONObject json) throws Exception {
        // A missing "resource" object makes getJSONObject throw, which aborts parseJson.
        JSONObject resourceJson = json.getJSONObject("resource");

        JSONArray videosJson = JsonUtil.getParameterFromJson(resourceJson, "video", new JSONArray());
        if (videosJson == null) {
            videosJson = new JSONArray();
        }
        for (int i = 0; i < videosJson.length(); i++) {
            JSONObject videoJson = videosJson.getJSONObject(i);
            MediaEntry video = new MediaEntry(videoJson);
            videoResources.put(video.id, video);
            // Ids starting with '#' are not registered with the resource manager; text resources
            // are always registered.
            if (!video.id.startsWith("#")) {
                ResourceManager.getInstance().registerVideo(videoJson);
            }
        }

        JSONArray imagesJson = JsonUtil.getParameterFromJson(resourceJson, "image", new JSONArray());
        if (imagesJson == null) {
            imagesJson = new JSONArray();
        }
        for (int i = 0; i < imagesJson.length(); i++) {
            JSONObject imageJson = imagesJson.getJSONObject(i);
            ImageResource image = new ImageResource(imageJson);
            imageResources.put(image.id, image);
            if (!image.id.startsWith("#")) {
                ResourceManager.getInstance().registerImage(imageJson);
            }
        }

        JSONArray textsJson = JsonUtil.getParameterFromJson(resourceJson, "text", new JSONArray());
        if (textsJson == null) {
            textsJson = new JSONArray();
        }
        for (int i = 0; i < textsJson.length(); i++) {
            JSONObject textJson = textsJson.getJSONObject(i);
            SizedResource text = new SizedResource(textJson);
            textResources.put(text.id, text);
            ResourceManager.getInstance().registerText(textJson);
        }

        JSONArray audiosJson = JsonUtil.getParameterFromJson(resourceJson, "audio", new JSONArray());
        if (audiosJson == null) {
            audiosJson = new JSONArray();
        }
        for (int i = 0; i < audiosJson.length(); i++) {
            JSONObject audioJson = audiosJson.getJSONObject(i);
            MediaEntry audio = new MediaEntry(audioJson);
            audioResources.put(audio.id, audio);
            Log.e("editor_test", "parseResource: " + audio.id);
            if (!audio.id.startsWith("#")) {
                ResourceManager.getInstance().registerAudio(audioJson);
            }
        }
    }

    private void parseTimeline(JSONObject json) throws Exception {
        JSONObject timelineJson = json.getJSONObject("timeline");
        timelineType = JsonUtil.getParameterFromJson(timelineJson, "type", "adaptive");
        // Momentary timelines have length 0, circular ones need cycle_length above 0, and any
        // other type is rejected.
        switch (timelineType) {
            case "momentary":
                length = 0L;
                break;
            case "circular":
                cycleLength = JsonUtil.getParameterFromJson(timelineJson, "cycle_length", 0L).longValue();
                if (cycleLength <= 0L) {
                    throw new CodeMessageException(196867, "\u5faa\u73af\u957f\u5ea6\u5fc5\u987b\u5927\u4e8e0");
                }
                break;
            case "adaptive":
                break;
            default:
                throw new CodeMessageException(196868,
                        "type\u975e\u6cd5\uff0ctype\u53ea\u80fd\u662fmomentary\u3001circular\u3001adaptive\u5176\u4e2d\u4e4b\u4e00");
        }
        parseStages(timelineJson);
        parseMusic(timelineJson);
    }

    private void parseStages(JSONObject timelineJson) throws Exception {
        // Clears the previous stages, lays each stage out in array order and fills stagesById. An
        // empty list is an error only for adaptive timelines.
        JSONArray stagesJson = JsonUtil.getParameterFromJson(timelineJson, "stages", new JSONArray());

        stages.clear();
        stagesById.clear();
        length = 0L;
        if ("circular".equals(timelineType)) {
            length = cycleLength;
        }
        if (stagesJson == null || stagesJson.length() < 1) {
            if ("adaptive".equals(timelineType)) {
                throw new CodeMessageException(196869, "Stages\u4e0d\u53ef\u4e3a\u7a7a");
            }
            stagesJson = new JSONArray();
        }
        // Tracks the earliest start; it begins at 0, so only negative starts change it.
        long startAt = 0L;

        for (int i = 0; i < stagesJson.length(); i++) {
            JSONObject stageJson = stagesJson.getJSONObject(i);
            String stageName = JsonUtil.getParameterFromJson(stageJson, "name", "");

            if (TextUtils.isEmpty(stageName)) {
                throw new CodeMessageException(197132, "StageName\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5Json\u3002");
            }

            AbstractStage stage = (AbstractStage) EntityGeneratorProtocol.generateEntity(stageName,
                    new Object[]{stageJson, exporting, outputWidth, outputHeight});
            if (stage == null) {
                throw new CodeMessageException(197134,
                        "\u627e\u4e0d\u5230" + stageName
                        + "\uff0c\u8bf7\u786e\u8ba4\u8be5Stage\u662f\u5426\u5df2\u7ecf\u6ce8\u518c\u3002");
            }
            // A duplicate stageId within one JSON is rejected.
            if (stagesById.get(stage.stageId) != null) {
                throw new CodeMessageException(196870, "StageId\u51b2\u7a81\uff1a" + stage.stageId);
            }

            // The array position becomes the index that stageOrder sorts by.
            stage.index = i;

            if (!autoOutputSize) {
                stage.setOutputSize(outputWidth, outputHeight);
            }

            // In a momentary timeline every stage spans from 0 with length 1.
            if ("momentary".equals(timelineType)) {
                stage.setAbsoluteStartPoint(0L);
                stage.setAbsoluteLength(1L);
            } else {
                // The first stage of an adaptive timeline must be placed on the timeline itself.
                if ("adaptive".equals(timelineType) && i == 0 && !"timeline".equals(stage.base)) {
                    throw new CodeMessageException(196871,
                            "Adaptive\u7c7b\u578b\u7684Timeline\u7684\u7b2c\u4e00\u4e2aStage\u7684\u53c2\u8003\u7cfb\u5fc5\u987b\u4e3atimeline");
                }
                if ("timeline".equals(stage.base)) {
                    if ("circular".equals(timelineType)) {
                        // Circular stages lay out against the whole cycle, so percentages and
                        // from_end work.
                        layoutStage(0L, length, stage);
                    } else if ("adaptive".equals(timelineType)) {
                        if (stage.isStartPointPercentage) {
                            throw new CodeMessageException(196871,
                                    "\u5728Adaptive\u7c7b\u578b\u7684Timeline\u4e2d\uff0c\u57fa\u4e8etimeline\u4e3a\u53c2\u8003\u7cfb\u7684Stage\u7684start_point\u4e0d\u53ef\u4ee5\u662f\u767e\u5206\u6bd4\u5f62\u5f0f\uff0c\u56e0\u4e3a\u6b64\u65f6Timeline\u7684\u603b\u957f\u5ea6\u8fd8\u672a\u5f62\u6210\u3002");
                        }
                        if (stage.fromEnd) {
                            throw new CodeMessageException(196871,
                                    "\u5728Adaptive\u7c7b\u578b\u7684Timeline\u4e2d\uff0c\u57fa\u4e8etimeline\u4e3a\u53c2\u8003\u7cfb\u7684Stage\u7684from_end\u4e0d\u53ef\u4ee5\u4e3atrue\uff0c\u56e0\u4e3a\u6b64\u65f6Timeline\u7684\u603b\u957f\u5ea6\u8fd8\u672a\u5f62\u6210\u3002");
                        }
                        // Adaptive timeline stages take start_point and length literally, because
                        // the total length is only known after all stages.
                        stage.setAbsoluteStartPoint((long) stage.startPoint);
                        stage.setAbsoluteLength((long) stage.length);
                    }
                } else if ("stage".equals(stage.base)) {
                    // A stage base can only name a stage already parsed, since stagesById holds
                    // only earlier entries.
                    AbstractStage baseStage = stagesById.get(stage.baseInfo);
                    if (baseStage == null) {
                        throw new CodeMessageException(196871,
                                "\u627e\u4e0d\u5230Stage" + stage.stageId + "\u7684\u53c2\u8003\u7cfb\uff08"
                                + stage.base + ":" + stage.baseInfo + "\uff09");
                    }
                    layoutStage(baseStage.absoluteStartPoint, baseStage.absoluteLength, stage);
                }
            }
            stages.add(stage);
            stagesById.put(stage.stageId, stage);
            if (stage.absoluteStartPoint < startAt) {
                startAt = stage.absoluteStartPoint;
            }
        }
        // shift everything so that no stage starts before 0
        if (startAt < 0L) {
            // E.g. an earliest start of -300 moves every stage 300 later.
            for (AbstractStage stage : stages) {
                stage.setAbsoluteStartPoint(stage.absoluteStartPoint - startAt);
            }
        }
        if ("circular".equals(timelineType)) {
            // Circular stages are cut at the cycle end, e.g. cycle 10000 and a stage at 8000 with
            // length 5000 get length 2000.
            for (AbstractStage stage : stages) {
                if (stage.absoluteStartPoint + stage.absoluteLength > length) {
                    stage.setAbsoluteLength(length - stage.absoluteStartPoint);
                }
            }
        } else if ("adaptive".equals(timelineType)) {
            // The adaptive length is the latest stage end, e.g. stages ending at 4000 and 9000
            // give length 9000.
            this.startAt = 0L;
            for (AbstractStage stage : stages) {
                long endWhen = stage.absoluteStartPoint + stage.absoluteLength;
                if (endWhen > length) {
                    length = endWhen;
                }
            }
        }
    }

    private void parseMusic(JSONObject timelineJson) throws Exception {
        // Music stages take start_point and length literally and must have unique ids.
        JSONArray musicsJson = JsonUtil.getParameterFromJson(timelineJson, "music", new JSONArray());

        musicStages.clear();
        musicById.clear();
        for (int i = 0; i < musicsJson.length(); i++) {
            JSONObject musicJson = musicsJson.getJSONObject(i);
            MusicStage music = new MusicStage(musicJson);
            music.setAbsoluteStartPoint((long) music.startPoint);
            music.setAbsoluteLength((long) music.length);
            if (musicById.get(music.stageId) != null) {
                throw new CodeMessageException(196870, "MusicId\u51b2\u7a81\uff1a" + music.stageId);
            }
            musicStages.add(music);
            musicById.put(music.stageId, music);
        }
    }

    private void parseActions(JSONObject json) throws Exception {
        JSONObject actionsJson = json.getJSONObject("actions");

        // The benchmark layer always goes in first, so video actions from the JSON follow it.
        actions.clear();
        addBenchmarkAction();

        // Video Actions
        parseVideoActions(actionsJson);

        // Audio Actions
        parseVolumeActions(actionsJson);
    }

    private void addBenchmarkAction() throws CodeMessageException {
        // Builds an OpenGLAction with id benchmark covering the whole length and puts it at index
        // 0 in its own slot. Any failure is wrapped in one CodeMessageException, and a null result
        // from the generator adds nothing.
        try {
            JSONObject benchmarkJson = new JSONObject();
            benchmarkJson.put("name", "OpenGLAction");
            benchmarkJson.put("id", "benchmark");
            JSONObject timelineJson = new JSONObject();
            timelineJson.put("base", "timeline");
            timelineJson.put("from_end", false);
            timelineJson.put("start_point", "0");
            timelineJson.put("length", "100%");
            benchmarkJson.put("timeline", timelineJson);

            BaseAction benchMark = (BaseAction) EntityGeneratorProtocol.generateEntity("OpenGLAction",
                    new Object[]{benchmarkJson});
            if (benchMark != null) {
                benchMark.setActionIdJson("benchmark");
                benchMark.setAbsoluteStartPoint(0L);
                // Uses length, so parseTimeline must already have run.
                benchMark.setAbsoluteLength(length);
                benchMark.setTimeline(0L, length);
                benchMark.onInitialized();
                benchMark.attachCacheManager(cachePools);
                getActionSlot(benchMark, "benchmark").putAction("benchmark", benchMark);
                actions.add(0, benchMark);
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u57fa\u51c6\u5c42\u521d\u59cb\u5316\u5931\u8d25");
        }
    }

    private void parseVideoActions(JSONObject actionsJson) throws Exception {
        JSONArray actionsArray;
        try {
            actionsArray = actionsJson.getJSONArray("video_actions");
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u89e3\u6790\u89c6\u9891actions\u51fa\u9519");
        }
        if (actionsArray == null) {
            throw new CodeMessageException(196873, "\u627e\u4e0d\u5230actions");
        }

        for (int i = 0; i < actionsArray.length(); i++) {
            JSONObject actionJson = actionsArray.getJSONObject(i);
            String counter = "";
            String actionName = JsonUtil.getParameterFromJson(actionJson, "name", "");
            // Uses the JSON position, e.g. a FaceDetectorAction at position 3 becomes "beauty3".
            for (String beautyName : beautyActionNames) {
                if (actionName.equals(beautyName)) {
                    actionJson.put("id", "beauty" + i);
                }
            }
            // The beauty check above runs before the empty-name check.
            if (TextUtils.isEmpty(actionName)) {
                throw new CodeMessageException(196874, "ActionName\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5Json\u3002");
            }
            BaseAction action = (BaseAction) EntityGeneratorProtocol.generateEntity(actionName,
                    new Object[]{actionJson});
            if (action == null) {
                throw new CodeMessageException(196877,
                        "\u627e\u4e0d\u5230" + actionName
                        + "\uff0c\u8bf7\u786e\u8ba4\u8be5Action\u662f\u5426\u5df2\u7ecf\u6ce8\u518c\u3002");
            }
            String actionId = action.getActionId();

            // Only the entry at position 0 can take over the benchmark, when it is an OpenGLAction
            // or carries the id benchmark; replaceGlobalFilter builds a fresh clone from it.
            boolean isGlobalFilter = (i == 0) && ("OpenGLAction".equals(actionName));
            boolean isBenchmark = (i == 0) && ("benchmark".equals(actionId));

            if (isGlobalFilter || isBenchmark) {
                replaceGlobalFilter(action);
            } else {
                // actionSlots also holds benchmark, so a later action with that id is a conflict.
                if (actionSlots.get(actionId) != null) {
                    throw new CodeMessageException(196876,
                            "ActionId\u51b2\u7a81\uff1a" + action.getActionName() + "@" + actionId);
                }
                action.setIndex(i);
                // Momentary actions span from 0 with length 1; timeline-based ones use the whole
                // length, stage-based ones the named stage's window, and action-based ones an
                // action parsed earlier.
                if ("momentary".equals(timelineType)) {
                    action.setAbsoluteStartPoint(0L);
                    action.setAbsoluteLength(1L);
                } else if ("timeline".equals(action.getBase())) {
                    layoutAction(0L, length, action);
                } else if ("stage".equals(action.getBase())) {
                    AbstractStage baseStage = stagesById.get(action.getBaseInfo());
                    if (baseStage == null) {
                        throw new CodeMessageException(196875,
                                "\u627e\u4e0d\u5230" + action.getActionName() + actionId
                                + "\u7684\u53c2\u8003\u7cfb\uff08" + action.getBase() + ":" + action.getBaseInfo()
                                + "\uff09");
                    }
                    layoutAction(baseStage.absoluteStartPoint, baseStage.absoluteLength, action);
                } else if ("action".equals(action.getBase())) {
                    String baseActionId = action.getBaseInfo();
                    FrameBufferBundle bundleOfBaseAction = actionSlots.get(baseActionId);
                    if (bundleOfBaseAction == null || bundleOfBaseAction.getAction(baseActionId) == null) {
                        throw new CodeMessageException(196875,
                                "\u627e\u4e0d\u5230" + action.getActionName() + actionId
                                + "\u7684\u53c2\u8003\u7cfb\uff08" + action.getBase() + ":" + action.getBaseInfo()
                                + "\uff09");
                    }
                    BaseAction baseAction = bundleOfBaseAction.getAction(baseActionId);
                    layoutAction(baseAction.getAbsoluteStartPoint(), baseAction.getAbsoluteLength(), action);
                }
                // keep the id counter ahead of ids already used in the json
                if (actionId.contains("insert")) {
                    // substring(6) drops "insert" and substring(5) drops "clone", e.g. "insert7"
                    // gives "7" and sets the counter to 8. The counter follows the last such id in
                    // array order, so insert7 then clone2 leaves 3.
                    counter = actionId.substring(6);
                } else if (actionId.contains("clone")) {
                    counter = actionId.substring(5);
                }
                if (!TextUtils.isEmpty(counter) && TextUtils.isDigitsOnly(counter)) {
                    actionIdCounter = Integer.parseInt(counter) + 1;
                }
                actions.add(action);
                // The slot is registered before onInitialized and cache attachment run.
                getActionSlot(action, actionId).putAction(actionId, action);
                action.onInitialized();
                action.attachCacheManager(cachePools);
            }
        }
        // The benchmark added earlier counts toward this size.
        if (actions.size() < 1) {
            throw new CodeMessageException(196878, "Action\u4e0d\u80fd\u4e3a\u7a7a");
        }
    }

    private void parseVolumeActions(JSONObject actionsJson) throws Exception {
        // Rebuilds the audio actions; ids must be unique among them.
        JSONArray audioActionsArray = JsonUtil.getParameterFromJson(actionsJson, "audio_actions", new JSONArray());
        volumeActions.clear();
        volumeActionsById.clear();
        for (int i = 0; i < audioActionsArray.length(); i++) {
            JSONObject volumeActionJson = audioActionsArray.getJSONObject(i);
            VolumeAction volumeAction = new VolumeAction(volumeActionJson);
            volumeActions.add(volumeAction);
            if (volumeActionsById.get(volumeAction.getActionId()) != null) {
                throw new CodeMessageException(196876,
                        "ActionId\u51b2\u7a81\uff1a" + volumeAction.getActionName() + "@" + volumeAction.getActionId());
            }
            volumeActionsById.put(volumeAction.getActionId(), volumeAction);
            volumeAction.onInitialized();
            volumeAction.attachCacheManager(cachePools);
        }
    }

    private void layoutStage(long baseStart, long baseLength, AbstractStage stage) {
        // Length is filled only when still 0, as a share of the base length or literally. E.g.
        // base start 2000, base length 8000 and length 50% give 4000.
        if (stage.absoluteLength == 0L) {
            if (stage.isLengthPercentage) {
                stage.setAbsoluteLength((long) (baseLength * stage.length / 100.0));
            } else {
                stage.setAbsoluteLength((long) stage.length);
            }
        }
        if (stage.isStartPointPercentage) {
            // A percentage start counts from the base end when fromEnd is set, e.g. 25% from the
            // end of base 2000 plus 8000 gives 2000 + 6000 = 8000.
            stage.setAbsoluteStartPoint(baseStart
                    + (long) (baseLength * (stage.fromEnd ? 1.0 - stage.startPoint / 100.0 : stage.startPoint / 100.0)));
        } else {
            // A literal start from the end subtracts from the base length, e.g. 1000 on base 2000
            // plus 8000 gives 9000.
            stage.setAbsoluteStartPoint(baseStart + (long) (stage.fromEnd ? baseLength - stage.startPoint : stage.startPoint));
        }
    }

    private void layoutAction(long baseStart, long baseLength, BaseAction action) {
        // Unlike layoutStage, the length is always recomputed, e.g. 10% of base length 6000 gives
        // 600.
        if (action.isLengthPercentage()) {
            action.setAbsoluteLength((long) (baseLength * action.getLength() / 100.0));
        } else {
            action.setAbsoluteLength((long) action.getLength());
        }
        if (action.isStartPointPercentage()) {
            action.setAbsoluteStartPoint(baseStart + (long) (baseLength
                    * (action.isFromEnd() ? 1.0 - action.getStartPoint() / 100.0 : action.getStartPoint() / 100.0)));
        } else {
            action.setAbsoluteStartPoint(baseStart
                    + (long) (action.isFromEnd() ? baseLength - action.getStartPoint() : action.getStartPoint()));
        }
    }

    //==========================================load  Resource==========================================

    @Override
    public boolean needLoadResource() {
        // Reports true when resources are marked dirty or any image or text lacks a texture with
        // id above 0; loadResource then fills them in.
        if (resourceChanged) {
            return true;
        }
        synchronized (imageResources) {
            for (Map.Entry<String, ImageResource> entry : imageResources.entrySet()) {
                String key = entry.getKey();
                MediaEntry entry1 = entry.getValue();
                // resources whose key starts with '#' come from the preloaded resource table
                if (key.startsWith("#")) {
                    entry1 = ResourceManager.getInstance().getImage(key);
                }
                if (entry1 != null) {
                    TextureBundle bundle = renderContext.getTexture("image", entry1.id);
                    if (bundle == null || bundle.textureId <= 0) {
                        return true;
                    }
                }
            }
        }
        for (Map.Entry<String, SizedResource> entry : textResources.entrySet()) {
            String key = entry.getKey();
            SizedResource entry1 = ResourceManager.getInstance().getText(key);
            TextureBundle bundle = renderContext.getTexture("text", entry1.id);
            if (bundle == null || bundle.textureId <= 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void loadResource() throws Exception {
        // The GLES20 calls here need a GL context current on the calling thread. Images are loaded
        // only when missing, while every text texture is deleted and rebuilt.
        resourceChanged = false;

        synchronized (imageResources) {
            for (Map.Entry<String, ImageResource> entry : imageResources.entrySet()) {
                String key = entry.getKey();
                ImageResource entry1 = entry.getValue();
                // resources whose key starts with '#' come from the preloaded resource table
                if (key.startsWith("#")) {
                    entry1 = ResourceManager.getInstance().getImage(key);
                }
                if (entry1 != null) {
                    TextureBundle bundle = renderContext.getTexture("image", entry1.id);
                    if (bundle == null || bundle.textureId <= 0) {
                        // Resources of type "lut" go through the LUT loader, others load as plain
                        // textures on unit 0.
                        if ("lut".equals(entry1.type)) {
                            bundle = TextureBundleUtil.loadLutTexture(entry1.path);
                        } else {
                            bundle = TextureBundleUtil.loadTexture(entry1.path, GLES20.GL_TEXTURE0);
                        }
                        Log.e("editor", "\u52a0\u8f7d\u56fe\u7247\u8d44\u6e90loadResource- value.id:"
                                + entry1.id + "     tbId:" + bundle.textureId);
                        helper.setTexture(renderContext, "image", entry1.id, bundle);
                    }
                }
            }
        }
        for (Map.Entry<String, SizedResource> entry : textResources.entrySet()) {
            String key = entry.getKey();
            SizedResource entry1 = ResourceManager.getInstance().getText(key);
            TextureBundle bundle = renderContext.getTexture("text", entry1.id);
            if (bundle != null && bundle.textureId > 0) {
                GLES20.glDeleteTextures(1, new int[]{bundle.textureId}, 0);
            }
            String text = entry1.text;
            int size = entry1.size;
            int width = entry1.width;
            if (entry1.width == 0) {
                // default to the output width seen in the current device orientation
                width = ((deviceOrientation == 0 || deviceOrientation == 180) ? outputWidth : outputHeight);
            }
            bundle = TextureBundleUtil.loadFontTexture(text, size, width, entry1.fontPath);
            helper.setTexture(renderContext, "text", entry1.id, bundle);
        }
    }

    // ============================================ Render  ============================================

    private void stopRendering() {
        // Resets the render clock through helper.stop; in single-stage mode the seek time moves
        // back to that stage's start so playback restarts there.
        helper.stop(renderContext);
        if (stageSeeking) {
            helper.setSeekAbsoluteTime(renderContext, seekStartTime);
        }
    }

    @Override
    public void beforeRender() {
        // Stages and actions detached since the last frame are torn down here, at the start of the
        // next render.
        rendering = true;
        while (removedStages.size() > 0) {
            removedStages.pop().release();
        }
        while (removedActions.size() > 0) {
            removedActions.pop().onRemoved(renderContext);
        }
    }

    @Override
    public void afterRender() {
        // release the segments of the previous render and their audio frames
        for (FrameSegment segment : stageSegments.values()) {
            // Call only after the caller is done with the segments of render, since they are
            // cleared here.
            for (BaseFrame frame : segment.audioQueue) {
                releaser.release(frame);
            }
            segment.clear();
        }
        stageSegments.clear();

        for (int i = 0; i < activeStages.size(); i++) {
            activeStages.get(i).afterRender(renderContext);
        }

        for (FrameSegment segment : musicSegments.values()) {
            for (BaseFrame frame : segment.audioQueue) {
                releaser.release(frame);
            }
            segment.clear();
        }
        musicSegments.clear();

        // Every music stage gets afterRender, not only the active ones.
        for (int i = 0; i < musicStages.size(); i++) {
            musicStages.get(i).afterRender(renderContext);
        }
        rendering = false;
    }

    @Override
    public RenderResult render() {
        // An adaptive timeline with no length returns the previous result unchanged.
        if ("adaptive".equals(timelineType) && length == 0L) {
            return renderResult;
        }

        // State 19 is handled once more here, so stage teardown and onStopped also follow a stop
        // that came from the render thread.
        if (state == 19) {
            stopStages();
            sendStateMessage(21);
            renderResult.resultCode = RenderResult.RESULT_STATE_NOT_RENDERING;
            return renderResult;
        }

        // Only 17, 20 and 21 draw frames; other states only set the result code.
        if (state != 17 && state != 20 && state != 21) {
            renderResult.resultCode = RenderResult.RESULT_STATE_NOT_RENDERING;
            return renderResult;
        }

        boolean isStillInRange = isInRange();
        // Seeking (20) and single-frame (21) ignore the end of range, so they never wrap or
        // finish.
        if (!isStillInRange && state != 20 && state != 21) {
            switch (timelineType) {
                case "circular":
                    // restart the cycle from the current overflow
                    long nextTimeStamp = renderContext.getTimestamp() - cycleLength;
                    circularStartTime += cycleLength;
                    stopStages();
                    sendStateMessage(21);
                    helper.setTimestamp(renderContext, nextTimeStamp);
                    break;
                case "adaptive":
                    // Reaching the end of an adaptive range posts 22 (onFinished) and rewinds the
                    // timestamp; the next render sees 19 and tears stages down.
                    state = 19;
                    renderResult.resultCode = RenderResult.RESULT_LENGTH_EXCEED;
                    stopStages();
                    sendStateMessage(22);
                    helper.setTimestamp(renderContext, 0L);
                    return renderResult;
                default:
                    break;
            }
        }

        // Music is skipped while seeking or in single-frame state.
        boolean batchMusic = renderMusic && state != 20 && state != 21;
        rebuildEventsIfNeeded();
        updateStageEvents();
        if (batchMusic) {
            updateMusicEvents();
        }
        updateActionEvents();
        updateTimestamps();
        updateOutputSize();
        updateInputTexture();
        renderStages();
        renderActions();
        if (batchMusic) {
            renderMusic();
        }
        renderResult.frameSegments = stageSegments;
        renderResult.musicSegments = musicSegments;
        renderResult.renderContext = renderContext;
        renderResult.resultCode = RenderResult.RESULT_SUCCESS;
        // Every successful frame posts 19, which reaches onRendering.
        handler.sendEmptyMessage(19);
        return renderResult;
    }

    private boolean isInRange() {
        // In single-stage mode the time is measured from that stage's start against its length,
        // e.g. start 4000, length 3000, time 6500 gives 2500, which is in range.
        long absoluteTime = renderContext.getRenderAbsoluteDur();
        return (stageSeeking ? absoluteTime - seekStartTime : absoluteTime) < (stageSeeking ? seekStageLength : length);
    }

    private void rebuildEventsIfNeeded() {
        // needsEventRebuild is set by stopStages, so the first frame after a stop rebuilds all
        // events.
        if (needsEventRebuild) {
            buildStageEvents();
            buildMusicEvents();
            buildActionEvents();
            needsEventRebuild = false;
        }
    }

    private void updateStageEvents() {
        // Starts add the stage and attach sound; ends remove it. Afterwards active stages are
        // sorted by index, so the first one is the lowest-indexed stage that is on screen.
        TimeEvent event = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), stageEvents);
        while (event != null) {
            switch (event.kind) {
                case 2:
                    AbstractStage stage = stagesById.get(event.id);
                    activeStages.add(stage);
                    if (stage == null) {
                        return;
                    }
                    stage.onAdded(renderContext);
                    stage.attachSoundTouch(soundTouch);
                    break;
                case 3:
                    for (int i = 0; i < activeStages.size(); i++) {
                        stage = activeStages.get(i);
                        if (stage.stageId.equals(event.id)) {
                            stage.onRemoved(renderContext);
                            activeStages.remove(stage);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            event = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), stageEvents);
        }
        if (activeStages.size() > 1) {
            Collections.sort(activeStages, stageOrder);
        }
    }

    private void updateMusicEvents() {
        // Same as stage events, without sorting.
        TimeEvent musicEvent = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), musicEvents);
        while (musicEvent != null) {
            switch (musicEvent.kind) {
                case 2:
                    MusicStage music = musicById.get(musicEvent.id);
                    activeMusicStages.add(music);
                    if (music == null) {
                        return;
                    }
                    music.onAdded(renderContext);
                    music.attachSoundTouch(soundTouch);
                    break;
                case 3:
                    for (int i = 0; i < activeMusicStages.size(); i++) {
                        music = activeMusicStages.get(i);
                        if (music.stageId.equals(musicEvent.id)) {
                            music.onRemoved(renderContext);
                            activeMusicStages.remove(music);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
            musicEvent = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), musicEvents);
        }
    }

    private void updateActionEvents() {
        // Nothing is consumed during a temporary-action swap. Permanent events run first, then
        // temporary ones, which only ever carry start events.
        if (tempActionUpdating) {
            return;
        }
        TimeEvent actionEvent = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), actionEvents);
        while (actionEvent != null) {
            switch (actionEvent.kind) {
                case 2:
                    FrameBufferBundle bundle = actionSlots.get(actionEvent.id);
                    if (bundle != null) {
                        BaseAction action = bundle.getAction(actionEvent.id);
                        if (action != null) {
                            action.onAdded(renderContext);
                            foregroundActionIds.add(actionEvent.id);
                        }
                    }
                    break;
                case 3:
                    try {
                        bundle = actionSlots.get(actionEvent.id);
                        if (bundle != null) {
                            BaseAction action = bundle.getAction(actionEvent.id);
                            // The id check matters because one bundle can hold several actions.
                            if (action != null && action.getActionId().equals(actionEvent.id)) {
                                foregroundActionIds.remove(actionEvent.id);
                                action.onRemoved(renderContext);
                                Log.e("RFA", "REMOVE: " + actionEvent.id + "  " + action.getActionName());
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        LogUtils.e("TimelineRender", "at refreshForegroundAction norm: " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
            actionEvent = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), actionEvents);
        }
        actionEvent = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), tempActionEvents);
        while (actionEvent != null) {
            switch (actionEvent.kind) {
                case 2:
                    FrameBufferBundle bundle = actionSlots.get(actionEvent.id);
                    if (bundle != null) {
                        BaseAction action = bundle.getAction(actionEvent.id);
                        if (action != null) {
                            action.onAdded(renderContext);
                            foregroundActionIds.add(actionEvent.id);
                        }
                    }
                    break;
                case 3:
                    try {
                        bundle = actionSlots.get(actionEvent.id);
                        if (bundle != null) {
                            BaseAction action = bundle.getAction(actionEvent.id);
                            if (action != null && action.getActionId().equals(actionEvent.id)) {
                                foregroundActionIds.remove(actionEvent.id);
                                action.onRemoved(renderContext);
                                Log.e("RFA", "temp REMOVE: " + actionEvent.id + "  " + action.getActionName());
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        LogUtils.e("TimelineRender", "at refreshForegroundAction temp: " + e.getMessage());
                    }
                    break;
                default:
                    break;
            }
            actionEvent = TimeEvent.pollDue(renderContext.getRenderAbsoluteDur(), tempActionEvents);
        }
    }

    private void updateTimestamps() {
        // E.g. 25 fps gives a frame step of 40 and 30 fps gives 33 after truncation; with no
        // active stage the step stays as it was.
        helper.setLastTimestamp(renderContext, lastRenderTime);
        lastRenderTime = renderContext.getTimestamp();
        // FrameRate
        if (activeStages.size() > 0) {
            AbstractStage stage = activeStages.get(0);
            if (stage != null) {
                frameRate = stage.getFrameRate();
                helper.setDeltaTime(renderContext, (long) (1000.0 / frameRate));
                helper.addToNextTimestamp(renderContext, (long) (1000.0 / frameRate));
            }
        }
    }

    private void updateOutputSize() {
        // In auto mode the size follows the first stage's "stage" texture.
        if (!autoOutputSize) {
            applyOutputSize(outputWidth, outputHeight);
        } else if (stages.size() > 0) {
            TextureBundle primaryBundle = renderContext.getTexture("stage", stages.peek().stageId);
            applyOutputSize(primaryBundle.width, primaryBundle.height);
        }
    }

    private void updateInputTexture() {
        // Registers under type input whatever default texture the context holds at this point. In
        // auto mode this size only applies while outputSizeDirty is still set, which
        // updateOutputSize has usually just cleared.
        TextureBundle inputBundle = renderContext.getDefaultTexture();
        helper.setTexture(renderContext, "input", "", inputBundle);
        if (autoOutputSize && inputBundle.width > 0 && inputBundle.height > 0) {
            applyOutputSize(inputBundle.width, inputBundle.height);
        }
    }

    private void renderStages() {
        // Each stage renders knowing its position and the count; the first active stage's output
        // then becomes the default texture for the action chain.
        helper.setStageSize(renderContext, activeStages.size());
        stageSegments.clear();
        for (int i = 0; i < activeStages.size(); i++) {
            AbstractStage stage = activeStages.get(i);
            helper.setStageIndex(renderContext, i);
            FrameSegment segment = stage.render(renderContext);
            if (segment != null) {
                stageSegments.put(stage.stageId, segment);
            }
        }
        if (activeStages.size() > 0) {
            String stageId = activeStages.peek().stageId;
            TextureBundle output = renderContext.getTexture("stage", stageId);
            // keep showing the last texture while the first stage has no frame yet
            if (renderContext.getDefaultTexture() != null && lastDefaultTexture != null && output.textureId == -1) {
                helper.setDefaultTexture(renderContext, lastDefaultTexture);
            } else {
                helper.setDefaultTexture(renderContext, output);
                lastDefaultTexture = output;
            }
        }
    }

    private void applyOutputSize(int width, int height) {
        // Only the first call after the size was marked dirty writes it.
        if (outputSizeDirty) {
            helper.setOutputWidth(renderContext, width);
            helper.setOutputHeight(renderContext, height);
            outputSizeDirty = false;
        }
    }

    @SuppressWarnings("unchecked")
    private void renderActions() {
        // Iterates a clone so event handling that changes the foreground list does not disturb
        // this pass.
        List<String> doodleActionIds = (LinkedList<String>) foregroundActionIds.clone();

        List<String> textLayerId = new ArrayList<>();
        List<String> watermarkId = new ArrayList<>();
        renderResult.fbo = 0;
        helper.setActionSize(renderContext, doodleActionIds.size());
        try {
            renderAction("benchmark");
            // text layers and gif marks are drawn after the other actions, watermarks last
            for (String id : doodleActionIds) {
                if (id.contains("text_layer")) {
                    if (needEntopTextsLayer) {
                        textLayerId.add(id);
                    } else {
                        // With the flag off, text layers draw in list order among the other
                        // actions.
                        renderAction(id);
                    }
                } else if (id.contains("watermark")) {
                    watermarkId.add(id);
                } else if (id.contains("gifmark")) {
                    textLayerId.add(id);
                } else {
                    if (!TextUtils.equals(id, "benchmark")) {
                        renderAction(id);
                    }
                }
            }
            for (String id : textLayerId) {
                renderAction(id);
            }
            for (String id : watermarkId) {
                renderAction(id);
            }
        } catch (ConcurrentModificationException e) {
            LogUtils.e("TimelineRender", "at renderActions: " + e.getMessage());
        } finally {
            textLayerId.clear();
            doodleActionIds.clear();
        }
    }

    private void renderAction(String id) {
        FrameBufferBundle actionSlot = actionSlots.get(id);
        if (actionSlot == null) {
            return;
        }
        BaseAction action = actionSlot.getAction(id);
        if (action == null) {
            return;
        }
        // Actions reached without a start event, such as benchmark, are added on first draw.
        if (!action.isAlreadyAdded()) {
            action.onAdded(renderContext);
        }
        action.beforeRender(renderContext);
        if (!action.isFrameBufferSelf()) {
            // The slot's buffer is sized to the current output size; actions that own a frame
            // buffer supply their own texture and buffer id instead.
            actionSlot.allocateFbo(renderContext.getOutputWidth(), renderContext.getOutputHeight());
            action.onRender(renderContext);
            TextureBundle bundle = actionSlot.getTextureBundle();
            helper.setDefaultTexture(renderContext, bundle);
            helper.setTexture(renderContext, "action", action.getActionId(), bundle);
            renderResult.fbo = actionSlot.getFboId();
            actionSlot.unbindFrameBuffer();
        } else {
            action.onRender(renderContext);
            TextureBundle bundle = action.getFrameBufferTextureBundle();
            helper.setDefaultTexture(renderContext, bundle);
            helper.setTexture(renderContext, "action", action.getActionId(), bundle);
            renderResult.fbo = action.getSelfFbo();
        }
        action.afterRender(renderContext);
    }

    private void renderMusic() {
        // Only active music stages produce segments.
        musicSegments.clear();
        for (int i = 0; i < activeMusicStages.size(); i++) {
            MusicStage music = activeMusicStages.get(i);
            FrameSegment segment = music.render(renderContext);
            if (segment != null) {
                musicSegments.put(music.stageId, segment);
            }
        }
    }

    private void buildStageEvents() {
        stageEvents.clear();
        for (int i = 0; i < stages.size(); i++) {
            addStageEvents(stages.get(i));
        }
    }

    private void buildMusicEvents() {
        // With music off the old music events are kept.
        if (renderMusic) {
            musicEvents.clear();
            for (int i = 0; i < musicStages.size(); i++) {
                MusicStage music = musicStages.get(i);
                addMusicEvents(music, music.absoluteStartPoint);
            }
        }
    }

    private void buildActionEvents() {
        actionEvents.clear();
        for (int i = 0; i < actions.size(); i++) {
            addActionEvents(actions.get(i));
        }
    }

    private void trimForegroundActions() {
        // global layers stay in the foreground list, everything else is dropped
        try {
            LinkedList<String> reservedList = new LinkedList<>();
            reservedList.add("benchmark");
            Iterator<String> foregroundActionIter = foregroundActionIds.iterator();
            boolean hasWatermark = false, hasTextLayer = false, hasGifmark = false;
            while (foregroundActionIter.hasNext()) {
                String id = foregroundActionIter.next();
                if (id.contains("watermark")) {
                    reservedList.add(id);
                    hasWatermark = true;
                } else if (id.contains("text_layer")) {
                    reservedList.add(id);
                    hasTextLayer = true;
                } else if (id.contains("gifmark")) {
                    reservedList.add(id);
                    hasGifmark = true;
                }
                if (hasWatermark && hasTextLayer && hasGifmark) {
                    break;
                }
            }
            foregroundActionIds.clear();
            foregroundActionIds.addAll(reservedList);
            reservedList.clear();
        } catch (ConcurrentModificationException e) {
            LogUtils.e("TimelineRender", "at resetForegroundActionList: " + e.getMessage());
        }
    }

    private synchronized void refreshStages(long time) {
        // Rebuilds stage events, drops those already passed and recomputes the active set by
        // direct comparison, calling onAdded for newcomers and onRemoved for stages that left. At
        // time 0 or earlier the set is emptied and due events fire again.
        buildStageEvents();
        if (time <= 0L) {
            activeStages.clear();
            updateStageEvents();
            return;
        }
        if (stageEvents.size() > 0) {
            try {
                TimeEvent event = stageEvents.getFirst();
                // Only events strictly before the time are dropped, so one exactly at the time
                // still fires on the next render.
                while (event != null && stageEvents.size() > 0 && time > event.timestamp) {
                    stageEvents.removeFirst();
                    event = stageEvents.getFirst();
                }
            } catch (NoSuchElementException e) {
                // getFirst throws once all events have been dropped
            }
        }
        LinkedList<AbstractStage> aliveStages = new LinkedList<>();
        for (AbstractStage stage : stages) {
            long duration = stage.getAbsoluteLength();
            long startPoint = stage.getAbsoluteStartPoint();
            long endPoint = duration + startPoint;
            boolean isStillInRange = (time >= startPoint && time < endPoint);
            // The stage starting at the timeline start stays active before it begins, and the one
            // ending at the timeline end stays after it, e.g. range 0 to 10000 and time 10050
            // keeps the last stage.
            boolean is1sRest = (startAt == startPoint && time < startPoint);
            boolean isLastFrame = (startAt + length == endPoint && time > endPoint);

            if (isStillInRange || is1sRest || isLastFrame) {
                boolean needAdd = true;
                for (AbstractStage activeStage : activeStages) {
                    if (TextUtils.equals(activeStage.stageId, stage.stageId)) {
                        needAdd = false;
                        break;
                    }
                }
                if (needAdd) {
                    stage.onAdded(renderContext);
                    stage.attachSoundTouch(soundTouch);
                }
                aliveStages.add(stage);
            } else {
                boolean needRemove = false;
                for (AbstractStage activeStage : activeStages) {
                    if (TextUtils.equals(activeStage.stageId, stage.stageId)) {
                        needRemove = true;
                        break;
                    }
                }
                if (needRemove) {
                    stage.onRemoved(renderContext);
                }
            }
        }
        activeStages.clear();
        activeStages.addAll(aliveStages);
    }

    public void refreshMusicStageOperationsAt(long time) {
        // Same approach as refreshStages for music; at time 0 or earlier the active list is
        // emptied and the refresh continues. Music that has not started yet is kept active.
        buildMusicEvents();
        if (time <= 0L) {
            activeMusicStages.clear();
            updateMusicEvents();
        }
        if (musicEvents.size() > 0) {
            try {
                TimeEvent stageEvent = musicEvents.getFirst();
                while (stageEvent != null && musicEvents.size() > 0 && time > stageEvent.timestamp) {
                    musicEvents.removeFirst();
                    stageEvent = musicEvents.getFirst();
                }
            } catch (NoSuchElementException e) {
                // getFirst throws once all events have been dropped
            }
        }
        LinkedList<MusicStage> aliveMusicStages = new LinkedList<>();
        for (MusicStage musicStage : musicStages) {
            long tempLength = musicStage.getAbsoluteLength();
            long tempStartAt = musicStage.getAbsoluteStartPoint();
            long tempEndWhen = tempStartAt + tempLength;

            Log.i("Timeline", "tempLength: " + tempLength);
            Log.i("Timeline", "tempStartAt: " + tempStartAt);
            Log.i("Timeline", "tempEndWhen: " + tempEndWhen);
            Log.i("Timeline", "aimRefreshTime: " + time);
            Log.i("Timeline", "mTimelineStartAt: " + startAt);
            Log.i("Timeline", "mTimelineLength: " + length);
            boolean isStillInRange = (time >= tempStartAt && time < tempEndWhen);
            boolean inTimelineStart = (time < tempStartAt);
            boolean inTimelineEnd = (startAt + length == tempEndWhen) ? ((time < tempEndWhen) ? true :
                    (time == tempEndWhen ? true : false)) : false;

            if (isStillInRange || inTimelineStart) {
                boolean isExist = false;
                for (MusicStage activeMusic : activeMusicStages) {
                    if (TextUtils.equals(activeMusic.stageId, musicStage.stageId)) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    musicStage.onAdded(renderContext);
                    musicStage.attachSoundTouch(soundTouch);
                }
                aliveMusicStages.add(musicStage);
            } else {
                boolean isExist = false;
                for (MusicStage activeMusic : activeMusicStages) {
                    if (TextUtils.equals(activeMusic.stageId, musicStage.stageId)) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {
                    musicStage.onRemoved(renderContext);
                }
            }
        }
        activeMusicStages.clear();
        activeMusicStages.addAll(aliveMusicStages);
    }

    private void addStageEvents(AbstractStage stage) {
        long startAt = stage.getAbsoluteStartPoint();
        long endWhen = startAt + stage.getAbsoluteLength();
        if (stageSeeking) {
            // While a single stage is shown, events are limited to that stage's window. Stages
            // wholly outside it are skipped and overlapping ones are clamped to it. The start is
            // the unscaled seekStartTime, and the end adds seekStageLength/speed to it.
            long startTime = seekStartTime;
            // E.g. seek start 4000, length 3000 and speed 2 give an end of 5500.
            long endTime = (long) (seekStartTime + seekStageLength / speed);
            if (endWhen <= startTime || startAt >= endTime) {
                return;
            }
            if (startAt <= startTime) {
                startAt = startTime;
            }
            if (endWhen >= endTime) {
                endWhen = endTime;
            }
        }

        // Stages with a negative start or nothing after 0 get no events.
        if (startAt >= 0L && endWhen > 0L) {
            TimeEvent event = new TimeEvent();
            event.id = stage.stageId;
            event.timestamp = startAt;
            event.kind = 2;
            TimeEvent.insert(event, stageEvents);
            event = new TimeEvent();
            event.id = stage.stageId;
            event.timestamp = endWhen;
            event.kind = 3;
            TimeEvent.insert(event, stageEvents);
        }
    }

    private void addMusicEvents(AbstractStage music, long startAt) {
        // Music with a negative start or no length gets no events.
        if (music.absoluteStartPoint >= 0L && music.absoluteLength > 0L) {
            addMusicStartEvent(music, startAt);
            addMusicEndEvent(music, startAt + music.absoluteLength);
        }
    }

    private void addMusicStartEvent(AbstractStage music, long startAt) {
        TimeEvent event = new TimeEvent();
        event.id = music.stageId;
        event.timestamp = startAt;
        event.kind = 2;
        TimeEvent.insert(event, musicEvents);
    }

    private void addMusicEndEvent(AbstractStage music, long endWhen) {
        TimeEvent event = new TimeEvent();
        event.id = music.stageId;
        event.timestamp = endWhen;
        event.kind = 3;
        TimeEvent.insert(event, musicEvents);
    }

    private synchronized void refreshActionsAt(long time) {
        // Unlike stage refresh, events at exactly the time are dropped too. Actions that left the
        // range get onRemoved; new ones are only listed, and renderAction adds them lazily.
        buildActionEvents();
        if (actionEvents.size() > 0) {
            try {
                TimeEvent actionEvent = actionEvents.getFirst();
                while (actionEvent != null && actionEvents.size() > 0 && time >= actionEvent.timestamp) {
                    actionEvents.removeFirst();
                    actionEvent = actionEvents.getFirst();
                }
            } catch (NoSuchElementException e) {
                // getFirst throws once all events have been dropped
            }
        }
        LinkedList<String> aliveForegroundActions = new LinkedList<>();
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            String actionId = action.getActionId();
            // Active spans shrink with speed, e.g. length 4000 at speed 2 stays active for 2000
            // after its start.
            long actionLength = (long) (action.getAbsoluteLength() / speed);
            long actionStart = action.getAbsoluteStartPoint();
            boolean isStillInRange = (time >= actionStart && time < (actionLength + actionStart));
            if (isStillInRange) {
                aliveForegroundActions.add(actionId);
            } else {
                boolean needRemove = false;
                Iterator<String> aliveForegroundActionIter = foregroundActionIds.iterator();
                while (aliveForegroundActionIter.hasNext()) {
                    String foregroundActionId = aliveForegroundActionIter.next();
                    if (TextUtils.equals(foregroundActionId, actionId)) {
                        needRemove = true;
                        break;
                    }
                }
                if (needRemove) {
                    FrameBufferBundle actionSlot = actionSlots.get(actionId);
                    if (actionSlot != null) {
                        BaseAction target = actionSlot.getAction(actionId);
                        if (target != null && target.getActionId().equals(actionId)) {
                            target.onRemoved(renderContext);
                        }
                    }
                }
            }
        }
        foregroundActionIds.clear();
        foregroundActionIds.addAll(aliveForegroundActions);
    }

    private void addActionEvents(BaseAction action) {
        // A loop cycle of -1 means one window from start to start plus length over speed.
        // Otherwise round(length over cycle) windows each start loopStart after a cycle start and
        // are cut at the end. E.g. start 1000, length 10000, cycle 3000, loopStart 500, loopLength
        // 1000 give 1500-2500, 4500-5500 and 7500-8500.
        long loopCycle = action.getLoopCycle();
        long startAt = action.getAbsoluteStartPoint();
        long length = action.getAbsoluteLength();
        float floatLength = length;
        long endWhen = (long) (startAt + floatLength / speed);
        if (startAt < 0L || length <= 0L) {
            return;
        }
        if (loopCycle == -1L) {
            TimeEvent timeEvent = new TimeEvent();
            timeEvent.id = action.getActionId();
            timeEvent.timestamp = startAt;
            timeEvent.kind = 2;
            TimeEvent.insert(timeEvent, actionEvents);
            TimeEvent endEvent = new TimeEvent();
            endEvent.id = action.getActionId();
            endEvent.timestamp = endWhen;
            endEvent.kind = 3;
            TimeEvent.insert(endEvent, actionEvents);
        } else {
            long activeTs = action.getLoopStart();
            long activeWn = action.getLoopLength();
            int cycles = Math.round(floatLength / (loopCycle * 1.0F));
            for (int i = 0; i < cycles; i++) {
                long nowActiveTs = startAt + activeTs + i * loopCycle;
                long nowActiveWn = nowActiveTs + activeWn;
                nowActiveWn = nowActiveWn < endWhen ? nowActiveWn : endWhen;

                TimeEvent timeEvent = new TimeEvent();
                timeEvent.id = action.getActionId();
                timeEvent.timestamp = nowActiveTs;
                timeEvent.kind = 2;
                TimeEvent.insert(timeEvent, actionEvents);
                TimeEvent endEvent = new TimeEvent();
                endEvent.id = action.getActionId();
                endEvent.timestamp = nowActiveWn;
                endEvent.kind = 3;
                TimeEvent.insert(endEvent, actionEvents);
            }
        }
    }

    private synchronized void clearActionEvents() {
        // Removes every non-global action from display and empties the event list; watermark and
        // text_layer match exactly, gif marks by substring.
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            if (action == null) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "benchmark")) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "watermark")) {
                continue;
            }
            if (action.getActionId().contains("gifmark")) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "text_layer")) {
                continue;
            }
            action.onRemoved(renderContext);
        }
        actionEvents.clear();
    }

    private void addTempActionEvent(BaseAction action) {
        // Temporary actions get only a start event; they stay visible until finishTempActionAdd
        // clears them.
        if (action == null) {
            return;
        }
        TimeEvent timeEvent = new TimeEvent();
        timeEvent.id = action.getActionId();
        timeEvent.timestamp = action.getAbsoluteStartPoint();
        timeEvent.kind = 2;
        TimeEvent.insert(timeEvent, tempActionEvents);
    }

    private synchronized void clearTempActions() {
        // Same filter as clearActionEvents, applied to the temporary list.
        for (int i = 0; i < tempActions.size(); i++) {
            BaseAction action = tempActions.get(i);
            if (action == null) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "benchmark")) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "watermark")) {
                continue;
            }
            if (action.getActionId().contains("gifmark")) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "text_layer")) {
                continue;
            }
            action.onRemoved(renderContext);
        }
        tempActionEvents.clear();
    }

    private void setVideoStagesEnabled(boolean enable) {
        AbstractStage stage;
        for (int i = 0; i < stages.size(); i++) {
            stage = stages.get(i);
            if (stage instanceof VideoStage) {
                ((VideoStage) stage).setEnabled(enable);
            }
        }
    }

    private void pauseRendering() {
        // Pauses every stage and music stage, active or not.
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).pausedRender();
        }
        for (int i = 0; i < musicStages.size(); i++) {
            musicStages.get(i).pausedRender();
        }
    }

    private void resumedRender() {
        // Resumes only active stages and music.
        for (int i = 0; i < activeStages.size(); i++) {
            activeStages.get(i).resumedRender();
        }
        for (int i = 0; i < activeMusicStages.size(); i++) {
            activeMusicStages.get(i).resumedRender();
        }
    }

    private void reprepareRendering() {
        // Music first, then stages, with only the first stage given true.
        for (int i = 0; i < musicStages.size(); i++) {
            musicStages.get(i).repreparedRender(false);
        }
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).repreparedRender(i == 0);
        }
    }

    private void reprepareStages() {
        // Only inactive music and stages are reprepared; active ones keep their state.
        for (AbstractStage musicStage : musicStages) {
            boolean isExist = false;
            for (AbstractStage activeMusic : activeMusicStages) {
                if (TextUtils.equals(activeMusic.stageId, musicStage.stageId)) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                musicStage.repreparedRender(false);
            }
        }

        for (AbstractStage curStage : stages) {
            Iterator<AbstractStage> activeStageIter = activeStages.iterator();
            boolean isInactive = true;
            while (activeStageIter.hasNext()) {
                AbstractStage activeStage = activeStageIter.next();
                if (TextUtils.equals(activeStage.stageId, curStage.stageId)) {
                    isInactive = false;
                    break;
                }
            }
            if (isInactive) {
                curStage.repreparedRender(false);
            }
        }
    }

    private void initSeekStages() {
        AbstractStage stage;
        for (int i = 0; i < stages.size(); i++) {
            stage = stages.get(i);
            if (stage instanceof VideoStage) {
                ((VideoStage) stage).enableSeek();
            }
        }
    }

    private void suspendVideoSeek(boolean exceptional, boolean release) {
        AbstractStage stage;
        for (int i = 0; i < stages.size(); i++) {
            stage = stages.get(i);
            if (stage instanceof VideoStage) {
                ((VideoStage) stage).syncSeekThread(exceptional, release);
            }
        }
    }

    private synchronized void seekInternal(long timeInScreen, Runnable callBack) {
        // Clamps the target away from both ends, e.g. range 0 to 10000 and target 9950 become
        // 9990, and a target at 0 becomes stage time 1. Refreshes stages, music and actions in
        // that order, seeks each active stage and music stage, then runs the callback on the
        // calling thread.
        if (length == 0L) {
            return;
        }
        if (timeInScreen >= startAt + length - 100L) {
            timeInScreen = startAt + length - 10L;
        } else if (timeInScreen <= 0L) {
            timeInScreen = 0L;
        }
        long timeInStage = timeInScreen - startAt;
        if (timeInStage >= length - 100L) {
            timeInStage = length - 10L;
        } else if (timeInStage <= 0L) {
            timeInStage = 1L;
        }
        if (helper != null) {
            helper.setSeekAbsoluteTime(renderContext, timeInStage);
            helper.setNextTimestampToSeekTime(renderContext, timeInStage);
        }
        refreshStages(timeInScreen);
        refreshMusicStageOperationsAt(timeInScreen);
        refreshActionsAt(timeInScreen);
        for (AbstractStage targetStage : activeStages) {
            targetStage.seekTo(timeInScreen, null);
        }
        for (MusicStage musicStage : activeMusicStages) {
            musicStage.seekTo(timeInScreen, null);
        }
        if (callBack != null) {
            callBack.run();
        }
    }

    // ============================================ SoundTouch ============================================

    private void initSound() {
        // Picks the highest sample rate among audio infos, or -1 when there are none, and creates
        // the sound processor once with that rate and 2.
        LinkedList<AudioInfo> list = getAudiosInfo();
        int sampleRate = -1;
        if (list != null && list.size() > 0) {
            for (AudioInfo info : list) {
                sampleRate = Math.max(sampleRate, info.sampleRate);
            }
        }
        if (soundTouch == null) {
            try {
                soundTouch = (ISoundTouch) EntityGeneratorProtocol.generateEntity("SoundTouch",
                        new Object[]{sampleRate, 2});
            } catch (Exception e) {
                soundTouch = null;
            }
        }
        // Pushes the stored speed, volumes and display mode to the stages parsed since.
        applySpeed(speed);
        applyVideoVolume(videoVolume);
        applyMusicVolume(musicVolume);
        applyDisplayMode(displayMode);
    }

    private void applySpeed(float speed) {
        if (stages.size() > 0) {
            for (AbstractStage stage : stages) {
                stage.setCurrentSpeed(speed);
            }
        }
        if (musicStages.size() > 0) {
            for (AbstractStage stage : musicStages) {
                stage.setCurrentSpeed(speed);
            }
        }
    }

    private void applyVideoVolume(float volume) {
        if (stages.size() > 0) {
            for (AbstractStage stage : stages) {
                stage.setCurrentVolume(volume);
            }
        }
    }

    private void applyMusicVolume(float volume) {
        if (musicStages.size() > 0) {
            for (AbstractStage stage : musicStages) {
                // Only music stages with the id "music" receive the music volume.
                if ("music".equals(stage.stageId)) {
                    stage.setCurrentVolume(volume);
                }
            }
        }
    }

    private void applyDegree(int degree) {
        if (stages.size() > 0) {
            for (AbstractStage stage : stages) {
                stage.setCurrentDegree(degree);
            }
        }
    }

    private void applyDisplayMode(int mode) {
        if (stages.size() > 0) {
            for (AbstractStage stage : stages) {
                stage.setDisplayMode(mode);
            }
        }
    }

    // ============================================ Others ============================================

    private void releaseTextures() {
        // Deletes each image and text GL texture whose id is above 0 and clears its entry; images
        // keyed with '#' are resolved through the resource manager first.
        int[] textures = new int[1];
        for (Map.Entry<String, ImageResource> entry : imageResources.entrySet()) {
            String key = entry.getKey();
            MediaEntry value = entry.getValue();
            // resources whose key starts with '#' come from the preloaded resource table
            if (key.startsWith("#")) {
                value = ResourceManager.getInstance().getImage(key);
            }
            if (value != null) {
                TextureBundle output = renderContext.getTexture("image", value.id);
                if (output != null && output.textureId > 0) {
                    textures[0] = output.textureId;
                    GLES20.glDeleteTextures(1, textures, 0);
                    helper.clearTexture(renderContext, "image", value.id);
                }
            }
        }
        for (Map.Entry<String, SizedResource> entry : textResources.entrySet()) {
            String key = entry.getKey();
            SizedResource value = ResourceManager.getInstance().getText(key);
            if (value != null) {
                TextureBundle output = renderContext.getTexture("text", value.id);
                if (output != null && output.textureId > 0) {
                    textures[0] = output.textureId;
                    GLES20.glDeleteTextures(1, textures, 0);
                    helper.clearTexture(renderContext, "text", value.id);
                }
            }
        }
    }

    private void releaseStages() {
        // Releases every stage and music stage, then empties both lists.
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).release();
        }
        for (int i = 0; i < musicStages.size(); i++) {
            musicStages.get(i).release();
        }
        stages.clear();
        musicStages.clear();
    }

    private void releaseActions() {
        // Releases every action, then clears every slot and the slot map.
        for (int i = 0; i < actions.size(); i++) {
            actions.get(i).onReleased();
        }
        actions.clear();
        for (Map.Entry<String, FrameBufferBundle> slotEntry : actionSlots.entrySet()) {
            slotEntry.getValue().clear();
        }
        actionSlots.clear();
    }

    private synchronized void stopStages() {
        // Removes every stage, music stage and foreground action, not only active ones, and marks
        // size and events for renewal on the next render.
        outputSizeDirty = true;
        stopRendering();
        for (int i = 0; i < stages.size(); i++) {
            stages.get(i).onRemoved(renderContext);
        }
        for (int i = 0; i < musicStages.size(); i++) {
            musicStages.get(i).onRemoved(renderContext);
        }
        activeStages.clear();
        activeMusicStages.clear();

        for (String id : foregroundActionIds) {
            FrameBufferBundle actionSlot = actionSlots.get(id);
            if (actionSlot != null) {
                BaseAction targetAction = actionSlot.getAction(id);
                if (targetAction != null) {
                    targetAction.onRemoved(renderContext);
                }
            }
        }
        foregroundActionIds.clear();
        needsEventRebuild = true;
    }

    //==========================================Music ADD DEL Operation==========================================
    private boolean addMusicStages(LinkedList<MusicStage> newMusics) throws CodeMessageException {
        // Ids are checked against musicById one at a time; a duplicate throws, leaving the entries
        // before it added.
        if (newMusics == null) {
            return false;
        }
        for (int i = 0; i < newMusics.size(); i++) {
            MusicStage music = newMusics.get(i);
            if (musicById.get(music.stageId) != null) {
                throw new CodeMessageException(196870, "MusicId\u51b2\u7a81\uff1a" + music.stageId);
            }
            musicStages.add(music);
            musicById.put(music.stageId, music);
        }
        return true;
    }

    private synchronized void removeMusicStage(String id) {
        // Drops the music stage, its audio resource and its index entries, then recomputes active
        // music at the current render time.
        MusicStage tempStage;
        for (int i = 0; i < musicStages.size(); i++) {
            tempStage = musicStages.get(i);
            if (tempStage != null && tempStage.stageId.equals(id)) {
                tempStage.onRemoved(renderContext);
                Log.e("editor_test", "removeMusicStageImmediately: " + tempStage.resourceId);
                audioResources.remove(tempStage.resourceId);
                musicStages.remove(tempStage);
                activeMusicStages.remove(tempStage);
                musicById.remove(id);
            }
        }
        refreshMusicStageOperationsAt(renderContext.getRenderAbsoluteDur());
    }

    private synchronized void stopMusicStages() {
        // Removes every music stage from playback and empties music events, keeping the stages
        // themselves.
        MusicStage tempStage;
        for (int i = 0; i < musicStages.size(); i++) {
            tempStage = musicStages.get(i);
            if (tempStage != null) {
                tempStage.onRemoved(renderContext);
            }
        }
        musicEvents.clear();
    }

    //==========================================Video Stage ADD DEL Operation==========================================
    private boolean insertStages(LinkedList<AbstractStage> newStages, int position) throws CodeMessageException {
        // Position may be 0 to size. New stages start where the stage before the position ends, or
        // at 0, and later stages are laid back to back after them; all get 1-based position ids.
        // E.g. A(0-3000), B(3000-5000), insert N of length 2000 at 1: N at 3000-5000 with id "2",
        // B moves to 5000-7000 with id "3", length grows by 2000.
        if (newStages != null && position >= 0 && position <= stages.size()) {
            HashMap<String, AbstractStage> newStagesMap = new HashMap<>();
            int insertSize = newStages.size();
            int previous = position - 1;
            long addedLength = 0L;
            long startTime;
            if (previous >= 0 && previous < stages.size()) {
                AbstractStage previousStage = stages.get(previous);
                startTime = previousStage.absoluteStartPoint + previousStage.absoluteLength;
            } else {
                startTime = 0L;
            }
            long endTime = startTime;
            for (int i = 0; i < insertSize; i++) {
                AbstractStage newStage = newStages.get(i);
                long processTime = newStage.absoluteStartPoint + startTime;
                long oldStageLength = newStage.absoluteLength;
                long newEnd = processTime + oldStageLength;
                if (newEnd > endTime) {
                    endTime = newEnd;
                }
                addedLength = endTime - startTime;
                int newIndex = i + position + 1;
                try {
                    String newStageId = String.valueOf(newIndex);
                    newStage.setAbsoluteStartPoint(processTime);
                    newStage.setTimeline(processTime, oldStageLength);
                    newStage.setStageIdJson(newStageId);
                    newStage.index = newIndex;
                    newStagesMap.put(newStageId, newStage);
                } catch (Exception e) {
                    throw new CodeMessageException(196880, "\u65f6\u95f4\u8f74\u5904\u7406\u5931\u8d25");
                }
            }
            // shift the following stages behind the inserted ones
            for (int i = position; i < stages.size(); i++) {
                AbstractStage stage = stages.get(i);
                long oldStageLength = stage.absoluteLength;
                long nextStart = endTime + oldStageLength;
                // Only a length of 0 or less makes the next start stay put.
                if (nextStart <= endTime) {
                    nextStart = endTime;
                }
                try {
                    stage.setAbsoluteStartPoint(endTime);
                    stage.setTimeline(endTime, oldStageLength);
                    int newIndex = i + insertSize + 1;
                    stagesById.remove(stage.stageId);
                    stage.setStageIdJson(String.valueOf(newIndex));
                    stage.index = newIndex;
                    newStagesMap.put(stage.stageId, stage);
                    endTime = nextStart;
                } catch (Exception e) {
                    throw new CodeMessageException(196880, "\u65f6\u95f4\u8f74\u5904\u7406\u5931\u8d25");
                }
            }
            long sumLength = length + addedLength;
            // stagesById gets the new ids of both inserted and shifted stages; the shifted stages'
            // old keys were removed above.
            stages.addAll(position, newStages);
            stagesById.putAll(newStagesMap);
            length = sumLength;
            if (stages.size() > 1) {
                // Keeps the list ordered by the new indices.
                Collections.sort(stages, stageOrder);
            }
            return true;
        }
        return false;
    }

    private boolean removeStage(int position) throws CodeMessageException {
        // Later stages slide left into the gap and are renumbered, e.g. A(0-3000), B(3000-5000),
        // C(5000-9000) without B give C at 3000-7000 with id "2". The removed stage gets onRemoved
        // now and is released on the next beforeRender.
        if (position < 0 || position >= stages.size()) {
            return false;
        }
        long oldStartPoint = -1L;
        if (seekStageIndex != -1L) {
            oldStartPoint = stages.get((int) seekStageIndex).absoluteStartPoint;
        }
        AbstractStage removeStage = stages.get(position);
        removeStage.onRemoved(renderContext);
        stages.remove(position);
        stagesById.remove(removeStage.stageId);
        removedStages.add(removeStage);

        long stageLength = length - removeStage.absoluteLength;
        long startTime = removeStage.absoluteStartPoint;

        for (int i = position; i < stages.size(); i++) {
            AbstractStage stage = stages.get(i);
            long oldLength = stage.absoluteLength;
            long nextStart = startTime + oldLength;
            if (nextStart <= startTime) {
                nextStart = startTime;
            }
            try {
                stagesById.remove(stage.stageId);
                stage.setAbsoluteStartPoint(startTime);
                stage.setTimeline(startTime, oldLength);
                int newIndex = i + 1;
                stage.setStageIdJson(String.valueOf(newIndex));
                stage.index = newIndex;
                stagesById.put(stage.stageId, stage);
                startTime = nextStart;
            } catch (Exception e) {
                throw new CodeMessageException(196880, "\u65f6\u95f4\u8f74\u5904\u7406\u5931\u8d25");
            }
        }
        length = stageLength;
        if (stages.size() > 1) {
            Collections.sort(stages, stageOrder);
        }
        // move the seek window along with the shifted stages
        if (stageSeeking && oldStartPoint != -1L) {
            long relSeekTime = renderContext.getRenderAbsoluteDur() - oldStartPoint;
            // If the shown stage was removed, the window stays at the same position, or the last
            // one, and restarts at its start.
            if (seekStageIndex == position) {
                seekStageIndex = position < stages.size() ? position : stages.size() - 1;
                relSeekTime = 0L;
            } else if (seekStageIndex > position) {
                seekStageIndex = seekStageIndex - 1;
            }
            if (seekStageIndex < 0L) {
                return true;
            }
            AbstractStage seekStage = stages.get((int) seekStageIndex);
            long newSeekTime = relSeekTime + seekStage.absoluteStartPoint;
            seekStartTime = seekStage.absoluteStartPoint;
            seekStageLength = seekStage.absoluteLength;
            helper.setSeekAbsoluteTime(renderContext, newSeekTime);
        }
        return true;
    }

    private boolean switchStages(int position1, int position2) throws CodeMessageException {
        // Both positions swap, then every stage from the lower position is laid back to back from
        // where that position started, e.g. A(0-3000), B(3000-5000), C(5000-9000) swapped at 0 and
        // 2 give C 0-4000, B 4000-6000, A 6000-9000.
        final int startPos = Math.min(position1, position2);
        final int endPos = Math.max(position1, position2);
        if (startPos < 0 || endPos >= stages.size() || position1 == position2) {
            return false;
        }
        long oldStartPoint = -1L;
        if (seekStageIndex != -1L) {
            oldStartPoint = stages.get((int) seekStageIndex).absoluteStartPoint;
        }
        AbstractStage target = stages.get(position1);
        AbstractStage bait = stages.get(position2);
        stages.set(position2, target);
        stages.set(position1, bait);
        stagesById.remove(bait.stageId);
        stagesById.remove(target.stageId);
        stagesById.put(bait.stageId, target);
        stagesById.put(target.stageId, bait);
        long startTime = position1 < position2 ? target.absoluteStartPoint : bait.absoluteStartPoint;

        for (int i = startPos; i < stages.size(); i++) {
            AbstractStage stage = stages.get(i);
            long oldLength = stage.absoluteLength;
            long nextStart = startTime + oldLength;
            if (nextStart <= startTime) {
                nextStart = startTime;
            }
            try {
                stage.setAbsoluteStartPoint(startTime);
                stage.setTimeline(startTime, oldLength);
                int newIndex = i + 1;
                stage.setStageIdJson(String.valueOf(newIndex));
                stage.index = newIndex;
                stagesById.put(stage.stageId, stage);
                startTime = nextStart;
            } catch (Exception e) {
                throw new CodeMessageException(196880, "\u65f6\u95f4\u8f74\u5904\u7406\u5931\u8d25");
            }
        }
        if (stages.size() > 1) {
            Collections.sort(stages, stageOrder);
        }
        if (stageSeeking) {
            long relSeekTime = renderContext.getRenderAbsoluteDur() - oldStartPoint;
            // The shown stage index follows its stage to the other position.
            if (seekStageIndex == position1) {
                seekStageIndex = position2;
            } else if (seekStageIndex == position2) {
                seekStageIndex = position1;
            }
            AbstractStage seekStage = stages.get((int) seekStageIndex);
            long newSeekTime = relSeekTime + seekStage.absoluteStartPoint;
            seekStartTime = seekStage.absoluteStartPoint;
            seekStageLength = seekStage.absoluteLength;
            helper.setSeekAbsoluteTime(renderContext, newSeekTime);
        }
        return true;
    }

    private boolean showStage(int position) {
        // A position from 0 limits playback to that stage's window; a negative one restores normal
        // playback. Returns false only past the end.
        if (position >= stages.size()) {
            return false;
        }
        if (position >= 0) {
            AbstractStage stage = stages.get(position);
            seekStageIndex = position;
            seekStartTime = stage.absoluteStartPoint;
            seekStageLength = stage.absoluteLength;
            helper.setSeekAbsoluteTime(renderContext, seekStartTime);
            stageSeeking = true;
        } else {
            seekStageIndex = -1L;
            seekStartTime = -1L;
            seekStageLength = -1L;
            helper.setSeekAbsoluteTime(renderContext, 0L);
            stageSeeking = false;
        }
        return true;
    }

    //==========================================Action ADD DEL Operation==========================================
    private synchronized boolean replaceGlobalFilter(BaseAction filter) throws CodeMessageException {
        // Only the first benchmark is taken out, into removedActions. The replacement is rebuilt
        // from a copy of the filter's JSON, spans the whole length, reuses any slot already under
        // benchmark and goes to index 0; a null filter leaves no benchmark.
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            if (TextUtils.equals(action.getActionId(), "benchmark")) {
                actions.remove(i);
                removedActions.add(action);
                break;
            }
        }
        if (filter == null) {
            return true;
        }
        try {
            JSONObject tempFilterJson = new JSONObject(filter.getInputJson().toString());
            BaseAction filterAction = (BaseAction) EntityGeneratorProtocol.generateEntity(filter.getActionName(),
                    new Object[]{tempFilterJson});
            if (filterAction != null) {
                filterAction.setActionIdJson("benchmark");
                filterAction.setAbsoluteStartPoint(0L);
                filterAction.setAbsoluteLength(length);
                filterAction.setTimeline(0L, length);
                filterAction.onInitialized();
                filterAction.attachCacheManager(cachePools);
                getActionSlot(filterAction, "benchmark").putAction("benchmark", filterAction);
                actions.add(0, filterAction);
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u5168\u5c40\u6ee4\u955c\u4fee\u6539\u5931\u8d25");
        }
        return true;
    }

    private synchronized boolean replaceWatermark(BaseAction watermark) throws CodeMessageException {
        // The new watermark is rebuilt the same way and inserted at index 1, right after
        // benchmark.
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            if (TextUtils.equals(action.getActionId(), "watermark")) {
                actions.remove(i);
                removedActions.add(action);
                break;
            }
        }
        if (watermark == null) {
            return true;
        }
        try {
            JSONObject tempWatermarkJson = new JSONObject(watermark.getInputJson().toString());
            BaseAction watermarkAction = (BaseAction) EntityGeneratorProtocol.generateEntity(watermark.getActionName(),
                    new Object[]{tempWatermarkJson});
            if (watermarkAction != null) {
                watermarkAction.setActionIdJson("watermark");
                watermarkAction.setAbsoluteStartPoint(0L);
                watermarkAction.setAbsoluteLength(length);
                watermarkAction.setTimeline(0L, length);
                watermarkAction.onInitialized();
                watermarkAction.attachCacheManager(cachePools);
                getActionSlot(watermarkAction, "watermark").putAction("watermark", watermarkAction);
                if (actions.size() < 1) {
                    actions.add(watermarkAction);
                } else {
                    actions.add(1, watermarkAction);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u5168\u5c40\u6c34\u5370\u4fee\u6539\u5931\u8d25");
        }
        return true;
    }

    private synchronized boolean replaceBeautyActions(List<BaseAction> beautyFilters) throws CodeMessageException {
        // Every action whose id contains "beauty" is removed. New ones get ids beauty0, beauty1 by
        // list position and go at the end; a failed clone skips its number, e.g. three filters
        // with the second failing give beauty0 and beauty2.
        Iterator<BaseAction> actionIt = actions.iterator();
        while (actionIt.hasNext()) {
            BaseAction action = actionIt.next();
            if (action.getActionId().contains("beauty")) {
                actionIt.remove();
                removedActions.add(action);
            }
        }
        if (beautyFilters == null) {
            return true;
        }
        try {
            for (int i = 0; i < beautyFilters.size(); i++) {
                BaseAction filter = beautyFilters.get(i);
                String actionId = "beauty" + i;
                JSONObject tempFilterJson = new JSONObject(filter.getInputJson().toString());
                BaseAction filterAction = (BaseAction) EntityGeneratorProtocol.generateEntity(filter.getActionName(),
                        new Object[]{tempFilterJson});
                if (filterAction != null) {
                    filterAction.setActionIdJson(actionId);
                    filterAction.setAbsoluteStartPoint(0L);
                    filterAction.setAbsoluteLength(length);
                    filterAction.setTimeline(0L, length);
                    filterAction.onInitialized();
                    filterAction.attachCacheManager(cachePools);
                    getActionSlot(filterAction, actionId).putAction(actionId, filterAction);
                    actions.add(filterAction);
                }
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u7f8e\u989c\u4fee\u6539\u5931\u8d25");
        }
        return true;
    }

    private synchronized boolean replaceGifActions(List<BaseAction> gifActions) throws CodeMessageException {
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            // Every gif mark is removed here. New gif actions are used as given, not
            // cloned.
            if (action.getActionId().contains("gifmark")) {
                actions.remove(i);
                removedActions.add(action);
                // Steps back so the element that shifted into this index is checked too.
                i--;
            }
        }
        if (gifActions == null) {
            return true;
        }
        try {
            for (int i = 0; i < gifActions.size(); i++) {
                BaseAction gif = gifActions.get(i);
                // Ids follow list position, gifmark0, gifmark1 and so on.
                gif.setActionIdJson("gifmark" + i);
                gif.onInitialized();
                gif.attachCacheManager(cachePools);
                getActionSlot(gif, "gifmark" + i).putAction("gifmark" + i, gif);
                actions.add(gif);
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u6587\u6848\u56fe\u5c42\u66f4\u65b0\u5931\u8d25");
        }
        return true;
    }

    private synchronized boolean replaceTextLayer(BaseAction textLayer) throws CodeMessageException {
        // The new text layer is rebuilt from a copy of its JSON and inserted at index 2, or at the
        // end when fewer than two actions exist.
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            if (TextUtils.equals(action.getActionId(), "text_layer")) {
                actions.remove(i);
                removedActions.add(action);
                break;
            }
        }
        if (textLayer == null) {
            return true;
        }
        try {
            JSONObject tempFilterJson = new JSONObject(textLayer.getInputJson().toString());
            BaseAction textLayerAction = (BaseAction) EntityGeneratorProtocol.generateEntity(textLayer.getActionName(),
                    new Object[]{tempFilterJson});
            if (textLayerAction != null) {
                textLayerAction.setActionIdJson("text_layer");
                textLayerAction.setAbsoluteStartPoint(0L);
                textLayerAction.setAbsoluteLength(length);
                textLayerAction.setTimeline(0L, length);
                textLayerAction.onInitialized();
                textLayerAction.attachCacheManager(cachePools);
                getActionSlot(textLayerAction, "text_layer").putAction("text_layer", textLayerAction);
                if (actions.size() < 2) {
                    actions.add(textLayerAction);
                } else {
                    actions.add(2, textLayerAction);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u6587\u6848\u56fe\u5c42\u66f4\u65b0\u5931\u8d25");
        }
        return true;
    }

    private synchronized boolean insertActions(LinkedList<BaseAction> newActions, long startAt, long endWhen) throws CodeMessageException {
        // Ranges shorter than 100 are rejected. Each action is rebuilt from its JSON with id
        // "insert" plus the counter and placed over the range. Each clone gets the old-to-new id
        // map through setCloneInputIdJson and shares the slot of its source id, which is created
        // under that id if missing.
        if (newActions == null || endWhen - startAt < 100L) {
            return false;
        }
        LinkedHashMap<String, String> actionIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> actionIdMapInverse = new LinkedHashMap<>();
        LinkedList<BaseAction> appendedActions = new LinkedList<>();
        for (int i = 0; i < newActions.size(); i++) {
            BaseAction action = newActions.get(i);
            String actionName = action.getActionName();
            try {
                BaseAction clonedAction = (BaseAction) EntityGeneratorProtocol.generateEntity(actionName,
                        new Object[]{new JSONObject(action.getInputJson().toString())});
                if (clonedAction != null) {
                    String actionNewId = "insert" + actionIdCounter;
                    actionIdCounter++;
                    clonedAction.setAbsoluteStartPoint(startAt);
                    clonedAction.setAbsoluteLength(endWhen - startAt);
                    clonedAction.setTimeline(startAt, endWhen - startAt);
                    clonedAction.setActionIdJson(actionNewId);

                    actionIdMap.put(action.getActionId(), actionNewId);
                    actionIdMapInverse.put(actionNewId, action.getActionId());
                    appendedActions.add(clonedAction);
                }
            } catch (Exception e) {
                throw new CodeMessageException(196872, "\u65f6\u95f4\u8f74\u5904\u7406\u5931\u8d25");
            }
        }
        HashMap<String, FrameBufferBundle> newActionToActionsSlot = new HashMap<>();
        for (BaseAction appendedAction : appendedActions) {
            try {
                appendedAction.setCloneInputIdJson(actionIdMap);
                String insertedActionId = appendedAction.getActionId();
                // the clone shares the slot of the action it was created from
                FrameBufferBundle actionSlot = getActionSlot(appendedAction, actionIdMapInverse.get(insertedActionId));
                actionSlot.putAction(insertedActionId, appendedAction);
                newActionToActionsSlot.put(insertedActionId, actionSlot);
                appendedAction.onInitialized();
                appendedAction.attachCacheManager(cachePools);
            } catch (Exception e) {
                throw new CodeMessageException(196872, e.getMessage());
            }
        }
        actions.addAll(appendedActions);
        actionSlots.putAll(newActionToActionsSlot);
        return true;
    }

    private synchronized boolean clipActions(long startAt, long endWhen) throws CodeMessageException {
        // Cuts the range out of every non-global action. An action ending inside it keeps its head
        // if longer than 100, one starting inside keeps its tail likewise, one spanning it keeps
        // its head and gets its tail as a "clone" copy. E.g. action 1000-9000 cut 3000-5000 leaves
        // 1000-3000 plus a clone at 5000-9000.
        LinkedList<BaseAction> appendedActions = new LinkedList<>();
        LinkedHashMap<String, String> clonedIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> clonedIdMapInverse = new LinkedHashMap<>();
        if (actions.size() == 0) {
            return false;
        }
        boolean clipped = false;
        for (int j = 0; j < actions.size(); j++) {
            BaseAction action = actions.get(j);
            long actionDuration = action.getAbsoluteLength();
            long initPoint = action.getAbsoluteStartPoint();
            long actionEndWhen = actionDuration + initPoint;
            String initActionName = action.getActionName();
            if (TextUtils.equals(action.getActionId(), "benchmark")) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "watermark")) {
                continue;
            }
            if (action.getActionId().contains("gifmark")) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "text_layer")) {
                continue;
            }
            // Actions with no length are dropped outright.
            if (initPoint >= actionEndWhen) {
                actions.remove(j);
                actionSlots.remove(action.getActionId());
                removedActions.add(action);
                j--;
                continue;
            }
            // Actions ending before the range, and those starting at or after its end, are left as
            // they are.
            if (startAt >= actionEndWhen) {
                clipped = false;
            } else if (actionEndWhen <= endWhen) {
                long newDuration;
                if (startAt > initPoint && (newDuration = startAt - initPoint) > 100L) {
                    try {
                        action.setAbsoluteStartPoint(initPoint);
                        action.setAbsoluteLength(newDuration);
                        action.setTimeline(initPoint, newDuration);
                    } catch (Exception e) {
                        throw new CodeMessageException(196872, e.getMessage());
                    }
                } else {
                    actions.remove(j);
                    actionSlots.remove(action.getActionId());
                    removedActions.add(action);
                    j--;
                }
                clipped = true;
            } else if (initPoint < endWhen) {
                if (initPoint >= startAt) {
                    long newDuration = actionEndWhen - endWhen;
                    if (newDuration > 100L) {
                        try {
                            action.setAbsoluteStartPoint(endWhen);
                            action.setAbsoluteLength(newDuration);
                            action.setTimeline(endWhen, newDuration);
                        } catch (Exception e) {
                            throw new CodeMessageException(196872, e.getMessage());
                        }
                    } else {
                        actions.remove(j);
                        actionSlots.remove(action.getActionId());
                        removedActions.add(action);
                        j--;
                    }
                } else {
                    // the range cuts the action in two: keep the head, clone the tail
                    long newDuration = startAt - initPoint;
                    if (newDuration > 100L) {
                        try {
                            action.setAbsoluteStartPoint(initPoint);
                            action.setAbsoluteLength(newDuration);
                            action.setTimeline(initPoint, newDuration);
                        } catch (Exception e) {
                            throw new CodeMessageException(196872, e.getMessage());
                        }
                    } else {
                        actions.remove(j);
                        actionSlots.remove(action.getActionId());
                        removedActions.add(action);
                        j--;
                    }
                    long tailDuration = actionEndWhen - endWhen;
                    if (tailDuration > 100L) {
                        try {
                            BaseAction clonedAction = (BaseAction) EntityGeneratorProtocol.generateEntity(initActionName,
                                    new Object[]{new JSONObject(action.getInputJson().toString())});
                            if (clonedAction != null) {
                                String newActionId = "clone" + actionIdCounter;
                                actionIdCounter++;
                                clonedAction.setAbsoluteStartPoint(endWhen);
                                clonedAction.setAbsoluteLength(tailDuration);
                                clonedAction.setTimeline(endWhen, tailDuration);
                                clonedAction.setActionIdJson(newActionId);
                                clonedIdMap.put(action.getActionId(), newActionId);
                                clonedIdMapInverse.put(newActionId, action.getActionId());
                                appendedActions.add(clonedAction);
                            }
                        } catch (Exception e) {
                            throw new CodeMessageException(196872, e.getMessage());
                        }
                    }
                }
                clipped = true;
            }
        }
        HashMap<String, FrameBufferBundle> newActionToActionsSlot = new HashMap<>();
        for (BaseAction appendedAction : appendedActions) {
            try {
                appendedAction.setCloneInputIdJson(clonedIdMap);
                String insertedActionId = appendedAction.getActionId();
                // the clone shares the slot of the action it was split from
                FrameBufferBundle actionSlot = getActionSlot(appendedAction, clonedIdMapInverse.get(insertedActionId));
                actionSlot.putAction(insertedActionId, appendedAction);
                newActionToActionsSlot.put(insertedActionId, actionSlot);
                appendedAction.onInitialized();
                appendedAction.attachCacheManager(cachePools);
            } catch (Exception e) {
                throw new CodeMessageException(196872, e.getMessage());
            }
        }
        actions.addAll(appendedActions);
        actionSlots.putAll(newActionToActionsSlot);
        clonedIdMap.clear();
        return clipped;
    }

    /**
     * Temporary actions start at the current render time with length 0 and ids insert_temp plus a
     * running number. With touch add, all non-global actions leave the screen first, with event
     * handling paused while the foreground list is trimmed.
     */
    private void addTempActions(boolean isTouchAdd, LinkedList<BaseAction> newActions) throws CodeMessageException {
        LinkedHashMap<String, String> actionIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> actionIdMapInverse = new LinkedHashMap<>();
        LinkedList<BaseAction> appendedActions = new LinkedList<>();
        touchAdd = isTouchAdd;
        touchAddStartAt = renderContext.getRenderAbsoluteDur();
        LogUtils.e("SP_Action:: ", "mTouchAddActionStartAt:: " + touchAddStartAt);
        tempActionEvents = tempActionEvents != null ? tempActionEvents : new LinkedList<TimeEvent>();
        if (isTouchAdd) {
            tempActionUpdating = true;
            clearActionEvents();
            trimForegroundActions();
            tempActionUpdating = false;
        }
        int tempIdIndex = tempActionEvents.size();
        for (int i = 0; i < newActions.size(); i++) {
            BaseAction action = newActions.get(i);
            String actionName = action.getActionName();
            try {
                BaseAction clonedAction = (BaseAction) EntityGeneratorProtocol.generateEntity(actionName,
                        new Object[]{new JSONObject(action.getInputJson().toString())});
                if (clonedAction != null) {
                    String newActionId = "insert_temp" + tempIdIndex;
                    tempIdIndex++;
                    clonedAction.setAbsoluteStartPoint(touchAddStartAt);
                    clonedAction.setAbsoluteLength(0L);
                    clonedAction.setActionIdJson(newActionId);
                    actionIdMap.put(action.getActionId(), newActionId);
                    actionIdMapInverse.put(newActionId, action.getActionId());
                    appendedActions.add(clonedAction);
                }
            } catch (Exception e) {
                throw new CodeMessageException(196872, "\u4e34\u65f6\u7279\u6548\u6dfb\u52a0\u5931\u8d25");
            }
        }
        HashMap<String, FrameBufferBundle> newActionToActionsSlot = new HashMap<>();
        for (BaseAction appendedAction : appendedActions) {
            try {
                appendedAction.setCloneInputIdJson(actionIdMap);
                String insertedActionId = appendedAction.getActionId();
                FrameBufferBundle actionSlot = getActionSlot(appendedAction, actionIdMapInverse.get(insertedActionId));
                actionSlot.putAction(insertedActionId, appendedAction);
                newActionToActionsSlot.put(insertedActionId, actionSlot);
                appendedAction.onInitialized();
                appendedAction.attachCacheManager(cachePools);
                addTempActionEvent(appendedAction);
            } catch (Exception e) {
                throw new CodeMessageException(196872, e.getMessage());
            }
        }
        tempActions = appendedActions;
        actionSlots.putAll(newActionToActionsSlot);
    }

    private boolean finishTempActionAdd() throws CodeMessageException {
        // The end is the current render time, or the whole length when prepared and not yet
        // rendered. E.g. start 2000 and now 6000: existing actions are cut from 2000 to 6000 when
        // touchAdd is set, and the temporaries are committed over that range.
        boolean isSuccess;
        if (tempActions != null) {
            tempActionUpdating = true;
            long insertStartAt = touchAddStartAt;
            long renderAbsoluteDur = renderContext.getRenderAbsoluteDur();
            long insertEndWhen = (state == 16 && renderAbsoluteDur == 0L) ? length : renderAbsoluteDur;
            LogUtils.e("SP_Action:: ", "insertStartAt:: " + insertStartAt);
            LogUtils.e("SP_Action:: ", "insertEndWhen:: " + insertEndWhen + " mState " + state);
            if (touchAdd) {
                clipActions(insertStartAt, insertEndWhen);
            }
            clearTempActions();
            isSuccess = insertActions(tempActions, insertStartAt, insertEndWhen);
            // The refresh lands just past the new range end, so the committed actions are not in
            // the foreground afterwards.
            refreshActionsAt(insertEndWhen + 10L);
            tempActions.clear();
        } else {
            isSuccess = false;
        }
        tempActions = null;
        touchAdd = true;
        tempActionUpdating = false;
        touchAddStartAt = -1L;
        return isSuccess;
    }

    private FrameBufferBundle getActionSlot(BaseAction action, String id) {
        // Reuses the bundle registered under the id, or creates one around the given action.
        FrameBufferBundle slot = actionSlots.get(id);
        if (slot == null) {
            slot = new FrameBufferBundle(action);
            actionSlots.put(id, slot);
            slotCount++;
        }
        return slot;
    }

    //==========================================Dynamic Stages and Actions==========================================
    private StageBundle parseDynamic(JSONObject inputJson) throws CodeMessageException {
        return parseDynamicInput(inputJson, false);
    }

    private StageBundle parseDynamicInput(JSONObject inputJson, boolean isResourceForAction) throws CodeMessageException {
        // Resources are renamed first, so stages, music and actions parse against the new ids;
        // stage-based actions look in the newly parsed stages.
        JSONObject inputJsonClone = resolveResources(inputJson, isResourceForAction);
        LinkedList<AbstractStage> tempStages = parseStageInputs(inputJsonClone);
        LinkedList<MusicStage> tempMusicStages = parseMusicInputs(inputJsonClone);
        LinkedList<BaseAction> tempActions = parseActionInputs(inputJsonClone, tempStages);
        return new StageBundle(tempStages, tempMusicStages, tempActions);
    }

    private JSONObject resolveResources(JSONObject inputJson, boolean isResourceForAction) throws CodeMessageException {
        // Mutates the given JSON in place: every resource gets an id unique in this timeline, the
        // old-to-new maps are recorded, and stage, music and action inputs are rewritten to the
        // new ids. E.g. with two texts already held, an incoming text "t" becomes "res_text2".
        if (!JsonUtil.hasParameter(inputJson, "resource")) {
            return inputJson;
        }
        JSONObject resourceJson;
        try {
            resourceJson = inputJson.getJSONObject("resource");
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u89e3\u6790\u8f93\u5165\u821e\u53f0resource\u51fa\u9519");
        }
        LinkedHashMap<String, SizedResource> newTextResources = new LinkedHashMap<>();
        LinkedHashMap<String, ImageResource> newImageResources = new LinkedHashMap<>();
        LinkedHashMap<String, MediaEntry> newGifResources = new LinkedHashMap<>();
        LinkedHashMap<String, MediaEntry> newVideoResources = new LinkedHashMap<>();
        LinkedHashMap<String, MediaEntry> newAudioResources = new LinkedHashMap<>();
        LinkedHashMap<String, String> stringResourceIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> gifResourceIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> imageResourceIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> videoResourceIdMap = new LinkedHashMap<>();
        LinkedHashMap<String, String> audioIdMap = new LinkedHashMap<>();

        JSONArray textsJson = JsonUtil.getParameterFromJson(resourceJson, "text", new JSONArray());
        if (textsJson == null) {
            textsJson = new JSONArray();
        }
        try {
            int i = textResources.size();
            for (int j = 0; j < textsJson.length(); j++) {
                JSONObject textJson = textsJson.getJSONObject(j);
                String resourceId = "res_text" + i;
                String id = JsonUtil.getParameterFromJson(textJson, "id", resourceId);
                // When reusing, an id seen before keeps its earlier resource id, and the decrement
                // cancels the increment below so the counter does not advance.
                if (isResourceForAction) {
                    // reuse the id already assigned to this resource
                    String resourceAlterId = resourceIds.get(id);
                    if (!TextUtils.isEmpty(resourceAlterId)) {
                        i--;
                        resourceId = resourceAlterId;
                    } else {
                        resourceIds.put(id, resourceId);
                    }
                }
                i++;
                stringResourceIdMap.put(id, resourceId);
                textJson.put("id", resourceId);
                newTextResources.put(resourceId, new SizedResource(textJson));
                ResourceManager.getInstance().registerText(textJson);
            }
        } catch (Exception e) {
            throw new CodeMessageException(196877, e.getMessage());
        }
        if (newTextResources.size() > 0) {
            textResources.putAll(newTextResources);
        }

        JSONArray imagesJson = JsonUtil.getParameterFromJson(resourceJson, "image", new JSONArray());
        if (imagesJson == null) {
            imagesJson = new JSONArray();
        }
        try {
            int i = imageResources.size();
            for (int j = 0; j < imagesJson.length(); j++) {
                JSONObject imageJson = imagesJson.getJSONObject(j);
                String resourceId = "res_image" + i;
                String id = JsonUtil.getParameterFromJson(imageJson, "id", resourceId);
                if (isResourceForAction) {
                    String resourceAlterId = resourceIds.get(id);
                    if (!TextUtils.isEmpty(resourceAlterId)) {
                        i--;
                        resourceId = resourceAlterId;
                    } else {
                        resourceIds.put(id, resourceId);
                    }
                }
                i++;
                imageResourceIdMap.put(id, resourceId);
                imageJson.put("id", resourceId);
                newImageResources.put(resourceId, new ImageResource(imageJson));
                ResourceManager.getInstance().registerImage(imageJson);
            }
        } catch (Exception e) {
            throw new CodeMessageException(196869, e.getMessage());
        }
        if (newImageResources.size() > 0) {
            synchronized (imageResources) {
                imageResources.putAll(newImageResources);
            }
        }

        JSONArray gifsJson = JsonUtil.getParameterFromJson(resourceJson, "gif", new JSONArray());
        if (gifsJson == null) {
            gifsJson = new JSONArray();
        }
        try {
            int i = gifResources.size();
            for (int j = 0; j < gifsJson.length(); j++) {
                JSONObject gifJson = gifsJson.getJSONObject(j);
                String resourceId = "res_gif" + i;
                String id = JsonUtil.getParameterFromJson(gifJson, "id", resourceId);
                // Gif ids are always fresh; the new id is also written as the name.
                i++;
                gifResourceIdMap.put(id, resourceId);
                gifJson.put("id", resourceId);
                gifJson.put("name", resourceId);
                newGifResources.put(resourceId, new MediaEntry(gifJson));
                ResourceManager.getInstance().registerGif(gifJson);
            }
        } catch (Exception e) {
            throw new CodeMessageException(196869, e.getMessage());
        }
        if (newGifResources.size() > 0) {
            gifResources.putAll(newGifResources);
        }

        JSONArray videosJson = JsonUtil.getParameterFromJson(resourceJson, "video", new JSONArray());
        if (videosJson == null) {
            videosJson = new JSONArray();
        }
        try {
            int i = videoResources.size();
            for (int j = 0; j < videosJson.length(); j++) {
                JSONObject videoJson = videosJson.getJSONObject(j);
                // Only videos with a path are registered; the id becomes res_video plus the
                // running count and is also the name.
                if (JsonUtil.hasParameter(videoJson, "path")) {
                    String resourceId = "res_video" + i;
                    String id = JsonUtil.getParameterFromJson(videoJson, "id", resourceId);
                    i++;
                    videoResourceIdMap.put(id, resourceId);
                    videoJson.put("id", resourceId);
                    videoJson.put("name", resourceId);
                    newVideoResources.put(resourceId, new MediaEntry(videoJson));
                    ResourceManager.getInstance().registerVideo(videoJson);
                }
            }
        } catch (Exception e) {
            throw new CodeMessageException(196869, e.getMessage());
        }
        if (newVideoResources.size() > 0) {
            videoResources.putAll(newVideoResources);
        }

        JSONArray audiosJson = JsonUtil.getParameterFromJson(resourceJson, "audio", new JSONArray());
        if (audiosJson == null) {
            audiosJson = new JSONArray();
        }
        try {
            audioResources.size();
            for (int j = 0; j < audiosJson.length(); j++) {
                JSONObject audioJson = audiosJson.getJSONObject(j);
                if (JsonUtil.hasParameter(audioJson, "path")) {
                    // Audio keeps its own id, so the map is identity; only entries with a path are
                    // taken.
                    String id = JsonUtil.getParameterFromJson(audioJson, "id", "");
                    audioIdMap.put(id, id);
                    audioJson.put("id", id);
                    MediaEntry audio = new MediaEntry(audioJson);
                    Log.e("editor_test", "parseSpecialResource: " + id);
                    newAudioResources.put(id, audio);
                    ResourceManager.getInstance().registerAudio(audioJson);
                }
            }
        } catch (Exception e) {
            throw new CodeMessageException(196869, e.getMessage());
        }
        if (newAudioResources.size() > 0) {
            Log.e("editor_test", "parseSpecialResource:putAll");
            audioResources.putAll(newAudioResources);
        }
        try {
            JSONObject timelineJson = JsonUtil.getParameterFromJson(inputJson, "timeline", new JSONObject());
            JSONArray stagesJson = JsonUtil.getParameterFromJson(timelineJson, "stages", new JSONArray());
            JSONArray musicsJson = JsonUtil.getParameterFromJson(timelineJson, "music", new JSONArray());

            for (int i = 0; i < stagesJson.length(); i++) {
                JSONObject stageJson = stagesJson.getJSONObject(i);
                String resourceType = JsonUtil.getParameterFromJson(stageJson, "resource_type", "video");
                String resourceId = JsonUtil.getParameterFromJson(stageJson, "resource_id", "");
                if (TextUtils.equals(resourceType, "video")) {
                    stageJson.put("resource_id", videoResourceIdMap.get(resourceId));
                } else if (TextUtils.equals(resourceType, "image")) {
                    stageJson.put("resource_id", imageResourceIdMap.get(resourceId));
                }
                stagesJson.put(i, stageJson);
            }
            for (int i = 0; i < musicsJson.length(); i++) {
                JSONObject musicJson = musicsJson.getJSONObject(i);
                String resourceId = JsonUtil.getParameterFromJson(musicJson, "resource_id", "");
                musicJson.put("resource_id", audioIdMap.get(resourceId));
                musicsJson.put(i, musicJson);
            }
            timelineJson.put("stages", stagesJson);
            timelineJson.put("music", musicsJson);
            inputJson.put("timeline", timelineJson);
        } catch (Exception e) {
            throw new CodeMessageException(196869, "\u65b0\u589eStage\u8d44\u6e90\u914d\u7f6e\u8fc1\u79fb\u51fa\u9519");
        }
        // write the replaced resource ids back into the action inputs
        try {
            JSONObject actionsJson = JsonUtil.getParameterFromJson(inputJson, "actions", new JSONObject());
            JSONArray actionsArray = JsonUtil.getParameterFromJson(actionsJson, "video_actions", new JSONArray());
            for (int j = 0; j < actionsArray.length(); j++) {
                JSONObject actionJson = actionsArray.getJSONObject(j);
                JSONArray inputsArray = JsonUtil.getParameterFromJson(actionJson, "inputs", new JSONArray());
                for (int a = 0; a < inputsArray.length(); a++) {
                    JSONObject inputJsonClip = inputsArray.getJSONObject(a);
                    if (!JsonUtil.hasParameter(inputJsonClip, "type")) {
                        continue;
                    }
                    String type = inputJsonClip.getString("type");
                    String id = JsonUtil.getParameterFromJson(inputJsonClip, "id", "");
                    if (TextUtils.equals(type, "text")) {
                        inputJsonClip.put("id", stringResourceIdMap.get(id));
                    } else if (TextUtils.equals(type, "image")) {
                        String imageId = imageResourceIdMap.get(id);
                        inputJsonClip.put("id", imageId);
                        // Image and gif inputs also get a copy of their resource's JSON embedded.
                        inputJsonClip.put("resource", imageResources.get(imageId).getJsonClone());
                    } else if (TextUtils.equals(type, "gif")) {
                        String gifId = gifResourceIdMap.get(id);
                        inputJsonClip.put("id", gifId);
                        inputJsonClip.put("resource", gifResources.get(gifId).getJsonClone());
                    }
                    inputsArray.put(a, inputJsonClip);
                }
                actionJson.put("inputs", inputsArray);
                actionsArray.put(j, actionJson);
            }
            actionsJson.put("video_actions", actionsArray);
            inputJson.put("actions", actionsJson);
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u5168\u5c40\u6c34\u5370actions\u51fa\u9519");
        }
        stringResourceIdMap.clear();
        imageResourceIdMap.clear();
        videoResourceIdMap.clear();
        audioIdMap.clear();
        return inputJson;
    }

    private LinkedList<AbstractStage> parseStageInputs(JSONObject inputJson) throws CodeMessageException {
        // Without a timeline this returns null and the caller inserts nothing. A generator failure
        // also returns null, while an empty name or unknown stage throws.
        if (!JsonUtil.hasParameter(inputJson, "timeline")) {
            return null;
        }
        JSONArray stagesJson;
        try {
            stagesJson = inputJson.getJSONObject("timeline").getJSONArray("stages");
        } catch (Exception e) {
            throw new CodeMessageException(196880, "\u89e3\u6790\u821e\u53f0Stage\u51fa\u9519");
        }
        if (stagesJson == null) {
            throw new CodeMessageException(196873, "\u627e\u4e0d\u5230stages");
        }

        LinkedList<AbstractStage> stages = new LinkedList<>();
        HashMap<String, AbstractStage> stagesById = new HashMap<>();
        for (int i = 0; i < stagesJson.length(); i++) {
            String stageName;
            AbstractStage stage;
            try {
                JSONObject stageJson = stagesJson.getJSONObject(i);
                stageName = JsonUtil.getParameterFromJson(stageJson, "name", "");
                stage = (AbstractStage) EntityGeneratorProtocol.generateEntity(stageName,
                        new Object[]{stageJson, exporting, outputWidth, outputHeight});
            } catch (Exception e) {
                return null;
            }

            if (TextUtils.isEmpty(stageName)) {
                throw new CodeMessageException(197132, "StageName\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5Json\u3002");
            }
            if (stage == null) {
                throw new CodeMessageException(197134,
                        "\u627e\u4e0d\u5230" + stageName
                        + "\uff0c\u8bf7\u786e\u8ba4\u8be5Stage\u662f\u5426\u5df2\u7ecf\u6ce8\u518c\u3002");
            }
            stage.index = i;
            if (!autoOutputSize) {
                stage.setOutputSize(outputWidth, outputHeight);
            }
            if ("momentary".equals(timelineType)) {
                stage.setAbsoluteStartPoint(0L);
                stage.setAbsoluteLength(1L);
            } else if ("circular".equals(timelineType)) {
                // Circular layout uses the whole cycle whatever the stage's base.
                layoutStage(0L, length, stage);
            } else if ("adaptive".equals(timelineType)) {
                if (i == 0 && !"timeline".equals(stage.base)) {
                    throw new CodeMessageException(196871,
                            "Adaptive\u7c7b\u578b\u7684Timeline\u7684\u7b2c\u4e00\u4e2aStage\u7684\u53c2\u8003\u7cfb\u5fc5\u987b\u4e3atimeline");
                }
                if ("timeline".equals(stage.base)) {
                    if (stage.isStartPointPercentage) {
                        throw new CodeMessageException(196871,
                                "\u5728Adaptive\u7c7b\u578b\u7684Timeline\u4e2d\uff0c\u57fa\u4e8etimeline\u4e3a\u53c2\u8003\u7cfb\u7684Stage\u7684start_point\u4e0d\u53ef\u4ee5\u662f\u767e\u5206\u6bd4\u5f62\u5f0f\uff0c\u56e0\u4e3a\u6b64\u65f6Timeline\u7684\u603b\u957f\u5ea6\u8fd8\u672a\u5f62\u6210\u3002");
                    }
                    if (stage.fromEnd) {
                        throw new CodeMessageException(196871,
                                "\u5728Adaptive\u7c7b\u578b\u7684Timeline\u4e2d\uff0c\u57fa\u4e8etimeline\u4e3a\u53c2\u8003\u7cfb\u7684Stage\u7684from_end\u4e0d\u53ef\u4ee5\u4e3atrue\uff0c\u56e0\u4e3a\u6b64\u65f6Timeline\u7684\u603b\u957f\u5ea6\u8fd8\u672a\u5f62\u6210\u3002");
                    }
                    stage.setAbsoluteStartPoint((long) stage.startPoint);
                    stage.setAbsoluteLength((long) stage.length);
                } else if ("stage".equals(stage.base)) {
                    AbstractStage baseStage = stagesById.get(stage.baseInfo);
                    if (baseStage == null) {
                        throw new CodeMessageException(196871,
                                "\u627e\u4e0d\u5230Stage" + stage.stageId + "\u7684\u53c2\u8003\u7cfb\uff08" + stage.base
                                + ":" + stage.baseInfo + "\uff09");
                    }
                    layoutStage(baseStage.absoluteStartPoint, baseStage.absoluteLength, stage);
                }
            }
            stages.add(stage);
            stagesById.put(stage.stageId, stage);
        }
        stagesById.clear();
        return stages;
    }

    private LinkedList<MusicStage> parseMusicInputs(JSONObject inputJson) throws CodeMessageException {
        // Percentage lengths resolve against the current length after the percentage is truncated
        // to a whole number, e.g. 12.5% of 20000 becomes 12 times 20000 over 100, 2400.
        if (!JsonUtil.hasParameter(inputJson, "timeline")) {
            return null;
        }
        JSONArray musicsJson;
        try {
            musicsJson = inputJson.getJSONObject("timeline").getJSONArray("music");
        } catch (Exception e) {
            throw new CodeMessageException(196880, "\u89e3\u6790\u821e\u53f0Music\u51fa\u9519");
        }
        if (musicsJson == null) {
            throw new CodeMessageException(196873, "\u627e\u4e0d\u5230music");
        }

        LinkedList<MusicStage> musicStages = new LinkedList<>();
        HashMap<String, MusicStage> musicsById = new HashMap<>();
        for (int i = 0; i < musicsJson.length(); i++) {
            MusicStage musicStage;
            try {
                JSONObject musicJson = musicsJson.getJSONObject(i);
                musicStage = new MusicStage(musicJson);
                musicStage.setAbsoluteStartPoint((long) musicStage.startPoint);
                long musicLength;
                if (musicStage.isLengthPercentage) {
                    musicLength = (long) musicStage.length * length / 100L;
                } else {
                    musicLength = (long) musicStage.length;
                }
                musicStage.setAbsoluteLength(musicLength);
                musicStage.setTimeline((long) musicStage.startPoint, musicLength);
            } catch (Exception e) {
                return null;
            }
            musicStages.add(musicStage);
            musicsById.put(musicStage.stageId, musicStage);
        }
        musicsById.clear();
        return musicStages;
    }

    private LinkedList<BaseAction> parseActionInputs(JSONObject inputJson, LinkedList<AbstractStage> newStages) throws CodeMessageException {
        // Stage-based actions search the newly parsed stages, and the last match wins;
        // action-based ones search existing slots.
        JSONArray actionsArray;
        try {
            actionsArray = inputJson.getJSONObject("actions").getJSONArray("video_actions");
        } catch (Exception e) {
            throw new CodeMessageException(196872, "\u89e3\u6790\u89c6\u9891actions\u51fa\u9519");
        }
        if (actionsArray == null) {
            throw new CodeMessageException(196873, "\u627e\u4e0d\u5230actions");
        }
        LinkedList<BaseAction> newActions = new LinkedList<>();
        for (int i = 0; i < actionsArray.length(); i++) {
            String actionName;
            BaseAction action;
            try {
                JSONObject actionJson = actionsArray.getJSONObject(i);
                actionName = JsonUtil.getParameterFromJson(actionJson, "name", "");
                action = (BaseAction) EntityGeneratorProtocol.generateEntity(actionName,
                        new Object[]{actionJson});
            } catch (Exception e) {
                throw new CodeMessageException(196877, e.getMessage());
            }
            if (TextUtils.isEmpty(actionName)) {
                throw new CodeMessageException(196874, "ActionName\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5Json\u3002");
            }
            if (action == null) {
                throw new CodeMessageException(196877,
                        "\u627e\u4e0d\u5230" + actionName
                        + "\uff0c\u8bf7\u786e\u8ba4\u8be5Action\u662f\u5426\u5df2\u7ecf\u6ce8\u518c\u3002");
            }
            action.setIndex(i);
            if ("momentary".equals(timelineType)) {
                action.setAbsoluteStartPoint(0L);
                action.setAbsoluteLength(1L);
            } else if ("timeline".equals(action.getBase())) {
                layoutAction(0L, length, action);
            } else if ("stage".equals(action.getBase())) {
                AbstractStage baseStage = null;
                for (AbstractStage stage : newStages) {
                    if (TextUtils.equals(action.getBaseInfo(), stage.stageId)) {
                        baseStage = stage;
                    }
                }
                if (baseStage == null) {
                    throw new CodeMessageException(196875,
                            "\u627e\u4e0d\u5230" + action.getActionName() + action.getActionId()
                            + "\u7684\u53c2\u8003\u7cfb\uff08" + action.getBase() + ":" + action.getBaseInfo()
                            + "\uff09");
                }
                layoutAction(baseStage.absoluteStartPoint, baseStage.absoluteLength, action);
            } else if ("action".equals(action.getBase())) {
                String baseId = action.getBaseInfo();
                FrameBufferBundle baseBundle = actionSlots.get(baseId);
                if (baseBundle == null || baseBundle.getAction(baseId) == null) {
                    throw new CodeMessageException(196875,
                            "\u627e\u4e0d\u5230" + action.getActionName() + action.getActionId()
                            + "\u7684\u53c2\u8003\u7cfb\uff08" + action.getBase() + ":" + action.getBaseInfo()
                            + "\uff09");
                }
                BaseAction baseAction = baseBundle.getAction(baseId);
                layoutAction(baseAction.getAbsoluteStartPoint(), baseAction.getAbsoluteLength(), action);
            }
            newActions.add(action);
            action.onInitialized();
            action.attachCacheManager(cachePools);
        }
        return newActions;
    }

    // ============================================ RevertActions ============================================

    private void saveRecord(boolean isMain) throws CodeMessageException {
        // Snapshots every action by rebuilding it from its JSON with the same id, start and
        // length, each in a fresh slot, and stores it with the current render time on the main or
        // secondary stack.
        LinkedList<BaseAction> appendedActions = new LinkedList<>();
        HashMap<String, FrameBufferBundle> newActionToActionsSlot = new HashMap<>();
        for (BaseAction action : actions) {
            try {
                String actionId = action.getActionId();
                BaseAction clonedAction = (BaseAction) EntityGeneratorProtocol.generateEntity(action.getActionName(),
                        new Object[]{new JSONObject(action.getInputJson().toString())});
                if (clonedAction != null) {
                    clonedAction.setAbsoluteStartPoint(action.getAbsoluteStartPoint());
                    clonedAction.setAbsoluteLength(action.getAbsoluteLength());
                    clonedAction.onInitialized();
                    clonedAction.attachCacheManager(cachePools);
                    FrameBufferBundle newSlot = new FrameBufferBundle(clonedAction);
                    newSlot.putAction(actionId, clonedAction);
                    appendedActions.add(clonedAction);
                    newActionToActionsSlot.put(actionId, newSlot);
                }
            } catch (Exception e) {
                throw new CodeMessageException(196872, "\u64cd\u4f5c\u8bb0\u5f55\u751f\u6210\u51fa\u9519\uff01");
            }
        }
        RevertRecord record = new RevertRecord(renderContext.getRenderAbsoluteDur(), appendedActions, newActionToActionsSlot);
        if (isMain) {
            mainRecords.add(record);
        } else {
            secondaryRecords.add(record);
        }
    }

    private void saveRevertedRecord() throws CodeMessageException {
        // Same snapshot as saveRecord, pushed onto the reverted stack.
        LinkedList<BaseAction> appendedActions = new LinkedList<>();
        HashMap<String, FrameBufferBundle> newActionToActionsSlot = new HashMap<>();
        for (BaseAction action : actions) {
            try {
                String actionId = action.getActionId();
                BaseAction clonedAction = (BaseAction) EntityGeneratorProtocol.generateEntity(action.getActionName(),
                        new Object[]{new JSONObject(action.getInputJson().toString())});
                if (clonedAction != null) {
                    clonedAction.setAbsoluteStartPoint(action.getAbsoluteStartPoint());
                    clonedAction.setAbsoluteLength(action.getAbsoluteLength());
                    clonedAction.onInitialized();
                    clonedAction.attachCacheManager(cachePools);
                    FrameBufferBundle newSlot = new FrameBufferBundle(clonedAction);
                    newSlot.putAction(actionId, clonedAction);
                    appendedActions.add(clonedAction);
                    newActionToActionsSlot.put(actionId, newSlot);
                }
            } catch (Exception e) {
                throw new CodeMessageException(196872, "\u56de\u9000\u8bb0\u5f55\u751f\u6210\u51fa\u9519\uff01");
            }
        }
        RevertRecord record = new RevertRecord(renderContext.getRenderAbsoluteDur(), appendedActions, newActionToActionsSlot);
        revertedRecords.add(record);
    }

    private boolean undoRecords(int count, boolean isMain) {
        // Returns true for any positive count, even when fewer records existed.
        if (count <= 0) {
            return false;
        }
        while (count > 0 && (isMain ? mainRecords : secondaryRecords).pollLast() != null) {
            count--;
        }
        return true;
    }

    private boolean revertRecords(int count, boolean isMain) throws CodeMessageException {
        // For main, the first revert snapshots the current state so restoreRecord can come back to
        // it. Up to count records are popped and the last one popped is applied, e.g. main [r1,
        // r2, r3] with count 2 applies r2. Global layers keep their current instances; the rest
        // come from the record.
        if (count <= 0) {
            return false;
        }
        if (isMain && revertedRecords.size() == 0) {
            saveRevertedRecord();
        }
        RevertRecord record = null;
        while (count > 0) {
            RevertRecord polled = (isMain ? mainRecords : secondaryRecords).pollLast();
            if (polled == null) {
                break;
            }
            record = polled;
            if (isMain) {
                revertedRecords.add(record);
            }
            count--;
        }

        if (record != null) {
            LinkedList<BaseAction> appendedActions = record.actions;
            HashMap<String, FrameBufferBundle> newActionToActionsSlot = record.actionTable;
            for (int i = 0; i < appendedActions.size(); i++) {
                BaseAction action = appendedActions.get(i);
                if (action == null) {
                    continue;
                }
                // The record's own global entries are removed from its lists in place.
                if (TextUtils.equals(action.getActionId(), "benchmark") || TextUtils.equals(action.getActionId(), "watermark") || action.getActionId().contains("gifmark") || TextUtils.equals(action.getActionId(), "text_layer")) {
                    appendedActions.remove(i);
                    newActionToActionsSlot.remove(action.getActionId());
                    i--;
                }
            }
            for (int j = 0; j < actions.size(); j++) {
                BaseAction action = actions.get(j);
                if (action == null) {
                    continue;
                }
                if (TextUtils.equals(action.getActionId(), "benchmark") || TextUtils.equals(action.getActionId(), "watermark") || action.getActionId().contains("gifmark") || TextUtils.equals(action.getActionId(), "text_layer")) {
                    continue;
                }
                actions.remove(j);
                actionSlots.remove(action.getActionId());
                removedActions.add(action);
                j--;
            }
            actions.addAll(appendedActions);
            actionSlots.putAll(newActionToActionsSlot);
            refreshActionsAt(renderContext.getRenderAbsoluteDur());
            return true;
        }
        return false;
    }

    private boolean restoreRecord(int count) {
        // Count must be below the reverted stack size. The latest count records move back to main
        // and the new top is applied. E.g. reverted [now, r3, r2]: 1 moves r2 and applies r3, 2
        // moves r2 and r3 and applies now, 3 is rejected.
        if (count <= 0 || count >= revertedRecords.size()) {
            return false;
        }
        while (count > 0) {
            RevertRecord record = revertedRecords.pollLast();
            if (record == null) {
                break;
            }
            mainRecords.add(record);
            count--;
        }
        RevertRecord temp;
        try {
            temp = revertedRecords.getLast();
            if (temp == null) {
                return false;
            }
        } catch (NoSuchElementException e) {
            return false;
        }
        LinkedList<BaseAction> appendedActions = temp.actions;
        HashMap<String, FrameBufferBundle> newActionToActionsSlot = temp.actionTable;
        for (int i = 0; i < appendedActions.size(); i++) {
            BaseAction action = appendedActions.get(i);
            if (action == null) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "benchmark") || TextUtils.equals(action.getActionId(), "watermark") || action.getActionId().contains("gifmark") || TextUtils.equals(action.getActionId(), "text_layer")) {
                appendedActions.remove(i);
                newActionToActionsSlot.remove(action.getActionId());
                i--;
            }
        }
        for (int j = 0; j < actions.size(); j++) {
            BaseAction action = actions.get(j);
            if (action == null) {
                continue;
            }
            if (TextUtils.equals(action.getActionId(), "benchmark") || TextUtils.equals(action.getActionId(), "watermark") || action.getActionId().contains("gifmark") || TextUtils.equals(action.getActionId(), "text_layer")) {
                continue;
            }
            actions.remove(j);
            actionSlots.remove(action.getActionId());
            removedActions.add(action);
            j--;
        }

        actions.addAll(appendedActions);
        actionSlots.putAll(newActionToActionsSlot);
        refreshActionsAt(renderContext.getRenderAbsoluteDur());
        return true;
    }

    private void clearRecords(int revertSwitch) {
        // Values other than -1 to 2 do nothing.
        switch (revertSwitch) {
            case -1:
                mainRecords.clear();
                revertedRecords.clear();
                secondaryRecords.clear();
                break;
            case 0:
                mainRecords.clear();
                break;
            case 1:
                revertedRecords.clear();
                break;
            case 2:
                secondaryRecords.clear();
                break;
            default:
                break;
        }
    }

    //==========================================State Check==========================================
    private void lockOperation(int lock) throws Exception {
        // Claims the lock only when free; a negative value read after a failed claim means it was
        // just released, otherwise the message names the running call.
        if (!operationLock.compareAndSet(-1, lock)) {
            int currentLock = operationLock.get();
            if (currentLock < 0) {
                throw new CodeMessageException(196879, "Timeline\u6b63\u5fd9\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
            }
            throw new CodeMessageException(196879,
                    "Timeline\u6b63\u5728\u6267\u884c\uff1a" + stateNames.get(currentLock)
                    + "\u65b9\u6cd5\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        }
    }

    private void unlock() {
        // Must follow every successful lockOperation, on both the normal and the failing path.
        operationLock.set(-1);
    }

    private void checkState(String errorMessage, int... states) throws CodeMessageException {
        // Passes when the current state equals any listed value; the message is extended with the
        // current state.
        int matches = 0;
        for (int stat : states) {
            if (stat == state) {
                matches++;
            }
        }
        if (matches <= 0) {
            throw new CodeMessageException(196880,
                    errorMessage + "\n\u72b6\u6001\u503c\u4e0d\u7b26\u5408\u6761\u4ef6\uff0c\u5f53\u524d\u72b6\u6001\u503c\uff1a"
                    + state);
        }
    }

    private void checkOperable() throws CodeMessageException {
        // Editing is allowed in states 16, 17, 18 and 20, not after a stop (19) or in single-frame
        // state (21).
        checkState("\u5f00\u59cb\u52a8\u6001\u64cd\u4f5c \u5fc5\u987b\u5728\u6b63\u5728\u64ad\u653e\u3001\u6682\u505c\u3001\u51c6\u5907\u7684\u72b6\u6001\u4e0b\u624d\u53ef\u4ee5\u6267\u884c",
                16, 17, 18, 20);
    }

    // ============================================ Handler ============================================

    private void sendStateMessage(int nowState) {
        // Message codes equal the lifecycle codes the handler maps to listener callbacks.
        handler.sendEmptyMessage(nowState);
    }

    private void sendJsonMessage(Object targetObj) {
        // Code 0 carries the id given to parseJson as the message object.
        Message message = Message.obtain();
        message.what = 0;
        message.obj = targetObj;
        handler.sendMessage(message);
    }

    /**
     * Reaches the timeline only through the reference kept by its base class and drops messages
     * when that yields null or no listener is set.
     */
    private static class TimelineHandler extends MemorySafetyHandler<Timeline> {

        TimelineHandler(Timeline reference, Looper looper) {
            super(reference, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Timeline timeline = mOperatedEntityReference.get();
            if (timeline == null || timeline.listener == null) {
                return;
            }
            // 0 parsed, 16 prepared, 17 started, 18 paused, 19 rendering, 20 resumed, 21 stopped,
            // 22 finished, 23 released.
            switch (msg.what) {
                case 0:
                    String id = (String) msg.obj;
                    timeline.listener.onJsonParsed(id);
                    break;
                case 16:
                    timeline.listener.onPrepared(timeline.renderContext);
                    break;
                case 17:
                    timeline.listener.onStarted(timeline.renderContext);
                    break;
                case 18:
                    timeline.listener.onPaused(timeline.renderContext);
                    break;
                case 19:
                    timeline.listener.onRendering(timeline.renderContext);
                    break;
                case 20:
                    timeline.listener.onResumed(timeline.renderContext);
                    break;
                case 21:
                    timeline.listener.onStopped(timeline.renderContext);
                    break;
                case 22:
                    timeline.listener.onFinished(timeline.renderContext);
                    break;
                case 23:
                    timeline.listener.onReleased(timeline.renderContext);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Subtraction is enough because indices are small non-negative positions.
     */
    private static class StageOrder implements Comparator<AbstractStage> {

        @Override
        public int compare(AbstractStage o1, AbstractStage o2) {
            return compareStageIndex(o1, o2);
        }

        public int compareStageIndex(AbstractStage o1, AbstractStage o2) {
            return o1.index - o2.index;
        }
    }

    /**
     * One undo snapshot: the cloned actions and their slots; recordAt is the render time when it
     * was taken.
     */
    private class RevertRecord {
        private long recordAt;
        private LinkedList<BaseAction> actions;
        private HashMap<String, FrameBufferBundle> actionTable;

        RevertRecord(long startAt, LinkedList<BaseAction> actions, HashMap<String, FrameBufferBundle> actionTable) {
            this.recordAt = startAt;
            this.actions = actions;
            this.actionTable = actionTable;
        }

        @Override
        public String toString() {
            return "ActionRevertInfo{recordAt=" + recordAt + "actions=" + actions.toString()
                    + ", actionsTable=" + actionTable.toString() + "}";
        }
    }

    /**
     * Any of the three lists may be null when the matching JSON section was absent or failed to
     * parse.
     */
    private class StageBundle {
        LinkedList<AbstractStage> stages;
        LinkedList<MusicStage> musicStages;
        LinkedList<BaseAction> actions;

        StageBundle(LinkedList<AbstractStage> stages, LinkedList<MusicStage> musicStages, LinkedList<BaseAction> actions) {
            this.stages = stages;
            this.musicStages = musicStages;
            this.actions = actions;
        }
    }

    /**
     * Lets the entity generator create a timeline by name; the arguments are ignored.
     */
    public static class TimelineGenerator implements EntityGeneratorProtocol.EntityGenerator {
        @Override
        @SuppressWarnings("unchecked")
        public <ENTITY> ENTITY generateEntity(Object[] os) throws Exception {
            return (ENTITY) new Timeline();
        }

        @Override
        public <RESULT> RESULT invokeStaticMethod(String methodName, Object[] args) throws Exception {
            // Exposes no static methods and always returns null.
            return null;
        }
    }
}
