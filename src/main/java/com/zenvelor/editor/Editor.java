/*
 * Wraps an editing player and an exporter behind one object, forwarding each edit, playback and
 * export call to them and relaying their callbacks to one listener. Player and exporter callbacks
 * arrive in the two inner listener classes, which turn each into a Message with an integer code
 * and an optional payload. ListenerHandler, bound to the main looper, maps the code back to the
 * matching IEditorListener method, so listener methods run on the main thread. The player exists
 * only when a surface and parameters were given; otherwise every player-backed method returns
 * false, -1 or null, or does nothing. Volume, speed, rotation and display mode are kept in fields
 * so that each export can copy them into its config.
 */
package com.zenvelor.editor;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.zenvelor.core.AndroidGlobalResource;
import com.zenvelor.core.other.MemorySafetyHandler;
import com.zenvelor.core.preview.CustomGLSurfaceView;
import com.zenvelor.core.struct.ErrorStruct;
import com.zenvelor.core.util.LogUtils;
import com.zenvelor.editor.audio.EditorExporter;
import com.zenvelor.editor.audio.EditorPlayer;

import org.json.JSONObject;

public class Editor {

    /**
     * These values are also Message.what codes that the handler switches on, so each must stay
     * distinct from the bare codes 0, 20 to 22 and 33 to 37 used below.
     */
    public static final int TIMELINE_STATE_PARSING = 1;
    public static final int TIMELINE_STATE_IDLE = 2;
    public static final int TIMELINE_STATE_PREPARING = 3;
    public static final int TIMELINE_STATE_RENDERING = 17;
    public static final int TIMELINE_STATE_RENDER_PREPARED = 16;
    public static final int TIMELINE_STATE_RENDER_PAUSED = 18;
    public static final int TIMELINE_STATE_RENDER_END = 19;

    /**
     * Static nested handler that reaches the Editor only through the base class's reference. An
     * event is dropped when that reference yields null or the listener has been cleared by
     * release().
     */
    private static class ListenerHandler extends MemorySafetyHandler<Editor> {

