/*
 * Abstract base for timeline stages. It holds the settings parsed from a stage's JSON and the
 * playback state shared by subclasses. The protected parse methods read name, id, resource, base,
 * start point and length from a config object and throw CodeMessageException with a numeric code
 * on invalid input. The set methods write edits back into inputJson and leave the parsed fields
 * unchanged. Lifecycle hooks do nothing here, except onAdded and onRemoved, which clear an
 * attached SoundTouch.
 */
package com.zenvelor.timeline;

import android.text.TextUtils;

import com.zenvelor.core.ISoundTouch;
import com.zenvelor.core.IStage;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.PercentageStruct;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseStage implements IStage {

    protected static final String JSON_KEY_COMMON_NAME = "name";
    protected static final String JSON_KEY_COMMON_ID = "id";
    protected static final String JSON_KEY_COMMON_PATH = "path";

    protected static final String JSON_KEY_RESORURCE_TYPE = "resource_type";
    protected static final String JSON_KEY_RESORURCE_ID = "resource_id";

    protected static final String JSON_KEY_CLIP_FROME_END = "from_end";
    protected static final String JSON_KEY_CLIP_START_POINT = "start_point";
    protected static final String JSON_KEY_CLIP_LENGTH = "length";
    protected static final String JSON_KEY_CLIP_SPEED = "speed";
    protected static final String JSON_KEY_CLIP_DEGREE = "degree";


    protected static final String JSON_KEY_TIMELINE = "timeline";
    protected static final String JSON_KEY_TIMELINE_FROME_END = "from_end";
    protected static final String JSON_KEY_TIMELINE_START_POINT = "start_point";
    protected static final String JSON_KEY_TIMELINE_LENGTH = "length";
    protected static final String JSON_KEY_TIMELINE_BASE = "base";

    /**
     * The value is in milliseconds: 2048 / 88200 s ≈ 0.02322 s = 23.22 ms.
     */
    protected final float EMPTY_AUDIO_DELTA_TIME = 23.22f; // 2048 samples @ 88200 hz
    /**
     * Matches the 2048-sample count that EMPTY_AUDIO_DELTA_TIME is derived from.
     */
    protected final int AUDIO_CHUNK_SIZE = 2048;
    protected ISoundTouch mSoundTouch;

    /**
     * Not assigned in this class. While it is null, the set methods return false and getJsonClone
     * throws NullPointerException.
     */
    protected JSONObject inputJson;
    protected String stageId;
    protected String stageName;
    protected String resourceType;
    protected String resourceId;
    protected boolean fromEnd = false;
    protected double startPoint;
    protected boolean isStartPointPercentage = false;
    protected double length;
    protected boolean isLengthPercentage = false;
    protected String base;
    protected String baseInfo;
    protected int index=0;
    protected int outputWidth;
    protected int outputHeight;

    protected int mCurDegree = 0;
    protected int mDisplayMode = 1;
    protected float mCurSpeed = 1.0f;
    protected float mCurVolume = 0.5f;

    protected long absoluteStartPoint;
    protected long absoluteLength;

    protected long selfLength;
    protected StageInfo mStageInfo;
    protected float lastEmptyAudioTimestamp = 0.0f;

    public JSONObject getJsonClone() {
        try {

            // Copies by printing the JSON and parsing it again, so edits to the clone never reach
            // inputJson. Returns null only if that reparse fails.
            return new JSONObject(inputJson.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public JSONObject getInputJson() {
        return inputJson;
    }

    public StageInfo getStageInfo() {
        return null;
    }

    public long getAbsoluteStartPoint() {
        return absoluteStartPoint;
    }

    public long getAbsoluteLength() {
        return absoluteLength;
    }

    public void setOutputSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public void attachSoundTouch(ISoundTouch mSoundTouch) {
        this.mSoundTouch = mSoundTouch;
    }

    public void setCurrentSpeed(float speed) {
        this.mCurSpeed = speed;
    }

    public float getCurSpeed() {
        return mCurSpeed;
    }

    public void setCurrentVolume(float volume) {
        this.mCurVolume = volume;
    }

    public void setCurrentDegree(int degree) {
        this.mCurDegree = degree;
    }

    public int getCurrentDegree() {
        return mCurDegree;
    }

    public void setDisplayMode(int mode) {
        this.mDisplayMode = mode;
    }

    public void setAbsoluteStartPoint(long absoluteStartPoint) {
        this.absoluteStartPoint = absoluteStartPoint;
    }

    public void setAbsoluteLength(long absoluteLength) {
        this.absoluteLength = absoluteLength;
    }

    @Override
    public void reset(RenderContext context, boolean fullReset) {
    }

    @Override
    public void checkCacheGrabber(boolean isOverrideMode) {
    }


    @Override
    public boolean isCacheGrabberExist() {
        return false;
    }

    @Override
    public void onAdded(RenderContext context) {
        // Clearing happens both when the stage is added and when it is removed. Nothing happens if
        // no SoundTouch was attached.
        if (mSoundTouch != null) {
            mSoundTouch.clear();
        }
    }

    @Override
    public void onPreAdded(RenderContext context, boolean newCreated) {

    }

    @Override
    public void onRemoved(RenderContext context) {
        if (mSoundTouch != null) {
            mSoundTouch.clear();
        }
    }

    public void releaseConvertInGL() {
    }

    protected void parseStage(JSONObject cfg) throws Exception {
        // Name is checked before id, so a config missing both reports code 197132.
        stageName = JsonUtil.getParameterFromJson(cfg, "name", "");
        if (TextUtils.isEmpty(stageName)) {
            throw new CodeMessageException(197132, "StageName不可为空");
        }
        stageId = JsonUtil.getParameterFromJson(cfg, JSON_KEY_COMMON_ID, "");
        if (TextUtils.isEmpty(stageId)) {
            throw new CodeMessageException(197121, "StageId为空，请检查Json。");
        }


    }

    protected void parseResource(JSONObject cfg) throws Exception {
        // A missing resource_type falls back to "default", which still has to pass
        // RenderContext.isTypeAvailable. An empty resource_id is accepted.
        resourceType = JsonUtil.getParameterFromJson(cfg,
                JSON_KEY_RESORURCE_TYPE, "default");
        if (!RenderContext.isTypeAvailable(resourceType)) {
            throw new CodeMessageException(197133, "输入类型非法");
        }

        resourceId = JsonUtil.getParameterFromJson(cfg,
                JSON_KEY_RESORURCE_ID, "");
    }

    protected void parseBase(JSONObject cfg) throws Exception {
        // A missing timeline object becomes an empty one, so base then defaults to "timeline" and
        // passes.
        JSONObject timeline = JsonUtil.getParameterFromJson(cfg, JSON_KEY_TIMELINE, new JSONObject());
        base = JsonUtil.getParameterFromJson(timeline, JSON_KEY_TIMELINE_BASE, "timeline");
        // Only an explicit empty string reaches this throw.
        if (TextUtils.isEmpty(base)) {
            throw new CodeMessageException(197128, "base不可为空字符串");
        }

        //base格式只能是：timeline , stage

        if (base.startsWith("timeline")) {
            base = "timeline";
            baseInfo = "";
        } else if (base.startsWith("stage")) {
            int stageIdStartIndex = "stage".length();
            baseInfo = base.substring(stageIdStartIndex);// "stage"之后的部分为所依附的StageId
            base = "stage";

        } else {
            throw new CodeMessageException(197129, "base非法");
        }
    }

    protected void parseStartPoint(JSONObject cfg) throws Exception {
        JSONObject timeline = JsonUtil.getParameterFromJson(cfg, JSON_KEY_TIMELINE, new JSONObject());
        fromEnd = JsonUtil.getParameterFromJson(timeline, JSON_KEY_TIMELINE_FROME_END, false);
        // Read as a string and split by JsonUtil.parsePercentage into a number and a percentage
        // flag. Unlike length, the start point is not range-checked.
        String startPointStr = JsonUtil.getParameterFromJson(timeline, JSON_KEY_TIMELINE_START_POINT, "0");
        PercentageStruct startPointStruct = JsonUtil.parsePercentage(startPointStr);
        startPoint = startPointStruct.value;
        isStartPointPercentage = startPointStruct.isPercentage;

    }

    protected void parseLength(JSONObject cfg) throws Exception {
        JSONObject timeline = JsonUtil.getParameterFromJson(cfg, JSON_KEY_TIMELINE, new JSONObject());
        String lengthStr = JsonUtil.getParameterFromJson(timeline, JSON_KEY_TIMELINE_LENGTH, "0");
        PercentageStruct lengthStruct = JsonUtil.parsePercentage(lengthStr);
        length = lengthStruct.value;
        isLengthPercentage = lengthStruct.isPercentage;
        // The default "0" fails this check, so a missing length is rejected with 131333, as is any
        // value zero or below.
        if (length <= 0) {
            throw new CodeMessageException(131333, "Length非法，length = " + length + "无效，其长度或百分比必须大于零。");
        }
    }



    /**
     * Only the JSON changes; mCurSpeed, mCurDegree and the parsed fields keep their values.
     * from_end is always forced to false, and numbers are stored as strings.
     */
    public boolean setStageClipInfo(long startPoint, long length,
                                          double speed, int degree)
            throws JSONException {
        if (inputJson != null) {
            inputJson.put(JSON_KEY_CLIP_FROME_END, false);
            inputJson.put(JSON_KEY_CLIP_START_POINT, "" + startPoint);
            inputJson.put(JSON_KEY_CLIP_LENGTH, "" + length);
            inputJson.put(JSON_KEY_CLIP_SPEED, "" + speed);
            inputJson.put(JSON_KEY_CLIP_DEGREE, "" + degree);
            return true;
        }
        return false;
    }

    public boolean setTimeline(long startPoint, long length)
            throws JSONException {
        if (inputJson != null) {
            // Reads the existing timeline object or a fresh one. It forces base to "timeline" and
            // from_end to false, so a stage that hung on another stage becomes timeline-based. The
            // put below attaches the object either way.
            JSONObject timeJson = JsonUtil.getParameterFromJson(inputJson,
                    JSON_KEY_TIMELINE, new JSONObject());
            timeJson.put(JSON_KEY_TIMELINE_BASE, "timeline");
            timeJson.put(JSON_KEY_TIMELINE_FROME_END, false);
            timeJson.put(JSON_KEY_TIMELINE_START_POINT, "" + startPoint);
            timeJson.put(JSON_KEY_TIMELINE_LENGTH, "" + length);
            inputJson.put(JSON_KEY_TIMELINE, timeJson);
            return true;
        }
        return false;
    }

    public boolean setStageIdJson(String newId) throws JSONException {
        // The field changes even when inputJson is null and the method returns false.
        stageId = newId;
        if (inputJson != null) {
            inputJson.put(JSON_KEY_COMMON_ID, newId);
            return true;
        }
        return false;
    }

}
