/*
 * Turns one action entry of a JSON script into its name, id, input binding and timeline fields,
 * and throws CodeMessageException as soon as a value fails validation. Both constructors run
 * parseAction, parseInput and parseTimeline in that order. Subclasses that override these
 * protected hooks therefore run them before their own field initializers. The absolute start and
 * length are not computed here; they stay 0 until something calls setAbsoluteStartPoint and
 * setAbsoluteLength. A GL cache pool, looked up by actionName, is used only when the action owns
 * its frame buffer. The setTimeline, setActionIdJson and setCloneInputIdJson methods write changes
 * back into the JSON the action keeps.
 */
package com.zenvelor.action;

import android.text.TextUtils;

import com.zenvelor.action.manager.GLCachePoolsManager;
import com.zenvelor.core.IAction;
import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.PercentageStruct;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.TextureBundle;
import com.zenvelor.core.util.JsonUtil;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action基类
 */
public abstract class BaseAction implements IAction {

    /**原始json脚本*/
    protected JSONObject inputJson;

    /**
     * action的类型
     */
    protected String actionName;

    /**
     * action的序号
     */
    protected String actionId;

    /**
     * 基准类型：根据base参数计算得到
     */
    protected String base;

    /**
     * 基准类型参数
     */
    protected String baseInfo;

    /**
     * 开始位点（start_point）是否从尾部开始算，来源于json参数
     */
    protected boolean fromEnd = false;

    /**
     * 开始位点（start_point）属性的原始值，数值或百分比
     */
    protected double startPoint;

    /**
     * 开始位点是否是百分比
     */
    protected boolean isStartPointPercentage = false;

    /**
     * 最终的开始位点
     */
    protected long absoluteStartPoint;

    /**
     * 时长（length）属性的原始值，数值或百分比
     */
    protected double length;

    /**
     * 时长是不是百分比
     */
    protected boolean isLengthPercentage;


    /**
     * action的最终长度
     */
    protected long absoluteLength;

    /**
     * 单次循环的循环长度
     */
    protected long loopCycle;

    /**
     * 循环的起始时间
     */
    protected long loopStart;

    /**
     * 循环的总时长
     */
    protected long loopLength;

    /**
     * 输入原材料绑定类型
     */
    protected String inputType;

    /**
     * 输入源的id，输入类型为default时为空
     */
    protected String inputId;

    /**
     * Stored and returned only through setIndex and getIndex; it starts at 0.
     */
    private int index = 0;

    /**
     * 是否已被加入
     */
    private boolean added = false;

    // 是否使用自主的frameBuffer，默认为false
    private boolean ownsFrameBuffer = false;

    // 缓存此action需要的fbo、texture组对象池管家
    private GLCachePoolsManager cachePoolsManager;
    // 缓存fbo用到的滤镜数量
    private int cacheFilterCount = 0;

    /**
     * Leaves ownsFrameBuffer false, so attachCacheManager ignores any manager and every cache-pool
     * helper below does nothing.
     */
    public BaseAction(JSONObject json) throws Exception {
        inputJson = json;
        parseAction(json);
        parseInput(json);
        parseTimeline(json);
    }

    /**
     * The flag is assigned before parsing, but parsing does not read it; it only decides later
     * whether attachCacheManager keeps the manager.
     */
    public BaseAction(JSONObject json, boolean ownsFrameBuffer) throws Exception {
        inputJson = json;
        this.ownsFrameBuffer = ownsFrameBuffer;
        parseAction(json);
        parseInput(json);
        parseTimeline(json);
    }

    /**
     * Both name and id are required: a missing key falls back to "", which the empty check then
     * rejects.
     */
    protected void parseAction(JSONObject json) throws Exception {
        actionName = JsonUtil.getParameterFromJson(json, "name", "");
        if(TextUtils.isEmpty(actionName)){
            throw new CodeMessageException(131329, "ActionName不可为空");
        }

        actionId = JsonUtil.getParameterFromJson(json, "id", "");
        if(TextUtils.isEmpty(actionId)){
            throw new CodeMessageException(131330, "actionId不可为空");
        }
    }

    /**
     * input_type defaults to "default" and must pass RenderContext.isTypeAvailable. For "default",
     * any input_id in the JSON is ignored and inputId becomes "". For other types, a missing
     * input_id also gives "".
     */
    protected void parseInput(JSONObject json) throws Exception {
        inputType = JsonUtil.getParameterFromJson(json, "input_type", "default");
        if(!RenderContext.isTypeAvailable(inputType)){
            throw new CodeMessageException(131334, "输入类型非法");
        }

        if("default".equals(inputType)){
            inputId = "";
        } else {
            inputId = JsonUtil.getParameterFromJson(json, "input_id", "");
        }
    }

    /**
     * With no timeline object, the action covers 0% to 100% of the timeline. The loop fields then
     * keep Java's default 0, not the -1 that parseLoopParams uses for "unset".
     */
    protected void parseTimeline(JSONObject json) throws Exception{
        if(JsonUtil.hasParameter(json, "timeline")){
            parseTimelineBase(json);
            parseTimelineRange(json);
            parseTimelineLength(json);
            parseLoopParams(json);
        } else {
            applyDefaultTimeline();
        }
    }

