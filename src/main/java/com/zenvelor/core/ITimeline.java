package com.zenvelor.core;

import com.zenvelor.core.other.CodeMessageException;
import com.zenvelor.core.struct.ActionMessage;
import com.zenvelor.core.struct.AudioInfo;
import com.zenvelor.core.struct.ExportInfo;
import com.zenvelor.core.struct.RenderContext;
import com.zenvelor.core.struct.RenderResult;
import com.zenvelor.core.struct.TextureBundle;

import org.json.JSONObject;

import java.util.LinkedList;
import java.util.List;

/**
 * An edit timeline: parsed from JSON, holds the stages (clips) and actions, renders frame by frame
 * and takes edits (insert, remove, switch clips, actions, music).
 */
public interface ITimeline {
    int getState();
    String getType();
    long getStartAt();
    long getLength();
    float getSpeed();
    float getVideoVolume();
    float getMusicVolume();
    float getDegree();
    int getDisplayMode();
    JSONObject getInputJson();
    RenderContext getRenderContext();
    /**
     * This listener gets the events declared in ITimelineListener.
     */
    void setListener(ITimelineListener listener);
    void setExport(boolean exporting);
    void setRenderMusic(boolean nowRenderMusic);
    void setNeedEntopTextsLayer(boolean needEntopTextsLayer);
    void setOutputSize(int width, int height);
    void setSpeed(float speed);
    void setVideoVolume(float volume);
    void setMusicVolume(float volume);
    void setDegree(int degree);
    void updateDeviceOrient(int ori);
    void setDisplayMode(int mode);
    void setInputTextureBundle(String type, String id, TextureBundle bundle);
    void setCircularStartRealTime(long startRealTime);
    void refreshCircularTimestamp(long curRealTime);
    void refreshAdaptiveTimestamp();
    void setLastRenderTime(long timestamp);
    /**
     * Life-cycle steps may throw any Exception, so callers must catch more than
     * CodeMessageException.
     */
    void prepare() throws Exception;
    void renderStart() throws Exception;
    void renderPause() throws Exception;
    void renderResume() throws Exception;
    void renderStop() throws Exception;
    void reprepare() throws Exception;
    void stopClear();
    void release();
    void needReleaseInGlThread();
    void initSeek() throws Exception;
    void suspendSeek(boolean seek) throws Exception;
    void seekTo(long time, Runnable seekAction);
    void renderSingleThenPause() throws Exception;
    IStage getStage(String id, int index);
    IAction getAction(String id, int index);
    List<ActionMessage> getActionMessage();
    LinkedList<AudioInfo> getAudiosInfo();
    ExportInfo getExportInfo();
    /**
     * Most edits from here on fail with CodeMessageException and report success as a boolean.
     */
    JSONObject generateFinalEditorResult() throws CodeMessageException;
    void setTimelineRange(long start, long end) throws CodeMessageException;
    boolean insertVideoStage(JSONObject jsonStage, int position) throws CodeMessageException;
    boolean removeVideoStage(int position) throws CodeMessageException;
    boolean switchVideoStage(int position1, int position2) throws CodeMessageException;
    boolean showCertainStage(int position) throws CodeMessageException;
    boolean startDynamicMusicAdd(JSONObject jsonMusic) throws CodeMessageException;
    boolean startDynamicMusicDel() throws CodeMessageException;
    /**
     * Unlike the other edits, this one returns a long.
     */
    long startDynamicActionAdd(JSONObject jsonTimeline, boolean isTouchAdd) throws CodeMessageException;
    boolean finishDynamicActionAdd() throws CodeMessageException;
    boolean insertAction(JSONObject jsonTimeline, long startAt, long endWhen, boolean isClipFirst) throws CodeMessageException;
    boolean deleteActionsIn(long startAt, long endWhen) throws CodeMessageException;
    boolean changeGlobalFilter(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException;
    boolean changeBeautyFilter(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException;
    boolean changeGlobalWatermark(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException;
    boolean updateTextTexture(JSONObject jsonTimeline, boolean isRecord) throws CodeMessageException;
    void updateFeatureParams(String map, String value);
    void generateRecord(boolean isMain) throws CodeMessageException;
    /**
     * The revert and restore methods take a count, and most take isMain as well.
     */
    boolean abuseRecord(int count, boolean isMain);
    boolean revertEditActionWithCount(int count, boolean isMain) throws CodeMessageException;
    boolean restoreRevertAction(int count);
    void clearMarkRecords(int revertSwitch);
    void parseJson(JSONObject inputJson, String id) throws Exception;
    boolean needLoadResource();
    void loadResource() throws Exception;
    void beforeRender();
    void afterRender();
    RenderResult render();
}
