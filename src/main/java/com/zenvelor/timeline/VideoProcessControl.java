/*
 * Drives a Timeline through parsing, preparing, playing, pausing, resuming, stopping and
 * releasing. Each int command becomes a queued task on VideoProcessQueue. videoProcess maps a
 * command to one of ten long-lived runnable objects and enqueues it. Each task's process() checks
 * and sets the integer state on the shared Timeline, does its work there, and reports through
 * sendCallback with an MSG_ code. Parsing copies the input JSON, checks its version, then gives
 * stages and music absolute start points and lengths for the momentary, circular or adaptive
 * types. The tasks expect a fixed order (parse, then prepare, then start), and each asks
 * checkState for the states the step before it leaves.
 */
package com.zenvelor.timeline;

import android.opengl.GLES20;
import android.text.TextUtils;

import com.zenvelor.action.BaseAction;
import com.zenvelor.core.EntityGeneratorProtocol;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;
import com.zenvelor.core.util.LogUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Timeline passed in holds almost all state. The control itself keeps only the parsed version
 * string and a log flag, so every task reads and writes mTimeline.mState and the Timeline's stage
 * and action lists.
 */
public class VideoProcessControl {

    /**
     * Each MSG_ value is a command for videoProcess and also the code sent through sendCallback
     * when the matching task ends. Some numbers also appear as Timeline states, but not paired one
     * to one: stop sends MSG_STOP (21) yet leaves the state at 19.
     */
    public static final int MSG_PARSE_JSON = 0;
    public static final int MSG_PREPARE = 16;
    public static final int MSG_START = 17;
    public static final int MSG_PAUSE = 18;
    public static final int MSG_RENDERING = 19;
    public static final int MSG_RESUME = 20;
    public static final int MSG_STOP = 21;
    public static final int MSG_FINISH = 22;
    public static final int MSG_RELEASE = 23;
    public static final int MSG_REPREPARE = 24;

    private final String NAME = VideoProcessControl.class.getName();

    /**
     * One task object per command is created once and reused for every request. The parse task
     * keeps its input in fields, so a second parse call replaces the JSON and id stored on the
     * same object, which matters if the first has not yet run.
     */
    private VideoParseJsonRunnable VIDEO_PARSEJSON = new VideoParseJsonRunnable();
    private VideoPrepareRunnable VIDEO_PREPARE = new VideoPrepareRunnable();
    private VideoRePrepareRunnable VIDEO_REPREPARE = new VideoRePrepareRunnable();
    private VideoStartRunnable VIDEO_START = new VideoStartRunnable();
    private VideoRenderingRunnable VIDEO_RENDERING = new VideoRenderingRunnable();
    private VideoPauseRunnable VIDEO_PAUSE = new VideoPauseRunnable();
    private VideoResumeRunnable VIDEO_RESUME = new VideoResumeRunnable();
    private VideoFinishRunnable VIDEO_FINISH = new VideoFinishRunnable();
    private VideoStopRunnable VIDEO_STOP = new VideoStopRunnable();
    private VideoReleaseRunnable VIDEO_RELEASE = new VideoReleaseRunnable();

    /**
     * Lower bound compared part by part in parseCommon, which requires exactly four version parts
     * to line up with this array.
     */
    private static final int[] JSON_MINIMUM_SUPPORTED_VERSION = new int[]{0, 0, 0, 0};
    /**
     * Holds the last json_version read by parseCommon. It is assigned before the checks, so it
     * keeps a rejected version too.
     */
    private String mJsonVersion = "0.0.0.0";

    private Timeline mTimeline;

    /**
     * Set true on construction and on every start, then cleared by the first rendering call, so
     * only the first frame after a start writes the render log.
     */
    private boolean mIsShowRenderLog = true;

    public VideoProcessControl(Timeline timeline) {
        this.mTimeline = timeline;
    }

    /**
     * Source retention drops the annotation at compile time; it only tags the int command
     * parameters of videoProcess.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoProcessStatus { }

    // ===============================================================协议方法===============================================================

    /**
     * 执行视频操作
     */
    public void videoProcess(@VideoProcessStatus int what) {
        // Discards the return value, so a rendering result is lost here; use the three-argument
        // form to read it.
        videoProcess(what, null, null);
    }