    private void applyDefaultTimeline() {
        base = "timeline";
        fromEnd = false;
        startPoint = 0d;
        isStartPointPercentage = true;
        length = 100d;
        isLengthPercentage = true;
    }

    /**
     * base is matched by prefix and the rest of the string is kept in baseInfo. For example,
     * "stage2" gives base "stage" and baseInfo "2", and "actionA" gives "action" and "A". For
     * "timeline", any suffix is dropped and baseInfo is "". A missing base defaults to "timeline";
     * any other prefix is rejected.
     */
    private void parseTimelineBase(JSONObject json) throws Exception{
        JSONObject timelineObj = json.getJSONObject("timeline");
        base = JsonUtil.getParameterFromJson(timelineObj, "base", "timeline");
        if(TextUtils.isEmpty(base)){
            throw new CodeMessageException(131331, "base不可为空");
        }
        if (base.startsWith("timeline")){
            baseInfo = "";
            base = "timeline";

        } else if (base.startsWith("stage")) {
            baseInfo = base.substring(5);
            base = "stage";

        } else if (base.startsWith("action")) {
            baseInfo = base.substring(6);
            base = "action";

        } else {
            throw new CodeMessageException(131332, "base非法，base只能是timeline、stage、action其中之一");
        }
    }

    /**
     * from_end defaults to false and start_point to "0". parsePercentage returns both the number
     * and whether it was a percentage. Unlike length, start_point gets no range check here.
     */
    private void parseTimelineRange(JSONObject json) throws Exception{
        JSONObject timelineObj = json.getJSONObject("timeline");

        fromEnd = JsonUtil.getParameterFromJson(timelineObj, "from_end", Boolean.FALSE).booleanValue();

        String start_point = JsonUtil.getParameterFromJson(timelineObj, "start_point", "0");
        PercentageStruct startResult = JsonUtil.parsePercentage(start_point);
        startPoint = startResult.value;
        isStartPointPercentage = startResult.isPercentage;
    }

    /**
     * The default "0" fails the check below, so length is required whenever a timeline object
     * exists. This holds for both absolute and percentage values.
     */
    private void parseTimelineLength(JSONObject json) throws Exception{
        JSONObject timelineObj = json.getJSONObject("timeline");
        String lengthString = JsonUtil.getParameterFromJson(timelineObj, "length", "0");
        PercentageStruct lengthResult = JsonUtil.parsePercentage(lengthString);
        length = lengthResult.value;
        isLengthPercentage = lengthResult.isPercentage;

        if(length <= 0d){
            throw new CodeMessageException(131333, "Length非法，length = " + length + "无效，其长度或百分比必须大于零。");
        }
    }

    /**
     * -1, also the default when a key is absent, means "not set". Any other value must be
     * positive: loop_start -1 passes, while 0 or -5 throws.
     */
    private void parseLoopParams(JSONObject json) throws Exception {
        JSONObject timeline = json.getJSONObject("timeline");

        loopCycle = JsonUtil.getParameterFromJson(timeline, "loop_cycle_length", Long.valueOf(-1L)).longValue();
        loopStart = JsonUtil.getParameterFromJson(timeline, "loop_start", Long.valueOf(-1L)).longValue();
        loopLength = JsonUtil.getParameterFromJson(timeline, "loop_length", Long.valueOf(-1L)).longValue();
        if(loopCycle <= 0 &&  loopCycle != -1 ){
            throw new CodeMessageException(131333, "loopCycle非法，loopCycle = " + loopCycle + "无效，如设置，则其长度必须大于零。");
        }
        if(loopStart <= 0 &&  loopStart != -1 ){
            throw new CodeMessageException(131333, "loopStart非法，loopStart = " + loopStart + "无效，如设置，则其长度必须大于零。");
        }
        if(loopLength <= 0 &&  loopLength != -1 ){
            throw new CodeMessageException(131333, "loopLength非法，loopLength = " + loopLength + "无效，如设置，则其长度必须大于零。");
        }
    }

    /**
     * Read back through isAlreadyAdded.
     */
    @Override
    public void onAdded(RenderContext renderContext) {
        added = true;
    }

    @Override
    public void onRemoved(RenderContext renderContext) {
        added = false;
    }

    /**
     * Kept only when ownsFrameBuffer is true. Otherwise cachePoolsManager stays null:
     * initCachePool returns early, getCachePool returns null, releaseCachePool does nothing and
     * getLastCacheFbo returns -1.
     */
    public void attachCacheManager(GLCachePoolsManager manager){
        if(ownsFrameBuffer){
            cachePoolsManager = manager;
        }
    }

    /**
     * Passes actionName (not actionId) as the pool key, with one entry per filter at the given
     * size. filterCount is remembered so getLastCacheFbo can find the final stage.
     */
    protected void initCachePool(int filterCount, int width, int height){
        if(cachePoolsManager == null){
            return;
        }

        this.cacheFilterCount = filterCount;
        cachePoolsManager.updateCertainCachePool(actionName, filterCount, width, height);
    }

