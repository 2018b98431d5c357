/*
 * Wraps one Editor on behalf of an IEditorView. onCreate needs attachView first; it requests
 * storage permissions, builds the Editor from the view's activity, preview surface and parameters,
 * and loads the JSON given to the constructor. Almost every public command forwards to that
 * Editor, and while none exists it returns false, -1 or null, or does nothing. Commands flow from
 * view to presenter to Editor. Events come back through IEditorListener and are relayed unchanged
 * to the attached view. The only state kept beside the Editor is the current edit JSON, replaced
 * only by a successful loadJson.
 */
package com.zenvelor.editor.wrapper;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.zenvelor.core.mvp.ABasePresenter;
import com.zenvelor.editor.Editor;
import com.zenvelor.editor.EditorParameters;
import com.zenvelor.editor.ExportConfig;
import com.zenvelor.editor.IEditorListener;

import java.util.ArrayList;

import org.json.JSONObject;

public class EditorPresenter<VIEW extends IEditorView> extends ABasePresenter<VIEW> implements IEditorListener {
    protected static final String TAG = "EditorPresenter";

    /**
     * 数据业务及成员变量
     */
    private Editor mEditor;
    /**
     * Starts as the constructor argument, which initPresenter loads into the new Editor; later it
     * is replaced only after loadJson succeeds.
     */
    private JSONObject mJsonObject = null; // 当前编辑Json

    /**==================================**/
    /**======     Constructor     =======**/
    /**==================================**/
    public EditorPresenter(JSONObject jsonObject) {
        this.mJsonObject = jsonObject;
    }

    /**
     * 更新编辑参数
     * @param params
     */
    public void updateEditorParams(EditorParameters params){
        if(mEditor!=null){
            mEditor.updateEditorParams(params);
        }
    }

    /**
     * 设置视频轨的音量
     * @param volume
     */
    public void setVideoVolume(float volume) {
        if(mEditor!=null){
            mEditor.setVideoVolume(volume);
        }
    }

    /**
     * 设置音轨的音量
     * @param volume
     */
    public void setMusicVolume(float volume) {
        if(mEditor!=null){
            mEditor.setMusicVolume(volume);
        }
    }

    /**
     * 设置播放速度
     * @param speed 大于1为加速，小于1为减速
     */
    public void setPlaySpeed(float speed){
        if(mEditor!=null){
            mEditor.setPlaySpeed(speed);
        }
    }

    /**
     * 预览画面重新旋转角度
     * @param degree
     */
    public void setPlayDegree(int degree) {
        if(mEditor!=null){
            mEditor.setPlayDegree(degree);
        }
    }
    /**
     * 设置播放显示模式
     * @param displayMode
     */
    public void setPlayDisplayMode(int displayMode) {
        if(mEditor!=null){
            mEditor.setPlayDisplayMode(displayMode);
        }
    }

    public void setNeedEntopTextsLayer(boolean needEntopTextLayer) {
        if(mEditor!=null){
            mEditor.setNeedEntopTextsLayer(needEntopTextLayer);
        }
    }

    /**
     * Unlike the other methods this has no null check, so it must only be called after onCreate
     * has created the Editor; as the comment says, state 17 counts as playing.
     */
    public boolean isPlaying() {
        // 17：播放中
        return (mEditor.getPlayerState()==17);
    }

    public JSONObject getJsonObject() {
        return mJsonObject;
    }

    public JSONObject getCurrentVideoEditJson() {
        return mEditor!=null?mEditor.getCurrentVideoEditJson():null;
    }

    public long getStartAt() {
        return mEditor!=null?mEditor.getStartAt():-1;
    }

    public long getLength() {
        return mEditor!=null?mEditor.getLength():-1;
    }

    public void play() {
        if(mEditor!=null){
            mEditor.play();
        }
    }

    public void pause() {
        // Returns quietly when nothing is playing, so callers such as the activity's play toggle
        // may call it without checking first.
        if (mEditor==null || !isPlaying())
            return;
        mEditor.pause();
    }