    /**
     * 执行视频操作
     */
    public Object videoProcess(@VideoProcessStatus int what, JSONObject params, String jsonId) {
        // Only MSG_PARSE_JSON uses params and jsonId; the other commands ignore them, and an
        // unknown code enqueues nothing.
        switch (what) {
            case MSG_PARSE_JSON:
                parseJson(params, jsonId);
                break;
            case MSG_PREPARE:
                videoPrepare();
                break;
            case MSG_START:
                videoRenderStart();
                break;
            case MSG_RENDERING:
                // The rendering command returns whatever enqueue hands back for the rendering
                // task. Every other command, and any unknown code, ends at the -1 below.
                return videoRendering();
            case MSG_PAUSE:
                videoRenderPause();
                break;
            case MSG_STOP:
                videoRenderStop();
                break;
            case MSG_RESUME:
                videoRenderResume();
                break;
            case MSG_FINISH:
                videoRenderFinish();
                break;
            case MSG_RELEASE:
                videoRenderRelease();
                break;
            case MSG_REPREPARE:
                videoRePrepare();
                break;
        }

        return -1;
    }

    private void parseJson(JSONObject json, String jsonId) {
        // Inputs are stored on the shared task before enqueueing because process() reads them from
        // these fields when it runs.
        VIDEO_PARSEJSON.setInputJson(json);
        VIDEO_PARSEJSON.setJsonId(jsonId);
        VideoProcessQueue.getInstance().enqueue(VIDEO_PARSEJSON);
    }