        ListenerHandler(Editor operatedEntity, Looper looper) {
            super(operatedEntity, looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any exception is printed and swallowed, including a payload whose type does not
            // match the cast for its code, so one bad event cannot stop later ones.
            try {
                Editor owner = mOperatedEntityReference.get();
                if (owner != null && owner.listener != null) {
                    switch (msg.what) {
                        case TIMELINE_STATE_PARSING:
                            JSONObject parseObj = (JSONObject) msg.obj;
                            owner.listener.onJsonParsed(parseObj);
                            break;
                        case TIMELINE_STATE_RENDER_PREPARED:
                            owner.listener.onPlayPrepared();
                            break;
                        case TIMELINE_STATE_RENDERING:
                            owner.listener.onPlayStarted();
                            break;
                        case TIMELINE_STATE_RENDER_PAUSED:
                            owner.listener.onPlayPaused();
                            break;
                        case TIMELINE_STATE_RENDER_END:
                            // This code carries the current presentation timestamp, boxed to Long
                            // by postEventWithData, and is reported as onPlaying rather than as an
                            // end event; playback finishing arrives as code 22.
                            Long pts = (Long) msg.obj;
                            owner.listener.onPlaying(pts);
                            break;
                        case 20:
                            owner.listener.onPlayResumed();
                            break;
                        case 21:
                            owner.listener.onPlayStopped();
                            break;
                        case 22:
                            owner.listener.onPlayFinished();
                            break;
                        case 33:
                            owner.listener.onExportStarted();
                            break;
                        case 34:
                            Integer progress = (Integer) msg.obj;
                            owner.listener.onExporting(progress);
                            break;
                        case 35:
                            JSONObject editJson = (JSONObject) msg.obj;
                            owner.listener.onExportStopped(editJson);
                            break;
                        case 36:
                            owner.listener.onExportCanceled();
                            break;
                        case 37:
                            owner.listener.onAudioTrackStarted();
                            break;
                        case 0:
                            // Code 0 is shared by player and exporter errors, and both wrap their
                            // code and message in an ErrorStruct.
                            ErrorStruct err = (ErrorStruct) msg.obj;
                            owner.listener.onError(err.code, err.msg);
                            break;
                        default:
                            break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the last non-null parameters; it is set in the constructor together with the player,
     * or later by updateEditorParams.
     */
    private EditorParameters params;
    private ListenerHandler handler;
    private IEditorListener listener;
    private EditorPlayer player;
    private EditorExporter exporter;
    /**
     * Edit description used by the two export overloads that don't take one. A successful loadJson
     * sets it, and each export refreshes it from player.getFinalResult(), keeping the old value
     * when that returns null.
     */
    private JSONObject editJson;

    /**
     * Values kept within 0..1 by clampVolume, which every export overload copies into its
     * ExportConfig; both start at half volume.
     */
    private float videoVolume = 0.5f;
    private float musicVolume = 0.5f;
    /**
     * Speed, rotation and display mode are stored as given, with no range checks, and copied into
     * export configs the same way as the volumes.
     */
    private float playSpeed = 1.0f;
    private int playDegree = 0;
    private int playDisplayMode = 1;

    /**
     * The exporter and handler are always created, but the player only when both surface and
     * parameters are non-null. A null in either makes this an export-only editor whose playback
     * and edit calls fail quietly.
     */
    public Editor(Context context, CustomGLSurfaceView playerSurface, EditorParameters parameters, IEditorListener listener) {
        AndroidGlobalResource.registerApplication(context);
        this.listener = listener;
        // Created before the player, so player callbacks have a handler to post to from the start.
        this.handler = new ListenerHandler(this, Looper.getMainLooper());
        if (null != playerSurface && null != parameters) {
            this.params = parameters;
            player = new EditorPlayer(playerSurface, parameters, new PlayerEventListener());
        }

        exporter = new EditorExporter();
        exporter.setListener(new ExporterListener());
    }

    /**
     * A null argument is ignored and the previous parameters stay. Without a player the new ones
     * are only stored.
     */
    public void updateEditorParams(EditorParameters params) {
        if (params != null) {
            this.params = params;
            if (player != null) {
                player.updateParameters(params);
            }
        }
    }

    /**
     * 获取当前播放状态
     *
     * @return -1 播放器为空
     */
    public int getPlayerState() {
        return null != player ? player.getState() : -1;
    }

    public long getStartAt() {
        return player != null ? player.getStartAt() : -1;
    }

    public long getLength() {
        return null != player ? player.getLength() : -1;
    }

    /**
     * Only a successful parse replaces editJson, so a failed load leaves the last good edit for
     * export; without a player this always fails.
     */
    public boolean loadJson(JSONObject obj, String basePath) {
        boolean ret = player != null && player.parseJson(obj, basePath);
        if (ret) editJson = obj;
        return ret;
    }

    public boolean startDynamicMusicAdd(JSONObject musicJson) {
        return player != null && player.startDynamicMusicAdd(musicJson);
    }

    public boolean startDynamicMusicDel() {
        return player != null && player.startDynamicMusicDel();
    }

    /**
     * A null id returns false without reaching the player.
     */
    public boolean startDynamicMusicDel(String musicId) {
        return player != null && null != musicId && player.startDynamicMusicDel(musicId);
    }

    /**
     * Reports success whenever a player exists, since setTimelineRange returns nothing; the range
     * itself is not checked here.
     */
    public boolean doDynamicClipVideo(long start, long end) {
        if (null != player) {
            player.setTimelineRange(start, end);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stage operations return false without a player and otherwise return the player's own result.
     */
    public boolean insertVideoStage(JSONObject jobj, int frame) {
        if (null != player)
            return player.insertVideoStage(jobj, frame);
        return false;
    }

    public boolean removeVideoStage(int pos) {
        if (null != player)
            return player.removeVideoStage(pos);
        return false;
    }

    public boolean switchVideoStage(int oldPos, int newPos) {
        if (null != player)
            return player.switchVideoStage(oldPos, newPos);
        return false;
    }

    public boolean showCertainStage(int pos) {
        return null != player && player.showCertainStage(pos);
    }

    /**
     * Returns -1 without a player; otherwise whatever the player returns.
     */
    public long startDynamicActionAdd(JSONObject actionJson, boolean wait) {
        return null != player ? player.startDynamicActionAdd(actionJson, wait) : -1;
    }

    public boolean finishDynamicActionAdd() {
        return null != player && player.finishDynamicActionAdd();
    }

    public boolean insertAction(JSONObject actionJson, long start, long length, boolean wait) {
        return null != player && player.insertAction(actionJson, start, length, wait);
    }

    public boolean deleteActionsIn(long start, long length) {
        return null != player && player.deleteActionsIn(start, length);
    }

    public boolean changeGlobalFilter(JSONObject filter, boolean wait) {
        return null != player && player.changeGlobalFilter(filter, wait);
    }

    public boolean changeGlobalWatermark(JSONObject watermark, boolean wait) {
        return null != player && player.changeGlobalWatermark(watermark, wait);
    }

    public boolean updateTextTexture(JSONObject text, boolean wait) {
        return null != player && player.updateTextTexture(text, wait);
    }

    public boolean updateGifTexture(JSONObject text, boolean wait) {
        return null != player && player.updateGifTexture(text, wait);
    }

    public boolean updateFeatureParams(String id, String paramsJson) {
        return null != player && player.updateFeatureParams(id, paramsJson);
    }

    public void generateRecord(boolean wait) {
        if (null != player)
            player.generateRecord(wait);
    }

    public boolean restoreRevertAction(int revertPos) {
        return null != player && player.restoreRevertAction(revertPos);
    }

    public boolean revertEditActionFrom(int rPos, boolean wait) {
        return null != player && player.revertEditActionFrom(rPos, wait);
    }

    public boolean revertLastEditAction() {
        return null != player && player.revertLastEditAction();
    }

    public boolean revertEditActionWithCount(int count) {
        return null != player && player.revertEditActionWithCount(count);
    }

    public boolean abuseRecord(int startPos, boolean waitTimeUpdate) {
        return null != player && player.abuseRecord(startPos, waitTimeUpdate);
    }

    public void clearMarkRecords(int markPos) {
        if (null != player)
            player.clearMarkRecords(markPos);
    }

    /**
     * Returns null without a player. Export pulls the same result to refresh editJson.
     */
    public JSONObject getCurrentVideoEditJson() {
        return null != player ? player.getFinalResult() : null;
    }

    public void play() {
        if (null != player)
            player.play();
    }

    public void pause() {
        if (null != player)
            player.pause();
    }

    public void stop() {
        if (null != player)
            player.stop();
    }

    public void reprepare() {
        if (null != player)
            player.reprepare();
    }

    public void initSeek() {
        if (null != player)
            player.initSeek();
    }

    public void suspendSeek(boolean seekKeyframe) {
        if (null != player)
            player.suspendSeek(seekKeyframe);
    }

    public void seekTo(long pts, boolean seekKeyframe) {
        if (null != player)
            player.seekTo(pts, seekKeyframe);
    }

    public void setNeedEntopTextsLayer(boolean need) {
        if (null != player)
            player.setNeedEntopTextsLayer(need);
    }

    /**
     * Stored even without a player, so later exports still use it.
     */
    public void setPlaySpeed(float speed) {
        playSpeed = speed;
        if (player != null) {
            player.setSpeed(speed);
        }
    }

    public void setPlayDegree(int degree) {
        playDegree = degree;
        if (player != null) {
            player.setDegree(degree);
        }
    }

    public void setPlayDisplayMode(int mode) {
        playDisplayMode = mode;
        if (player != null) {
            player.setDisplayMode(mode);
        }
    }

    public void setVideoVolume(float volume) {
        // The clamped value is what later exports copy into their config.
        videoVolume = clampVolume(volume);
        if (player != null) {
            player.setVideoVolume(volume);
        }
    }

    public void setMusicVolume(float volume) {
        musicVolume = clampVolume(volume);
        if (player != null) {
            player.setMusicVolume(volume);
        }
    }

    /**
     * Goes straight to the exporter and does not depend on the player.
     */
    public boolean updateExportTextDirectly(JSONObject text) {
        return exporter != null && exporter.setTextParams(text);
    }

    public boolean export(String path) {
        // Refreshes editJson from the player first, so the export reflects the latest edits, then
        // builds a config holding only the save path.
        if (player != null) {
            JSONObject obj = player.getFinalResult();
            editJson = obj == null ? editJson : obj;
        }
        // Like the ExportConfig overloads, this path copies volume, speed, rotation and display
        // mode into the config.
        ExportConfig config = new ExportConfig.Builder().setVideoSavePath(path).build();
        config.setVideoVolume(videoVolume);
        config.setMusicVolume(musicVolume);
        config.setVideoSpeed(playSpeed);
        config.setVideoDegree(playDegree);
        config.setDisplayMode(playDisplayMode);
        // The first argument stays null here; compress is the only caller that fills it.
        return exporter.startExport(
                null,
                editJson,
                config
        );
    }

    public boolean export(ExportConfig config) {
        // A null config skips the copying and is passed to startExport as null, after editJson has
        // still been refreshed.
        if (config != null) {
            config.setVideoVolume(videoVolume);
            config.setMusicVolume(musicVolume);
            config.setVideoSpeed(playSpeed);
            config.setVideoDegree(playDegree);
            config.setDisplayMode(playDisplayMode);
        }
        if (player != null) {
            JSONObject obj = player.getFinalResult();
            editJson = obj == null ? editJson : obj;
        }
        return exporter.startExport(null, editJson, config);
    }

    public boolean export(JSONObject jobj, ExportConfig config) {
        if (config != null) {
            config.setVideoVolume(videoVolume);
            config.setMusicVolume(musicVolume);
            config.setVideoSpeed(playSpeed);
            config.setVideoDegree(playDegree);
            config.setDisplayMode(playDisplayMode);
        }
        // Exports the given jobj rather than editJson, but still refreshes editJson so that later
        // exports without an edit argument see the latest edits.
        if (player != null) {
            JSONObject obj = player.getFinalResult();
            editJson = obj == null ? editJson : obj;
        }
        return exporter.startExport(null, jobj, config);
    }

    /**
     * Sends the path in the first slot with no edit JSON, and uses config as given, without the
     * stored volume, speed, rotation or display mode.
     */
    public boolean compress(String path, ExportConfig config) {
        return exporter.startExport(path, null, config);
    }

    public void cancelExport() {
        LogUtils.i("Editor", "cancelExport");
        exporter.cancel();
    }

    /**
     * Releases and drops the player, cancels any running export, then clears the listener and
     * handler. Events already queued then find no listener and are dropped, and later posts find
     * no handler.
     */
    public void release() {
        LogUtils.i("Editor", "release");
        if (null != player) {
            player.release();
            player = null;
        }
        if (null != exporter) {
            exporter.cancel();
        }
        exporter = null;
        listener = null;
        if (null != handler) {
            handler.release();
            handler = null;
        }
    }

    /**
     * Posts are dropped silently once release() has cleared the handler.
     */
    private void postEvent(int id) {
        if (null != handler)
            handler.sendEmptyMessage(id);
    }

    private void postEventWithData(int id, Object data) {
        // A pooled Message carries the payload. Primitives such as progress and pts are boxed here
        // to Integer and Long, matching the casts in handleMessage.
        Message msg = Message.obtain();
        msg.what = id;
        msg.obj = data;
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * Queued at the front, so prepared and started notifications overtake events already waiting,
     * such as pending onPlaying updates.
     */
    private void postEventAtFront(int id) {
        Message msg = Message.obtain();
        msg.what = id;
        msg.obj = null;
        if (null != handler)
            handler.sendMessageAtFrontOfQueue(msg);
    }

    /**
     * Clamps to 0..1: 1.3 gives 1.0, -0.2 gives 0.0, and 0.7 is unchanged. NaN passes through
     * because both comparisons are false for it.
     */
    private float clampVolume(float volume) {
        float ret = volume;
        if (ret < 0) ret = 0.0f;
        if (ret > 1) ret = 1.0f;
        return ret;
    }

    /**
     * Maps export callbacks to codes 33 to 36, with errors joining player errors on code 0. They
     * are posted from whatever thread the exporter calls on and reach the listener on the main
     * thread.
     */
    private class ExporterListener implements EditorExporter.ExportListener2 {
        @Override
        public void onExportStart() {
            postEvent(33);
        }

        @Override
        public void onExporting(int progress) {
            postEventWithData(34, progress);
        }

        @Override
        public void onExportEnd(JSONObject jobj) {
            postEventWithData(35, jobj);
        }

        @Override
        public void onExportError(int code, String msg) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = code;
            errorStruct.msg = msg;
            postEventWithData(0, errorStruct);
        }

        @Override
        public void onExportCancel() {
            postEvent(36);
        }
    }

    /**
     * Maps player callbacks to handler codes. Prepared and started jump the queue, and the rest
     * keep their arrival order.
     */
    private class PlayerEventListener implements EditorPlayer.PlayerListener {
        @Override
        public void onJsonParsed(JSONObject jobj) {
            postEventWithData(TIMELINE_STATE_PARSING, jobj);
        }

        @Override
        public void onPlayPrepared() {
            postEventAtFront(TIMELINE_STATE_RENDER_PREPARED);
        }

        @Override
        public void onPlayStarted() {
            postEventAtFront(TIMELINE_STATE_RENDERING);
        }

        @Override
        public void onPlayPaused() {
            postEvent(TIMELINE_STATE_RENDER_PAUSED);
        }

        @Override
        public void onPlaying(long pts) {
            postEventWithData(TIMELINE_STATE_RENDER_END, pts);
        }

        @Override
        public void onPlayResumed() {
            postEvent(20);
        }

        @Override
        public void onPlayStopped() {
            postEvent(21);
        }

        @Override
        public void onPlayFinished() {
            postEvent(22);
        }

        @Override
        public void onAudioTrackStarted() {
            postEvent(37);
        }

        @Override
        public void onError(int code, String msg) {
            ErrorStruct errorStruct = new ErrorStruct();
            errorStruct.code = code;
            errorStruct.msg = msg;
            postEventWithData(0, errorStruct);
        }
    }
}