    public void stop() {
        if(mEditor!=null) {
            mEditor.stop();
        }
    }

    public void reprepare() {
        if(mEditor!=null) {
            mEditor.reprepare();
        }
    }

    public void initSeek() {
        if(mEditor!=null) {
            mEditor.initSeek();
        }
    }

    public void suspendSeek(boolean suspend) {
        if(mEditor!=null) {
            mEditor.suspendSeek(suspend);
        }
    }
    
    public void seekTo(long time, boolean immediate) {
        if(mEditor!=null) {
            mEditor.seekTo(time, immediate);
        }
    }

    /**
     * Releases the Editor but leaves the view attached; onDestroy does both.
     */
    public void release() {
        if(mEditor!=null) {
            mEditor.release();
        }
    }
    /** ------------------------------------- **
     *  ----           分割线             ----
     *  ----    添加特效，编辑，回删        ----
     *  ------------------------------------- **/

    public boolean doDynamicClipVideo(long startTime, long endTime) {
        // The editing methods from here on share one shape: they forward to the Editor and return
        // its answer, or false when there is no Editor. A false can therefore mean either a
        // refusal or no Editor yet.
        if(mEditor!=null) {
            return mEditor.doDynamicClipVideo(startTime, endTime);
        }
        return false;
    }

    public boolean insertVideoStage(JSONObject json, int location){
        if(mEditor!=null) {
            return mEditor.insertVideoStage(json, location);
        }
        return false;
    }

    public boolean removeVideoStage(int location){
        if(mEditor!=null) {
            return mEditor.removeVideoStage(location);
        }
        return false;
    }

    public boolean switchVideoStage(int location1, int location2){
        if(mEditor!=null) {
            return mEditor.switchVideoStage(location1, location2);
        }
        return false;
    }

    public boolean showCertainStage(int location){
        if(mEditor!=null) {
            return mEditor.showCertainStage(location);
        }
        return false;
    }

    /**
     * 动态修改音乐信息
     * @param json
     */
    public boolean startDynamicMusicAdd(JSONObject json) {
        if(mEditor!=null) {
            return mEditor.startDynamicMusicAdd(json);
        }
        return false;
    }

    public boolean startDynamicMusicDel() {
        if(mEditor!=null) {
            return mEditor.startDynamicMusicDel();
        }
        return false;
    }

    public boolean startDynamicMusicDel(String musicId) {
        if(mEditor!=null) {
            return mEditor.startDynamicMusicDel(musicId);
        }
        return false;
    }

    public long startDynamicActionAdd(JSONObject json, boolean needPreview) {
        if(mEditor!=null) {
            return mEditor.startDynamicActionAdd(json, needPreview);
        }
        // -1 marks "no editor", the same value getStartAt and getLength return in that case.
        return -1;
    }

    public boolean finishDynamicActionAdd() {
        if(mEditor!=null) {
            return mEditor.finishDynamicActionAdd();
        }
        return false;
    }

    public boolean insertAction(final JSONObject action, final long beginTime, final long endTime, boolean needPreview) {
        if(mEditor!=null) {
            return mEditor.insertAction(action, beginTime, endTime, needPreview);
        }
        return false;
    }

    /**
     * 删除某个时间段中的 effect
     * @param startTime
     * @param endTime
     * @return
     */
    public boolean deleteActionsIn(long startTime, long endTime) {
        if(mEditor!=null) {
            return mEditor.deleteActionsIn(startTime, endTime);
        }
        return false;
    }

    public boolean changeGlobalFilter(final JSONObject filter, boolean needPreview) {
        if(mEditor!=null) {
            return mEditor.changeGlobalFilter(filter, needPreview);
        }
        return false;
    }

    public boolean changeGlobalWatermark(JSONObject json, boolean needPreview) {
        if(mEditor!=null) {
            return mEditor.changeGlobalWatermark(json, needPreview);
        }
        return false;
    }