    protected GLCachePoolsManager.CachePool getCachePool(){
        if(cachePoolsManager == null || TextUtils.isEmpty(actionName)){
            return null;
        }

        return cachePoolsManager.getCertainChachePool(actionName);
    }

    protected void releaseCachePool(){
        if(cachePoolsManager == null || TextUtils.isEmpty(actionName)){
            return;
        }

        cachePoolsManager.release(actionName);
    }

    /**
     * Returns the FBO of the last filter in the chain, at index filterCount - 1; with 3 filters
     * that is index 2. It returns -1 when there is no pool or initCachePool has not yet recorded a
     * positive count.
     */
    protected int getLastCacheFbo(){
        GLCachePoolsManager.CachePool pool = getCachePool();
        if(pool != null && cacheFilterCount > 0) {
            int index = cacheFilterCount - 1;
            return pool.getFboId(index);
        }
        return -1;
    }

    @Override
    public void beforeRender(RenderContext renderContext) {

    }

    @Override
    public void afterRender(RenderContext renderContext) {

    }

    /**
     * The default of 0 is overridden by subclasses that render into their own buffer.
     */
    public int getSelfFbo(){
        return 0;
    }

    public TextureBundle getFrameBufferTextureBundle(){
        return null;
    }

    public boolean isFrameBufferSelf(){
        return ownsFrameBuffer;
    }

    public boolean isAlreadyAdded(){
        return added;
    }

    public JSONObject getInputJson() {
        return inputJson;
    }

    public String getActionName() {
        return actionName;
    }

    public String getActionId() {
        return actionId;
    }

    public String getBase() {
        return base;
    }

    public String getBaseInfo() {
        return baseInfo;
    }

    public boolean isFromEnd() {
        return fromEnd;
    }

    public double getStartPoint() {
        return startPoint;
    }

    public boolean isStartPointPercentage() {
        return isStartPointPercentage;
    }

    public double getLength() {
        return length;
    }

    public boolean isLengthPercentage() {
        return isLengthPercentage;
    }

    public String getInputType() {
        return inputType;
    }

    public String getInputId() {
        return inputId;
    }

    public int getIndex() {
        return index;
    }

    public long getAbsoluteStartPoint() {
        return absoluteStartPoint;
    }

    public long getAbsoluteLength() {
        return absoluteLength;
    }

    public void setIndex(int index){
        this.index = index;
    }

    public void setActionId(String actionId){
        this.actionId = actionId;
    }

    public void setAbsoluteStartPoint(long point){
        absoluteStartPoint = point;
    }

    public void setAbsoluteLength(long length){
        absoluteLength = length;
    }

    public long getLoopCycle() {
        return loopCycle;
    }

    public void setLoopCycle(long loopCycle) {
        this.loopCycle = loopCycle;
    }

    public long getLoopStart() {
        return loopStart;
    }

    public void setLoopStart(long loopStart) {

        this.loopStart = loopStart;
    }

    public long getLoopLength() {
        return loopLength;
    }

    public void setLoopLength(long loopLength) {
        this.loopLength = loopLength;
    }

    /**
     * Rewrites only the JSON; the parsed fields (base, startPoint, length, fromEnd) keep their old
     * values. The numbers are written as strings, in the same form parseTimelineRange and
     * parseTimelineLength read. org.json's getJSONObject throws JSONException if the JSON has no
     * timeline object.
     */
    public boolean setTimeline(long startTime, long length) throws JSONException {
        if(inputJson!=null) {
            JSONObject timeline = inputJson.getJSONObject("timeline");
            timeline.put("base", "timeline");
            timeline.put("from_end", false);
            timeline.put("start_point", ""+startTime);
            timeline.put("length", ""+length);
            inputJson.put("timeline", timeline);
            return true;
        }
        return false;
    }

    /**
     * The field is updated even when there is no JSON to write to; in that case false is returned.
     */
    public boolean setActionIdJson(String id) throws JSONException {
        actionId = id;  //同时更新actionId
        if(inputJson!=null) {
            inputJson.put("id", id);
            return true;
        }
        return false;
    }

    /**
     * Applies only to action-type input with a non-empty inputId. It maps the old id through
     * actionIdMap; for example, inputId "a1" with map {a1 -> a7} writes input_id "a7". An id
     * missing from the map leaves inputId unchanged, but it is still written back and true is
     * returned.
     */
    public boolean setCloneInputIdJson(LinkedHashMap<String, String> actionIdMap) throws Exception {
        String setFinalId = inputId;
        if (inputJson == null || !"action".equals(inputType)|| TextUtils.isEmpty(inputId))
            return false;
        String realId = actionIdMap.get(inputId);
        if (realId != null) {
            setFinalId = realId;
        }
        if (setFinalId != null) {
            inputJson.put("input_id", setFinalId);
            inputId = setFinalId;
            return true;
        }
        return false;
    }

    /**
     * Returns null by default.
     */
    public JSONObject getReportFieldsJson(){
        return null;
    }

    /**
     * Empty hook for subclasses.
     */
    public void updateDeviceOrient(int orient){}
}