    private void videoPrepare() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_PREPARE);
    }

    private void videoRePrepare() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_REPREPARE);
    }

    private void videoRenderStart() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_START);
    }

    private Object videoRendering() {
        return VideoProcessQueue.getInstance().enqueue(VIDEO_RENDERING);
    }

    private void videoRenderPause() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_PAUSE);
    }

    private void videoRenderResume() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_RESUME);
    }

    private void videoRenderFinish() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_FINISH);
    }

    private void videoRenderStop() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_STOP);
    }

    private void videoRenderRelease() {
        VideoProcessQueue.getInstance().enqueue(VIDEO_RELEASE);
    }

    // ===============================================================私有方法===============================================================

    protected void parseSpecialParams(JSONObject json) throws Exception {
        // A missing key means true. The parse task runs this before the version check, so the flag
        // is set even when the JSON is rejected afterwards.
        mTimeline.needEntopTextsLayer = JsonUtil.getParameterFromJson(json, "need_entop_textslayer", true);
    }

    protected void parseCommon(JSONObject json) throws Exception {
        // 检查版本号
        mJsonVersion = JsonUtil.getParameterFromJson(json, "json_version", "0.0.0.0");
        // split takes a regex, so the dot is escaped. For example, "1.2.3" gives three parts and
        // is rejected below, and a non-numeric part makes Integer.valueOf throw
        // NumberFormatException.
        String[] versionArr = mJsonVersion.split("\\.");
        if (versionArr.length != 4) {
            throw new CodeMessageException(196865, "Version格式不合法：version长度不是4位");
        }
        for (int i = 0; i < 4; i++) {
            int version = Integer.valueOf(versionArr[i]);
            int minVersion = JSON_MINIMUM_SUPPORTED_VERSION[i];
            if (version > minVersion) {
                break;
            } else if (version < minVersion) {
                throw new CodeMessageException(196866, "Version小于最低支持版本");
            }
        }
    }

    protected void parseTimeline(JSONObject json) throws Exception {
        // getJSONObject throws JSONException when "timeline" is missing, unlike the defaulted
        // lookups used elsewhere.
        JSONObject timeline = json.getJSONObject("timeline");
        // A missing type means adaptive. The type and cycle length set here must be in place
        // before parseStages, which branches on both.
        mTimeline.mType = JsonUtil.getParameterFromJson(timeline, "type", "adaptive");
        switch (mTimeline.getType()) {
            case "momentary":
                // 默认使用0时间戳的数据
                mTimeline.changeTimeLineLength(0);
                break;
            case "circular":
                // cycle_length defaults to 0, so a circular timeline without it fails the check
                // below.
                mTimeline.mCycleLength = JsonUtil.getParameterFromJson(timeline, "cycle_length", 0L);
                if (mTimeline.getCycleLength() <= 0) {
                    throw new CodeMessageException(196867, "循环长度必须大于0");
                }
                break;
            case "adaptive":
                break;
            default:
                throw new CodeMessageException(196868,
                        "type非法，type只能是momentary、circular、adaptive其中之一");
        }
        // 获取Stages列表
        parseStages(timeline);
        // 获取Music
        parseMusic(timeline);
    }

    private void parseStages(JSONObject timeline) throws Exception {
        // The empty default and the check below let momentary and circular timelines parse with no
        // stages, while an adaptive one throws.
        JSONArray jsonArray = JsonUtil.getParameterFromJson(timeline, "stages", new JSONArray());
        // Old stages and the id table are cleared so a re-parse starts empty. The length is reset
        // to 0, or for circular set to the cycle length, which later clips stages and serves as
        // their reference span.
        mTimeline.getStages().clear();
        mTimeline.getStagesTable().clear();
        mTimeline.changeTimeLineLength(0);
        if ("circular".equals(mTimeline.getType())) {
            mTimeline.changeTimeLineLength(mTimeline.getCycleLength());
        }
        if (jsonArray == null || jsonArray.length() < 1) {
            if ("adaptive".equals(mTimeline.getType())) {
                throw new CodeMessageException(196869, "Stages不可为空");
            } else {
                jsonArray = new JSONArray();
            }
        }
        // Starts at 0, so only negative start points lower it; stages starting at or after 0 never
        // cause a shift.
        long minAbsoluteStartPoint = 0;
        BaseStage stage;
        // Stages are handled in array order and put into the id table as they go, so a stage based
        // on "stage" can only refer to one listed earlier.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject stageJson = jsonArray.getJSONObject(i);
            // 获取stage name
            String stageName = JsonUtil.getParameterFromJson(stageJson, "name", "");
            if (TextUtils.isEmpty(stageName)) {
                throw new CodeMessageException(197132, "StageName为空，请检查Json。");
            }
            // 创建出对应Stage
            stage = (BaseStage) EntityGeneratorProtocol.generateEntity(stageName,
                    new Object[] {
                        stageJson, mTimeline.mNeedAsyncGraber, mTimeline.mOutputWidth, mTimeline.mOutputHeight,
                        mTimeline.isNeedGrabAudio, mTimeline.getGrabberCache()});
            // generateEntity looks the name up among registered Stage types; null means none
            // matched, and the whole parse fails.
            if (stage == null) {
                throw new CodeMessageException(197134,
                        "找不到" + stageName + "，请确认该Stage是否已经注册。");
            }
            // 判断stageId是否有冲突
            if (mTimeline.getStagesTable().get(stage.stageId) != null) {
                // The table holds only earlier stages, so a repeated stageId is caught at its
                // second appearance and ends the parse.
                throw new CodeMessageException(196870, "StageId冲突：" + stage.stageId);
            }
            // 同步视频Stage的当前速度
            if (stage instanceof VideoStage) {
                ((VideoStage)stage).setCurrentSpeed(((VideoStage)stage).getCurSpeed());
            }

            // index is the position in the JSON array. setLastStageIndex is called on every pass,
            // so after the loop it was last given the id of the final stage.
            stage.index = i;
            mTimeline.setLastStageIndex(stage.stageId);
            // 为Stage设置Size
            if (!mTimeline.mIsAdaptiveOutputSize) {
                // Only applied when the output size is not adaptive.
                stage.setOutputSize(mTimeline.mOutputWidth, mTimeline.mOutputHeight);
            }
            // 根据不同的timeline类型做不同的解析
            if ("momentary".equals(mTimeline.getType())) {
                // 瞬间的Timeline仅支持给定一个时间点，这个时间点就是Timeline的开始/结束时间，
                // 所以在瞬间类型的Timeline中的Stage 的startPoint是相对于Timeline的0时间点的，
                // 且Timeline中的每个Stage的startPoint都应该等于0，length应该等于1
                stage.setAbsoluteStartPoint(0);
                // Whatever timing the JSON gives, every momentary stage ends up starting at 0 with
                // length 1.
                stage.setAbsoluteLength(1);
            } else {
                // The first adaptive stage must use the timeline as base, because no earlier stage
                // exists to refer to.
                if ("adaptive".equals(mTimeline.getType()) && i == 0 && !"timeline".equals(stage.base)) {
                    throw new CodeMessageException(196871,
                            "Adaptive类型的Timeline的第一个Stage的参考系必须为timeline");
                }

                // A base that is neither "timeline" nor "stage" matches neither branch, and its
                // absolute times are left as the stage set them.
                if ("timeline".equals(stage.base)) {
                    // Timeline作为参照系时，Stage的时间信息就是该Stage的绝对时间信息
                    if ("circular".equals(mTimeline.getType())) {
                        // The reference span runs from 0 to the timeline length, which was set to
                        // the cycle length above.
                        mTimeline.calculateAbsoluteStage(0, mTimeline.getLength(), stage);
                    } else if ("adaptive".equals(mTimeline.getType())) {
                        // A percentage start or from_end needs the total length, which an adaptive
                        // timeline only gets after this loop, so both are rejected.
                        if (stage.isStartPointPercentage) {
                            throw new CodeMessageException(196871,
                                    "在Adaptive类型的Timeline中，基于timeline为参考系的Stage的start_point不可以是百分比形式，" +
                                            "因为此时Timeline的总长度还未形成。");
                        }
                        if (stage.fromEnd) {
                            throw new CodeMessageException(196871,
                                    "在Adaptive类型的Timeline中，基于timeline为参考系的Stage的from_end不可以为true，" +
                                            "因为此时Timeline的总长度还未形成。");
                        }
                        // Raw start and length are taken as absolute, and the cast to long drops
                        // any fraction.
                        stage.setAbsoluteStartPoint((long) stage.startPoint);
                        stage.setAbsoluteLength((long) stage.length);
                    }
                } else if ("stage".equals(stage.base)) {
                    // Stage作为参照系时，需要计算出该Stage在Timeline中的绝对时间信息
                    BaseStage baseStage = mTimeline.getStagesTable().get(stage.baseInfo);
                    // The stage is placed relative to its base stage's already computed absolute
                    // start and length.
                    if (baseStage != null) {
                        mTimeline.calculateAbsoluteStage(baseStage.absoluteStartPoint,
                                baseStage.absoluteLength, stage);
                    } else {
                        // A base id not found among earlier stages ends the whole parse.
                        throw new CodeMessageException(196871,
                                "找不到Stage" + stage.stageId + "的参考系（" + stage.base + ":" + stage.baseInfo + "）");
                    }
                }
            }
            // 将所属Part添加到List列表
            mTimeline.getBaseStages().add(stage);
            // 将所属Part放入Table映射
            mTimeline.getStagesTable().put(stage.stageId, stage);
            // 收集最小的绝对开始时间
            if (stage.absoluteStartPoint < minAbsoluteStartPoint) {
                minAbsoluteStartPoint = stage.absoluteStartPoint;
            }
        }
        // 把所有的Stage的定位时间归零
        if (minAbsoluteStartPoint < 0) {
            // Shifts every stage by the same amount. For example, stages at -200 and 100 become 0
            // and 300, keeping their gap, so no stage starts before 0.
            for (BaseStage baseStage : mTimeline.getBaseStages()) {
                baseStage.setAbsoluteStartPoint(baseStage.absoluteStartPoint - minAbsoluteStartPoint);
            }
        }
        // 对Timeline全局的调整一下
        if ("circular".equals(mTimeline.getType())) {
            for (BaseStage baseStage : mTimeline.getBaseStages()) {
                // Stages running past the cycle end are cut to it. With a cycle of 1000, a stage
                // at 800 with length 500 keeps length 200.
                if (baseStage.absoluteStartPoint + baseStage.absoluteLength > mTimeline.getLength()) {
                    baseStage.setAbsoluteLength(mTimeline.getLength() - baseStage.absoluteStartPoint);
                }
            }
        } else if ("adaptive".equals(mTimeline.getType())) {
            // The adaptive length grows to the latest stage end, counted from 0. Stages ending at
            // 3000 and 4500 leave a length of 4500.
            mTimeline.changeTimelineStartAt(0);
            long beginTime, endTime;
            for (BaseStage baseStage : mTimeline.getBaseStages()) {
                beginTime = baseStage.absoluteStartPoint;
                endTime = beginTime + baseStage.absoluteLength;
                if (endTime > mTimeline.getLength()) {
                    mTimeline.changeTimeLineLength((endTime));
                }
            }
        }
    }

    private void parseMusic(JSONObject timeline) throws Exception {
        // Music ids are checked only against other music in their own table, so a music entry may
        // share an id with a stage.
        JSONArray jsonArray = JsonUtil.getParameterFromJson(timeline, "music", new JSONArray());
        mTimeline.getMusicStages().clear();
        mTimeline.getMusicStagesTable().clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject musicJson = jsonArray.getJSONObject(i);
            MusicStage musicStage = new MusicStage(musicJson);
            // Music timing is taken as absolute directly, with no base, percentage or from_end
            // handling, and the casts drop fractions.
            musicStage.setAbsoluteStartPoint((long) musicStage.startPoint);
            musicStage.setAbsoluteLength((long) musicStage.length);
            // 判断musicId是否有冲突
            if (mTimeline.getMusicStagesTable().get(musicStage.stageId) != null) {
                // A duplicate music id stops the parse with the same error code used for stage id
                // conflicts.
                throw new CodeMessageException(196870, "MusicId冲突：" + musicStage.stageId);
            }
            mTimeline.getMusicStages().add(musicStage);
            mTimeline.getMusicStagesTable().put(musicStage.stageId, musicStage);
        }
    }

    protected void refreshOperations() {
        // The three operation lists are rebuilt only while the flag is set, and the flag is then
        // cleared, so a rebuild happens once per change rather than on every frame.
        if (mTimeline.getNeedUpdateOperation()) {
            mTimeline.resetStageOperationList();
            mTimeline.resetMusicOperationList();
            mTimeline.resetActionOperationList();
            mTimeline.changeNeedUpdateOperation(false);
        }
    }

    protected void repreparedBackgroundStage() {
        // Every music stage and base stage missing from its foreground list, matched by stageId,
        // gets repreparedRender(false), and foreground ones are left alone. The nested loops cost
        // stages times foreground stages.
        boolean needRepreparedRender;
        for (BaseStage currStage : mTimeline.getMusicStages()) {
            needRepreparedRender = true;
            for (BaseStage stage : mTimeline.getForegroundMusicStages()) {
                if (TextUtils.equals(stage.stageId, currStage.stageId)) {
                    needRepreparedRender = false;
                    break;
                }
            }
            if (needRepreparedRender) {
                currStage.repreparedRender(false);
            }
        }

        for (BaseStage currStage : mTimeline.getBaseStages()) {
            needRepreparedRender = true;
            for ( BaseStage stage : mTimeline.getForegroundStages()) {
                if (TextUtils.equals(stage.stageId, currStage.stageId)) {
                    needRepreparedRender = false;
                    break;
                }
            }
            if (needRepreparedRender) {
                currStage.repreparedRender(false);
            }
        }
    }

    protected void markAllRenderState(boolean isRendering) {
        BaseStage currStage;
        for (int i = 0; i < mTimeline.getBaseStages().size(); i++) {
            currStage = mTimeline.getBaseStages().get(i);
            // Only VideoStage entries carry the auto-play flag; other stage types are skipped.
            if (currStage instanceof VideoStage) {
                ((VideoStage) currStage).setNeedAutoPlayWhenAdd(isRendering);
            }
        }
    }

    protected void pauseRender() {
        // Pauses every base and music stage, foreground or not.
        for (int i = 0; i < mTimeline.getBaseStages().size(); i++) {
            mTimeline.getBaseStages().get(i).pausedRender();
        }

        for (int i = 0; i < mTimeline.getMusicStages().size(); i++) {
            mTimeline.getMusicStages().get(i).pausedRender();
        }
    }

    protected void resumedRender() {
        // Resumes only the foreground lists. In the resume task, background stages are handled
        // just before this by repreparedBackgroundStage.
        for (int i = 0; i < mTimeline.getForegroundStages().size(); i++) {
            mTimeline.getForegroundStages().get(i).resumedRender();
        }

        for (int i = 0; i < mTimeline.getForegroundMusicStages().size(); i++) {
            mTimeline.getForegroundMusicStages().get(i).resumedRender();
        }
    }

    protected void releaseResource() {
        LocalResource imageResource;
        TextResource textResource;
        TextureBundle textureBundle;
        // One-element buffer reused for each glDeleteTextures call. GLES20 calls act on the GL
        // context current on the calling thread.
        int [] texture = new int[1];

        Iterator iterator = mTimeline.getImageResource().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, ImageLocalResource> entry = (Map.Entry<String, ImageLocalResource>) iterator.next();
            String resId = entry.getKey();
            imageResource = entry.getValue();
            // For image keys starting with "#", the resource comes from ResourceManager instead of
            // the map value; a null result skips the entry.
            if (resId.startsWith("#")) {
                imageResource = ResourceManager.getInstance().getImage(resId);
            }
            if (imageResource != null) {
                textureBundle = mTimeline.getRenderContext().getTexture("image", imageResource.id);
                // Only texture ids above 0 are deleted, and the render context's entry for that id
                // is then cleared through the helper.
                if (textureBundle != null && textureBundle.textureId > 0) {
                    texture[0] = textureBundle.textureId;
                    GLES20.glDeleteTextures(1, texture, 0);
                    mTimeline.mRenderContextHelper.clearTexture(mTimeline.getRenderContext(), "image", imageResource.id);
                }
            }
        }

        iterator = mTimeline.getTextResource().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, TextResource> entry = (Map.Entry<String, TextResource>) iterator.next();
            String resId = entry.getKey();
            // Text resources are always resolved through ResourceManager by key; the map's own
            // values are not read.
            textResource = ResourceManager.getInstance().getText(resId);
            if (textResource != null) {
                textureBundle = mTimeline.getRenderContext().getTexture("text", textResource.id);
                if (textureBundle != null && textureBundle.textureId > 0) {
                    texture[0] = textureBundle.textureId;
                    GLES20.glDeleteTextures(1, texture, 0);
                    mTimeline.mRenderContextHelper.clearTexture(mTimeline.getRenderContext(), "text", textResource.id);
                }
            }
        }
    }

    protected void releaseStage() {
        // 资源回收Stage
        for (int i = 0; i < mTimeline.getBaseStages().size(); i++) {
            // Each stage's release runs before the lists are cleared, and the cleared lists leave
            // nothing for a later parse to trip over.
            mTimeline.getBaseStages().get(i).release();
        }

        for (int i = 0; i < mTimeline.getMusicStages().size(); i++) {
            mTimeline.getMusicStages().get(i).release();
        }

        mTimeline.getBaseStages().clear();
        mTimeline.getMusicStages().clear();
    }

    protected void releaseAction() {
        for (int i = 0; i < mTimeline.getActions().size(); i++) {
            // Every action gets onReleased before the list is cleared. Each framebuffer bundle in
            // the table is then cleared before the table itself.
            mTimeline.getActions().get(i).onReleased();
        }
        mTimeline.getActions().clear();

        Iterator iterator = mTimeline.getActionsTable().entrySet().iterator();
        Map.Entry<String, FrameBufferActionBundle> entry;
        while (iterator.hasNext()) {
            entry = (Map.Entry<String, FrameBufferActionBundle>) iterator.next();
            entry.getValue().clear();
        }

        mTimeline.getActionsTable().clear();
    }

    private void refreshStageTransitDuration() {
        for (BaseAction action : mTimeline.getActions()) {
            // Only actions with this id prefix are used, and the rest of the id is read as the
            // left stage's index.
            if (!action.getActionId().startsWith("transit_insert")) { //这个前缀的action 记录了transit的信息
                continue;
            }
            // "transit_insert3" gives left 3 and right 4, and a transition 600 long gives each
            // side 300. A non-numeric suffix throws NumberFormatException, which the parse task
            // treats as a failed parse.
            int leftIndex = Integer.parseInt(action.getActionId().replace("transit_insert", ""));
            int rightIndex = leftIndex + 1;
            // When the right index is past the last stage, neither side's duration is set.
            if (rightIndex < mTimeline.getStages().size() ) {
                mTimeline.getStages().get(leftIndex).rightTransitDuration = action.getAbsoluteLength() / 2f;
                mTimeline.getStages().get(rightIndex).leftTransitDuration = action.getAbsoluteLength() / 2f;
            }
        }
    }

    // ===============================================================任务类===============================================================

    class VideoParseJsonRunnable extends VideoProcessAction {
        /**
         * Set by parseJson just before the task is queued; process() reads both fields when it
         * runs.
         */
        private JSONObject inputJson;
        private String jsonId;

        private VideoParseJsonRunnable() {
            super(VideoParseJsonRunnable.class.getName());
        }

        public void setInputJson(JSONObject inputJson) {
            this.inputJson = inputJson;
        }

        public void setJsonId(String jsonId) {
            this.jsonId = jsonId;
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoParseJsonRunnable parse json mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            // Saved so a failed parse can put the state back.
            int recodeState = mTimeline.getState();
            // checkState asks for state 0, and state 1 is set while parsing, so another parse
            // request fails that check. The JSON is copied through toString, so the steps work on
            // and store the copy, not the caller's object.
            try {
                // 检测状态
                mTimeline.checkState("Json必须在没有任何操作之前才能进行解析", 0);
                // 修改状态防止重复提交
                mTimeline.mState = 1;
                // 复制Json
                JSONObject json = new JSONObject(inputJson.toString());
                // Json解析特殊参数
                parseSpecialParams(json);
                // Json解析公用参数
                parseCommon(json);
                // 获取资源列表
                mTimeline.parseResource(json);
                // 获取Timeline对象
                parseTimeline(json);
                // 获取Actions列表
                mTimeline.parseActions(json);
                // 保存解析后的Json
                mTimeline.mInputJson = json;

                // Runs after parseTimeline and parseActions because it reads both the action list
                // and the stage list.
                refreshStageTransitDuration();
            } catch (Exception e) {
                // Any exception, whether JSON, number format or CodeMessageException, restores the
                // saved state and returns it without sending a callback.
                LogUtils.e(NAME, "parseJson error:" + e.getMessage() + ",currStage:" + mTimeline.mState);
                mTimeline.mState = recodeState;
                e.printStackTrace();
                return mTimeline.getState();
            }
            // Reached only when every step above succeeded; the parse then ends in state 2 and
            // sends the MSG_PARSE_JSON callback.
            mTimeline.mState = 2;
            mTimeline.sendCallback(MSG_PARSE_JSON, jsonId);

            return mTimeline.getState();
        }
    }

    class VideoPrepareRunnable extends VideoProcessAction {

        private VideoPrepareRunnable() {
            super(VideoPrepareRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoPrepareRunnable prepare mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            // checkState below accepts states 2 (a finished parse) and 19 (a stop).
            int recodeState = mTimeline.getState();
            try {
                mTimeline.checkState("视频准备必须在完全停止状态下才可以执行", 2, 19);
                mTimeline.mState = 3;
            } catch (Exception e) {
                // If the check throws, the saved state is restored and the trace printed. The GL,
                // sound and stage steps below still run and still end in state 16.
                mTimeline.mState = recodeState;
                e.printStackTrace();
            }
            // 准备GL缓存
            mTimeline.mGLCachePoolsManager.prepare();
            mTimeline.mGLFeatureMapManager.prepare();
            // 初始化变速
            mTimeline.tryInitSoundTouch();
            // 恢复背景Stage渲染
            repreparedBackgroundStage();
            // 状态变化
            mTimeline.mState = 16;
            // The start task checks for state 16, which has the same number as MSG_PREPARE.
            mTimeline.sendCallback(MSG_PREPARE);

            return mTimeline.getState();
        }
    }

    class VideoRePrepareRunnable extends VideoProcessAction {

        private VideoRePrepareRunnable() {
            super(VideoRePrepareRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoRePrepareRunnable reprepare mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            int recodeState = mTimeline.getState();
            try {
                // Accepts state 21 as well as those prepare accepts.
                mTimeline.checkState("视频 reprepare 必须在完全停止状态下才可以执行", 2, 19, 21);
                mTimeline.mState = 3;
            } catch (Exception e) {
                mTimeline.mState = recodeState;
                e.printStackTrace();
            }
            // Unlike prepare, this does not prepare GL caches or sound touch. It turns off
            // auto-play on video stages, re-prepares through the timeline and moves the cursor
            // back, then reports MSG_PREPARE like a normal prepare.
            markAllRenderState(false);
            mTimeline.repreparedRender();
            mTimeline.resetRenderCusorAt();
            mTimeline.mState = 16;
            mTimeline.sendCallback(MSG_PREPARE);

            return mTimeline.getState();
        }
    }

    class VideoStartRunnable extends VideoProcessAction {

        private VideoStartRunnable() {
            super(VideoStartRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoStartRunnable start mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            try {
                // Asks for state 16. If the check throws, only the trace is printed and the start
                // proceeds to state 17.
                mTimeline.checkState("视频播放必须在已准备完成的状态下才可以执行", 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 标记所有Stage的播放状态
            markAllRenderState(true);
            // 将渲染游标拨到开始点上
            mTimeline.resetRenderCusorAt();
            // 切换为播放状态
            mTimeline.mState = 17;
            mTimeline.sendCallback(MSG_START);
            // Re-arms the one-shot render log for the first frame of this run.
            mIsShowRenderLog = true;
            return mTimeline.getState();
        }
    }

    class VideoRenderingRunnable extends VideoProcessAction {

        private VideoRenderingRunnable() {
            super(VideoRenderingRunnable.class.getName());
        }

        @Override
        public Object process() {
            // 仅在首帧输出渲染日志
            if (mIsShowRenderLog) {
                LogUtils.i(NAME, "rendering mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
                mIsShowRenderLog = false;
            }
            // An adaptive timeline with length 0 returns 0 before any state check.
            if ("adaptive".equals(mTimeline.getType()) && mTimeline.getLength() == 0) {
                return 0;
            }

            // State 19 clears through stopToClear and returns 2. Any state other than 17, 20, 24
            // or 21 also returns 2 without refreshing anything.
            if (mTimeline.mState == 19) {
                mTimeline.stopToClear();
                return 2;
            } else if (mTimeline.mState != 17 && mTimeline.mState != 20 && mTimeline.mState != 24 && mTimeline.mState != 21) {
                return 2;
            }

            // The restart branch needs checkLength to be false and the state to be 17, the only
            // state left after the checks above and the exclusions here.
            boolean needRestartRepeat = !mTimeline.checkLength() && !(mTimeline.mState == 20 || mTimeline.mState == 24 || mTimeline.mState == 21);
            if (needRestartRepeat) {
                switch (mTimeline.getType()) {
                    case "momentary":
                        break;
                    case "circular":
                        // Circular wraps by subtracting one cycle: a timestamp of 1030 with a
                        // cycle of 1000 becomes 30. When the camera record end flag is set, it
                        // also clears and sends MSG_STOP, and execution still continues to the
                        // refresh below.
                        mTimeline.setCircularBaseStartTimestamp();
                        if (mTimeline.ismCameraRecordEndFlag()) {
                            mTimeline.stopToClear();
                            mTimeline.sendCallback(MSG_STOP);
                        }
                        mTimeline.mRenderContextHelper.setTimestamp(
                                mTimeline.getRenderContext(),
                                mTimeline.getRenderContext().getTimestamp() - mTimeline.getCycleLength()
                        );
                        break;
                    case "adaptive":
                        // Adaptive end sets state 19, sends MSG_FINISH, resets the timestamp to 0
                        // and returns 3 without refreshing. The next rendering call then takes the
                        // state 19 branch above.
                        mTimeline.mState = 19;
                        mTimeline.sendCallback(MSG_FINISH);
                        mTimeline.mRenderContextHelper.setTimestamp(
                                mTimeline.getRenderContext(),
                                0
                        );
                        return 3;
                }
            }

            // 刷新操作
            refreshOperations();
            // 刷新所有前景Stage状态
            mTimeline.refreshForegroundStage();
            // 刷新所有前景Music状态
            if (mTimeline.needRenderMusic()) {
                mTimeline.refreshForegroundMusicStage();
            }
            // The per-frame callback carries the render context's absolute duration as a Long.
            mTimeline.sendCallback(MSG_RENDERING, Long.valueOf(mTimeline.getRenderContext().getRenderAbsoluteDur()));


            // 1 means stages were refreshed for this frame.
            return 1;
        }
    }

    class VideoPauseRunnable extends VideoProcessAction {

        private VideoPauseRunnable() {
            super(VideoPauseRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoPauseRunnable pause mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            try {
                // Accepts 16, 17, 20, 24 and 21, and ends in 18, the state resume checks for
                // first.
                mTimeline.checkState("视频暂停必须在播放的状态下才可以执行", 16, 17, 20, 24, 21);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 标记不可再播放状态
            markAllRenderState(false);
            // 暂停渲染
            pauseRender();
            mTimeline.mState = 18;
            mTimeline.sendCallback(MSG_PAUSE);
            return mTimeline.getState();
        }
    }

    class VideoResumeRunnable extends VideoProcessAction {

        private VideoResumeRunnable() {
            super(VideoResumeRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoResumeRunnable resume mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            try {
                // Accepts 18, 20, 24 and 21. As elsewhere, a failed check is only printed.
                mTimeline.checkState("视频暂停必须在暂停的状态下才可以执行", 18, 20, 24, 21);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 标记可以播放状态
            markAllRenderState(true);
            // 将需要恢复的背景Stage重新准备
            repreparedBackgroundStage();
            // 恢复渲染
            resumedRender();
            // Background stages are re-prepared before foreground ones resume. The task ends in
            // 17, a state the rendering task accepts.
            mTimeline.mState = 17;
            mTimeline.sendCallback(MSG_RESUME);
            return mTimeline.getState();
        }
    }

    class VideoStopRunnable extends VideoProcessAction {

        private VideoStopRunnable() {
            super(VideoStopRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoStopRunnable stop mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            try {
                mTimeline.checkState("视频停止播放必须在正在播放、暂停、准备的状态下才可以执行",
                        16, 17, 18, 19, 20, 24, 21);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 标记不可播放状态
            markAllRenderState(false);
            // Clears before setting state 19, and the next rendering call sees 19 and calls
            // stopToClear again before returning 2.
            mTimeline.stopToClear();
            mTimeline.mState = 19;
            mTimeline.sendCallback(MSG_STOP);
            return mTimeline.getState();
        }
    }

    class VideoFinishRunnable extends VideoProcessAction {

        private VideoFinishRunnable() {
            super(VideoFinishRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoFinishRunnable finish mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            // Only logs and returns the state, with no state change or callback; MSG_FINISH itself
            // is sent by the rendering task at the adaptive end.
            return mTimeline.getState();
        }
    }

    class VideoReleaseRunnable extends VideoProcessAction {

        private VideoReleaseRunnable() {
            super(VideoReleaseRunnable.class.getName());
        }

        @Override
        public Object process() {
            LogUtils.i(NAME, "VideoReleaseRunnable release mState=" + mTimeline.getState() + "; thread id = " + Thread.currentThread().getId());
            // Saved before anything is freed. GL pools are released first, then resources, actions
            // and stages.
            int recordState = mTimeline.mState;

            mTimeline.mGLCachePoolsManager.releaseAll();
            mTimeline.mGLFeatureMapManager.releaseAll();

            // 资源回收
            releaseResource();
            // 资源回收Action
            releaseAction();
            // 资源回收Stage
            releaseStage();

            mTimeline.lastForeStageTextureBundle = null;
            // State 22 becomes 23 and any other state becomes 0, which is the state the parse task
            // asks for.
            mTimeline.mState = recordState == 22 ? 23 : 0;
            mTimeline.sendCallback(MSG_RELEASE);

            return mTimeline.getState();
        }
    }
}