    public boolean updateTextTexture(JSONObject params, boolean needPreview) {
        if(mEditor!=null) {
            return mEditor.updateTextTexture(params, needPreview);
        }
        return false;
    }

    public boolean updateFeatureParams(String featureKey, String params){
        if(mEditor!=null) {
            return mEditor.updateFeatureParams(featureKey, params);
        }
        return false;
    }

    public boolean updateGifTexture(JSONObject params, boolean needPreview) {
        if(mEditor!=null) {
            return mEditor.updateGifTexture(params, needPreview);
        }
        return false;
    }

    /** ------------------------------------- **
     *  ----           分割线             ----
     *  ----         record管理            ----
     *  ------------------------------------- **/
    /**
     * 生成当前Editor的Record
     * @param needCheckout
     */
    public void generateRecord(boolean needCheckout) {
        if(mEditor!=null) {
            mEditor.generateRecord(needCheckout);
        }
    }

    public boolean restoreRevertAction(int type) {
        if(mEditor!=null){
            return mEditor.restoreRevertAction(type);
        }
        return false;
    }

    /**
     * 回退到指定位置，同时清空该位置之后的所有record
     */
    public boolean revertEditActionFrom(final int from, final boolean needAbuse) {
        if(mEditor!=null){
            return mEditor.revertEditActionFrom(from, needAbuse);
        }
        return false;
    }

    /**
     * 回退到上一个Record
     */
    public boolean revertLastEditAction() {
        if(mEditor!=null){
            return mEditor.revertLastEditAction();
        }
        return false;
    }

    /**
     * 回退相应record个数
     */
    public boolean revertEditActionWithCount(int count) {
        if(mEditor!=null){
            return mEditor.revertEditActionWithCount(count);
        }
        return false;
    }

    /**
     * 清空指定位置之后的 record
     */
    public boolean abuseRecord(int position, boolean needRelease) {
        if(mEditor!=null){
            return mEditor.abuseRecord(position, needRelease);
        }
        return false;
    }

    /**
     * 清除所有能够回退 revert 的 record
     */
    public void clearAllRecords(int position) {
        if(mEditor!=null){
            // Forwards to the Editor's clearMarkRecords with the given position.
            mEditor.clearMarkRecords(position);
        }
    }

    /** ------------------------------------- **
     *  ----           分割线             ----
     *  ----           export             ----
     *  ------------------------------------- **/
    public void cancelExport() {
        if(mEditor!=null) {
            mEditor.cancelExport();
        }
    }

    public void export(String savePath) {
        if(mEditor!=null) {
            // The player is stopped first when its state is 17 (playing) or 18; in any other state
            // export starts as is. The other export overloads and compress repeat the same guard.
            if(mEditor.getPlayerState()==17||mEditor.getPlayerState()==18){
                mEditor.stop();
            }
            mEditor.export(savePath);
        }
    }

    public void export(JSONObject targetJson, ExportConfig exportConfig) {
        if(mEditor!=null) {
            if(mEditor.getPlayerState()==17||mEditor.getPlayerState()==18){
                mEditor.stop();
            }
            mEditor.export(targetJson, exportConfig);
        }
    }

    public void export(ExportConfig exportConfig) {
        if(mEditor!=null) {
            if(mEditor.getPlayerState()==17||mEditor.getPlayerState()==18){
                mEditor.stop();
            }
            mEditor.export(exportConfig);
        }
    }

    public void compress(String filePath, ExportConfig exportConfig) {
        if(mEditor!=null) {
            if(mEditor.getPlayerState()==17||mEditor.getPlayerState()==18){
                mEditor.stop();
            }
            mEditor.compress(filePath, exportConfig);
        }
    }

