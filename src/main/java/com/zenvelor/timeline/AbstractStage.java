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

/**
 * A clip on the timeline (video or music): its id and resource, where it sits ("base": the
 * timeline or another stage, start point, length, each absolute or a percentage) and, once laid
 * out by the timeline, its absolute start and length in ms.
 */
public abstract class AbstractStage implements IStage {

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
    protected int index = 0;
    protected int outputWidth;
    protected int outputHeight;
    protected ISoundTouch soundTouch;
    protected float currentSpeed = 1.0f;
    protected float currentVolume = 0.5f;
    protected int degree = 0;
    protected int displayMode = 1;
    /** Where padding with silent audio has got to, in ms of the stage. */
    protected float pan = 0f;
    /** The length of the source media in ms. */
    protected long resourceDuration;
    protected long sourceOffset;

    /**
     * Set by the timeline's layout, in ms, and 0 until then.
     */
    protected long absoluteStartPoint;
    protected long absoluteLength;

    /** A copy of the stage's JSON, or null when it has none or it does not reparse. */
    public JSONObject getJsonClone() {
        // Copies through the JSON text, so editing the copy leaves inputJson untouched.
        if (inputJson == null) {
            return null;
        }
        try {
            return new JSONObject(inputJson.toString());
        } catch (JSONException e) {
            return null;
        }
    }

    public JSONObject getInputJson() {
        return inputJson;
    }

    public String getStageId() {
        return stageId;
    }

    public long getAbsoluteStartPoint() {
        return absoluteStartPoint;
    }

    public long getAbsoluteLength() {
        return absoluteLength;
    }

    public void setAbsoluteStartPoint(long absoluteStartPoint) {
        this.absoluteStartPoint = absoluteStartPoint;
    }

    public void setAbsoluteLength(long absoluteLength) {
        this.absoluteLength = absoluteLength;
    }

    public void setOutputSize(int outputWidth, int outputHeight) {
        this.outputWidth = outputWidth;
        this.outputHeight = outputHeight;
    }

    public void attachSoundTouch(ISoundTouch soundTouch) {
        this.soundTouch = soundTouch;
    }

    public void setCurrentSpeed(float speed) {
        this.currentSpeed = speed;
    }

    public void setCurrentVolume(float volume) {
        this.currentVolume = volume;
    }

    public void setCurrentDegree(int degree) {
        this.degree = degree;
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }

    /** Writes the clip (source start, length, speed, degree) into the stage's JSON. */
    public boolean setStageClipInfo(long startPoint, long length, double speed, int degree) throws JSONException {
        if (inputJson == null) {
            return false;
        }
        // The start point now counts from the clip's start, so from_end is cleared. Numbers are
        // stored as strings: 1500 becomes "1500" and speed 1.0 becomes "1.0".
        inputJson.put("from_end", false);
        inputJson.put("start_point", "" + startPoint);
        inputJson.put("length", "" + length);
        inputJson.put("speed", "" + speed);
        inputJson.put("degree", "" + degree);
        return true;
    }

    /** Writes the stage's place on the timeline into its JSON. */
    public boolean setTimeline(long startPoint, long length) throws JSONException {
        if (inputJson == null) {
            return false;
        }
        // Keeps the other keys of an existing timeline object but forces base to "timeline",
        // dropping a stage base.
        JSONObject timeline = JsonUtil.getParameterFromJson(inputJson, "timeline", new JSONObject());
        timeline.put("base", "timeline");
        timeline.put("from_end", false);
        timeline.put("start_point", "" + startPoint);
        timeline.put("length", "" + length);
        inputJson.put("timeline", timeline);
        return true;
    }

    public boolean setStageIdJson(String newId) throws JSONException {
        // The id changes even when there is no JSON to write it to. A false result then means only
        // the JSON was not updated.
        stageId = newId;
        if (inputJson == null) {
            return false;
        }
        inputJson.put("id", newId);
        return true;
    }

    @Override
    public void onAdded(RenderContext context) {
        if (soundTouch != null) {
            soundTouch.clear();
        }
    }

    @Override
    public void onRemoved(RenderContext context) {
        if (soundTouch != null) {
            soundTouch.clear();
        }
    }

    protected void parseStageIdentity(JSONObject config) throws Exception {
        stageName = JsonUtil.getParameterFromJson(config, "name", "");
        // The name is checked before the id, so a config lacking both fails with 197132.
        if (TextUtils.isEmpty(stageName)) {
            throw new CodeMessageException(197132, "StageName不可为空");
        }
        stageId = JsonUtil.getParameterFromJson(config, "id", "");
        if (TextUtils.isEmpty(stageId)) {
            throw new CodeMessageException(197121, "StageId为空，请检查Json。");
        }
    }

    protected void parseResource(JSONObject config) throws Exception {
        resourceType = JsonUtil.getParameterFromJson(config, "resource_type", "default");
        // The fallback "default" must also be an available type, or a config without resource_type
        // is rejected.
        if (!RenderContext.isTypeAvailable(resourceType)) {
            throw new CodeMessageException(197133, "输入类型非法");
        }
        resourceId = JsonUtil.getParameterFromJson(config, "resource_id", "");
    }

    /** "timeline" or "stage<id>": what the start point counts from. */
    protected void parseBase(JSONObject config) throws Exception {
        JSONObject timeline = JsonUtil.getParameterFromJson(config, "timeline", new JSONObject());
        base = JsonUtil.getParameterFromJson(timeline, "base", "timeline");
        // This is a prefix match: "timeline2" still becomes "timeline", "stage3" gives base
        // "stage" with baseInfo "3", and a bare "stage" gives baseInfo "". Anything else throws
        // 197129.
        if (base.startsWith("timeline")) {
            base = "timeline";
            baseInfo = "";
        } else if (base.startsWith("stage")) {
            baseInfo = base.substring("stage".length());
            base = "stage";
        } else {
            throw new CodeMessageException(197129, "base非法");
        }
    }

    protected void parseStartPoint(JSONObject config) throws Exception {
        JSONObject timeline = JsonUtil.getParameterFromJson(config, "timeline", new JSONObject());
        // Missing keys mean counting from the start, at 0.
        fromEnd = JsonUtil.getParameterFromJson(timeline, "from_end", false);
        PercentageStruct struct = JsonUtil.parsePercentage(
                JsonUtil.getParameterFromJson(timeline, "start_point", "0"));
        startPoint = struct.value;
        isStartPointPercentage = struct.isPercentage;
    }

    protected void parseLength(JSONObject config) throws Exception {
        JSONObject timeline = JsonUtil.getParameterFromJson(config, "timeline", new JSONObject());
        PercentageStruct struct = JsonUtil.parsePercentage(
                JsonUtil.getParameterFromJson(timeline, "length", "0"));
        length = struct.value;
        isLengthPercentage = struct.isPercentage;
        // This applies to both absolute and percentage lengths. The default "0" fails here, so
        // every stage must give a positive length.
        if (length <= 0) {
            throw new CodeMessageException(131333, "Length非法，length = " + length + "无效，其长度或百分比必须大于零。");
        }
    }
}