    public boolean loadJson(JSONObject targetJson, String videoGroupId) {
        boolean result = false;
        if(mEditor!=null) {
            // Without an Editor, result stays false.
            result = mEditor.loadJson(targetJson, videoGroupId);
        }
        // The stored JSON changes only on success, so after a failed load getJsonObject still
        // returns the previous configuration.
        if(result){
            mJsonObject = targetJson;
        }
        return result;
    }

    /** ------------------------------------- **
     *  ----            分割线            ----
     *  ----       内部初始化/资源释放      ----
     *  ------------------------------------- **/
    private void initPresenter() {
        // Reads the activity, preview and parameters from the view at this moment, so the activity
        // must bind its views before onCreate. The presenter passes itself as the listener, which
        // feeds the relaying callbacks below. The initial JSON is loaded under group id "default",
        // and the result of that load is not checked.
        mEditor = new Editor(mView.getActivity(), mView.getPreview(), mView.getEditorParameters(), this);
        mEditor.loadJson(mJsonObject, "default");
    }

    private void initPermission(){
        if(mView!=null) {
            // 检测权限
            ArrayList<String> permissions = new ArrayList<String>();
            // Each permission is tested separately, and only the missing ones are requested, with
            // request code 0x01. requestPermissions returns without waiting for the user's answer,
            // so onCreate goes on to initPresenter whatever the outcome.
            if(mView.getActivity().checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            if(mView.getActivity().checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if(permissions.size()>0) {
                ActivityCompat.requestPermissions(mView.getActivity(), permissions.toArray(new String[permissions.size()]), 0x01);
            }
        }
    }


    /** ------------------------------------- **
     *  ----           分割线             ----
     *  ----        Presenter生命周期      ----
     *  ------------------------------------- **/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Enforces the attach order, because initPermission and initPresenter both read mView.
        if(mView==null){
            throw new RuntimeException("EditorPresenter未调用attach()方法！");
        }
        initPermission();
        initPresenter();
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
        // Pauses only in state 17, the playing state.
        if(mEditor!=null&&mEditor.getPlayerState()==17){
            mEditor.pause();
        }
    }

    @Override
    public void onDestroy() {
        // Releases the Editor first, then detaches the view.
        if(mEditor!=null){
            mEditor.release();
        }
        detachView();
    }


    /** ------------------------------------- **
     *  ----           分割线             ----
     *  ----     Editor回调Presenter       ----
     *  ----     Presenter回调给View       ----
     *  ------------------------------------- **/
    @Override
    public void onJsonParsed(JSONObject jsonObject) {
        // Each Editor callback is passed to mView unchanged and without a null check, so these
        // expect a view to be attached.
        mView.onJsonParsed(jsonObject);
    }

    @Override
    public void onPlayPrepared() {
        mView.onPlayPrepared();
    }

    @Override
    public void onPlayStarted() {
        mView.onPlayStarted();
    }

    @Override
    public void onPlayPaused() {
        mView.onPlayPaused();
    }

    @Override
    public void onPlaying(long currentTime) {
        mView.onPlaying(currentTime);
    }

    @Override
    public void onPlayResumed() {
        mView.onPlayResumed();
    }

    @Override
    public void onPlayStopped() {
        mView.onPlayStopped();
    }

    @Override
    public void onPlayFinished() {
        mView.onPlayFinished();
    }

    @Override
    public void onExportStarted() {
        mView.onExportStarted();
    }

    @Override
    public void onExporting(int progress) {
        mView.onExporting(progress);
    }

    @Override
    public void onExportStopped(JSONObject result) {
        // The Editor's export-stopped event reaches the view as onExportEnded, which the activity
        // uses to close its progress dialog.
        mView.onExportEnded(result);
    }

    @Override
    public void onExportCanceled() {
        mView.onExportCanceled();
    }

    @Override
    public void onAudioTrackStarted() {
        mView.onAudioTrackStarted();
    }

    @Override
    public void onError(int errorCode, String errorStackTrace) {
        // The Editor's error text is passed on as the view's message argument.
        mView.onError(errorCode, errorStackTrace);
    }
}
