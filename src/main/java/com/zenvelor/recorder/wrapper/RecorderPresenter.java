/*
 * Sits between a screen implementing IRecorderView and a Recorder, turning user actions into
 * recorder calls and recorder events into view callbacks. The view must be attached before
 * onCreate, which requests camera and audio permissions and then builds the Recorder. onResume
 * opens the camera and audio, and onPause closes them and stops any recording in progress. Action
 * methods check for a recorder and, where it matters, the record state: 0 is idle, 1 is recording,
 * and -1 means there is no recorder. The inner listener sends each recorder event to a protected
 * hook, which subclasses can override and which passes the event on to the view.
 */
package com.zenvelor.recorder.wrapper;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.didiglobal.booster.instrument.ShadowToast;
import com.zenvelor.capture.ICameraPictureCallback;
import com.zenvelor.core.mvp.ABasePresenter;
import com.zenvelor.core.other.ReadOnlyList;
import com.zenvelor.core.recorder.BaseFrame;
import com.zenvelor.recorder.IRecorderListener;
import com.zenvelor.recorder.Recorder;
import com.zenvelor.recorder.video.Clip;

import java.util.ArrayList;

import org.json.JSONObject;

public class RecorderPresenter<VIEW extends IRecorderView> extends ABasePresenter<VIEW> {

    private static final String TAG = "RecorderPresenter";

    /**
     * recordClick starts a clip only while the recorded length plus this margin is below mMaxTime.
     * With a max of 20000, a length of 19950 gives 20050 and is refused, while 19800 gives 19900
     * and is allowed.
     */
    private static final int RECORDER_MAX_TIME_VARIATION = 100;//最长录制时间的容差值，单位ms

    private Recorder mRecorder;//核心录制器
    /**
     * Flipped by switchCameraClick even when no recorder exists. It picks the camera that onResume
     * opens and is also passed to updateRecorderParams.
     */
    private boolean isFrontCamera = false;
    /**
     * These defaults are overwritten by the constructor.
     */
    private long mMinTime = 3 * 1000;
    private long mMaxTime = 20 * 1000;
    /**
     * Output path handed to compose once enough has been recorded.
     */
    private String mSavePath = "";

    public RecorderPresenter(long minTime, long maxTime, String savePath, boolean frontCamera) {
        super();
        mMinTime = minTime;
        mMaxTime = maxTime;
        mSavePath = savePath;
        isFrontCamera = frontCamera;
    }

    /**
     * Does nothing unless both the recorder and the view exist, because the parameters are read
     * from the view.
     */
    public void updateRecorderParams() {
        if(mRecorder != null) {
            if(mView != null){
                mRecorder.updateRecorderParams(mView.getRecorderParameters(), isFrontCamera);
            }
        }
    }

    /**
     * Requires the recorder built by onCreate, since mRecorder is dereferenced without a check.
     * Both fields are updated as well, so later recordClick and composeClick checks use the new
     * limits.
     */
    public void updateRecTime(long min, long max){
        this.mMaxTime = max;
        this.mMinTime = min;
        mRecorder.setMaxTime(mMaxTime);
        mRecorder.setMinTime(mMinTime);
    }

    /**
     * Returns false without calling the recorder if there is no recorder, the ID is empty, or a
     * clip is being recorded.
     */
    public boolean setEncryptionId(String mid) { //mid表示加密ID
        // 1 = recording
        if(mRecorder != null && !TextUtils.isEmpty(mid) && getRecordState() != 1){
            return mRecorder.setEncryptionId(mid);
        }
        return false;
    }

    public Long getMaxRecTime(){
        return this.mMaxTime;
    }

    public Long getMinRecTime(){
        return this.mMinTime;
    }

    /**
     * Null before onCreate has built the recorder.
     */
    public ReadOnlyList<Clip> getClips() {
        if(mRecorder != null) {
            return mRecorder.getClips();
        } else {
            return null;
        }
    }

    public int getCurrentDeviceOrient() {
        if(mRecorder != null) {
            return mRecorder.getDeviceOrient();
        } else {
            return 0;
        }
    }

    public int getMaxZoom() {
        if(mRecorder != null) {
            return mRecorder.getMaxZoom();
        } else {
            return 0;
        }
    }

    /**
     * The flag toggles even without a recorder, so the next onResume opens the other camera.
     */
    public void switchCameraClick() {
        if(mRecorder != null) {
            mRecorder.switchCamera();
        }
        isFrontCamera = !isFrontCamera;
    }

    /**
     * Chooses open or close from the recorder's current flash state. The view learns the outcome
     * through onFlashOpened or onFlashClosed, which report it as onFlashChanged.
     */
    public void flashClick() {
        if(mRecorder != null) {
            if(mRecorder.isFlashOpen()) {
                mRecorder.closeFlash();
            } else {
                mRecorder.openFlash();
            }
        }
    }

    /**
     * Forwards the scale when a recorder exists; the value returned is false on every path.
     */
    public boolean zoom(int scale) {
        if (mRecorder != null) {
            mRecorder.zoom(scale);
        }
        return false;
    }

    public void focus(Rect focusRegion) {
        if(mRecorder != null) {
            mRecorder.focus(focusRegion);
        }
    }

    public void setExposureCompensation(float v) {
        if ( mRecorder != null) {
            mRecorder.setExposureCompensation(v);
        }
    }

    public void setDisplayLandscapeMode(boolean isDisplayLandscape) {
        if(mRecorder != null) {
            mRecorder.setDisplayLandscapeMode(isDisplayLandscape);
        }
    }

    public void setRecorderSpeed(float speed) {
        if (mRecorder != null) {
            mRecorder.setRecordSpeed(speed);
        }
    }

    public int getRecordState() {
        if(mRecorder != null) {
            return mRecorder.getRecordState();
        } else {
            return -1;
        }
    }

    /**
     * Appends a new clip. With 2 clips already recorded, recording starts at index 2.
     */
    public void recordClick() {
        if(mRecorder != null) {
            recordClick(mRecorder.getClips().size());
        }
    }

    /**
     * Starts only when idle and under the time limit less RECORDER_MAX_TIME_VARIATION. Otherwise
     * the click is ignored and no callback is sent.
     */
    public void recordClick(int clipIndex) {
        // 0 = idle
        if(mRecorder != null && mRecorder.getRecordState() == 0
                && mRecorder.getRecordLength() + RECORDER_MAX_TIME_VARIATION < mMaxTime) {
            mRecorder.startRecordAt(clipIndex);
        }
    }

    /**
     * Ignored unless a clip is currently recording.
     */
    public void stopClick() {
        if (mRecorder != null && mRecorder.getRecordState()
                == 1) {
            mRecorder.stopRecord();
        }
    }

    public void deleteClick(int index) {
        if (mRecorder != null) {
            mRecorder.deleteClip(index);
        }
    }

    public void deleteClick() {
        if (mRecorder != null) {
            mRecorder.deleteClip();
        }
    }

    /**
     * Reads the clip count once and deletes index 0 that many times, so with 3 clips deleteClip(0)
     * runs 3 times. It requires the recorder to exist.
     */
    public void deleteAllClipsClick(){
        int clipCount = mRecorder.getClips().size();
        for(int i = 0; i < clipCount; i ++){
            mRecorder.deleteClip(0);
        }
    }

    /**
     * Photos are taken only while idle, and the result goes to the given callback, not to the
     * listener's onTakenPhoto.
     */
    public void takenPhoto(ICameraPictureCallback callback) {
        if (mRecorder != null && mRecorder.getRecordState() == 0) {
            mRecorder.takePhoto(callback);
        }
    }

    /**
     * Needs a recorder, an attached view and the idle state. If the total length is below
     * mMinTime, for example 2500 ms against 3000 ms, a short toast is shown instead of composing;
     * at exactly 3000 ms composing starts.
     */
    public void composeClick() {
        if (mRecorder != null && mView != null && mRecorder.getRecordState() == 0) {
            if (mRecorder.getRecordLength() >= mMinTime) {
                mRecorder.compose(mSavePath);
            } else {
                ShadowToast.show(Toast.makeText(mView.getActivity(), "\u5f55\u5236\u65f6\u95f4\u4e0d\u8db3", Toast.LENGTH_SHORT));
            }
        }
    }

    public void loadJsonClick(JSONObject json, String jsonFolder) {
        if(mRecorder != null) {
            mRecorder.loadJson(json, jsonFolder);
        }
    }

    /**
     * This forward and the ones near it return false when there is no recorder. Otherwise they
     * return the recorder's own result.
     */
    public boolean changeGlobalFilter(JSONObject global, boolean lazy) {
        if (mRecorder != null) {
            return mRecorder.changeGlobalFilter(global, lazy);
        }
        return false;
    }

    public boolean changeBeautyFilter(JSONObject beautyJson, boolean lazy) {
        if (mRecorder != null) {
            return mRecorder.changeBeautyFilter(beautyJson, lazy);
        }
        return false;
    }

    public boolean updateFeatureParams(String groupName, String paramsJson) {
        if (mRecorder != null) {
            return mRecorder.updateFeatureParams(groupName, paramsJson);
        }
        return false;
    }

    public boolean changeGlobalWatermark(JSONObject watermark, boolean lazy) {
        if (mRecorder != null) {
            return mRecorder.changeGlobalWatermark(watermark, lazy);
        }
        return false;
    }

    /************* 相关生命周期方法 *****************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initRecorder reads the activity and preview from mView, so attach() must come first;
        // without it this throws before anything is created. Permissions are requested before the
        // recorder is built, but nothing waits for the user's answer.
        if(mView == null) {
            throw new RuntimeException("RecorderPresenter\u672a\u8c03\u7528attach()\u65b9\u6cd5\uff01");
        }
        initPermission();
        initRecorder();
    }

    @Override
    public void onResume() {
        if (mRecorder != null) {
            // Reopens the camera selected by isFrontCamera, which may have changed through
            // switchCameraClick while the screen was paused.
            mRecorder.openCamera(isFrontCamera);
            mRecorder.startAudio();
        }
    }

    @Override
    public void onPause() {
        if(mRecorder != null) {
            mRecorder.closeCamera();
            mRecorder.stopAudio();
            // After the camera and audio are shut, a clip still recording is stopped so it is not
            // left open while paused.
            if(mRecorder.getRecordState() == 1) {
                mRecorder.stopRecord();
            }
        }
    }

    @Override
    public void onDestroy() {
        if(mRecorder != null) {
            // The recorder is released before the view is detached.
            mRecorder.release();
        }
        detachView();
    }

    /**
     * Same effect as the onDestroy lifecycle call.
     */
    public void finish() {
        onDestroy();
    }

    /************* 权限，初始化录制器 *****************/

    protected void initPermission() {
        // Collects only the camera and audio permissions not yet granted and requests them
        // together under request code 1. No request is made when both are already granted.
        if(mView != null) {
            ArrayList<String> permissionList = new ArrayList<>();
            if(mView.getActivity().checkCallingOrSelfPermission(Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CAMERA);
            }
            if(mView.getActivity().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.RECORD_AUDIO);
            }

            if(permissionList.size() > 0) {
                int count = permissionList.size();
                String[] permissions = permissionList.toArray(new String[count]);
                ActivityCompat.requestPermissions(mView.getActivity(), permissions, 1);
            }
        }
    }

    protected void initRecorder() {
        // The maximum time goes into the constructor and the minimum is set afterwards. Both must
        // be in place before initialize runs.
        mRecorder = new Recorder(mView.getActivity(), mView.getPreview(), mView.getRecorderParameters(),
                mMaxTime, new RecorderListener());
        mRecorder.setMinTime(mMinTime);
        // If initialize returns false, a toast is shown and the host activity is finished.
        if(!mRecorder.initialize() && mView != null) {
            ShadowToast.show(Toast.makeText(mView.getActivity(), "Recorder\u521d\u59cb\u5316\u5931\u8d25\uff0c\u9875\u9762\u5173\u95ed\u3002", Toast.LENGTH_SHORT));
            mView.getActivity().finish();
        }
    }


    /***************Recorder 监听类 *************/

    /**
     * Recorder事件监听，转发给 Presenter 的回调方法。
     */
    protected class RecorderListener implements IRecorderListener {
        /**
         * Each override calls the same-named protected hook on the enclosing presenter, so
         * subclasses change behaviour by overriding the hooks rather than this class. The
         * preview-size and taken-photo events are ignored.
         */
        @Override
        public void onCameraOpened(final boolean isSuccess) {
            RecorderPresenter.this.onCameraOpened(isSuccess);
        }

        @Override
        public void onCameraPreviewed(boolean isSuccess) {
            RecorderPresenter.this.onCameraPreviewed(isSuccess);
        }

        @Override
        public void onCameraPreviewSize(final int previewWidth, final int previewHeight) {
        }

        @Override
        public void onCameraClosed(boolean isSuccess) {
            RecorderPresenter.this.onCameraClosed(isSuccess);
        }

        @Override
        public void onCameraSwitched(final boolean isSuccess) {
            RecorderPresenter.this.onCameraSwitched(isSuccess);
        }

        @Override
        public void onTakenPhoto(final byte[] rgba, final int orientation, final int width) {
        }

        @Override
        public void onFlashOpened() {
            RecorderPresenter.this.onFlashOpened();
        }

        @Override
        public void onFlashClosed() {
            RecorderPresenter.this.onFlashClosed();
        }

        @Override
        public void onFocused(final boolean isSuccess) {
            RecorderPresenter.this.onFocused(isSuccess);
        }

        @Override
        public void onJsonLoaded(final JSONObject configJson) {
            RecorderPresenter.this.onJsonLoaded(configJson);
        }

        @Override
        public void onRecordStarted(final int clipIndex) {
            RecorderPresenter.this.onRecordStarted(clipIndex);
        }

        @Override
        public void onRecordingFrame(final BaseFrame in) {
            RecorderPresenter.this.onRecordingFrame(in);
        }

        /**
         * The recorder's second argument, named createTimestamp here, reaches the hook and the
         * view as length.
         */
        @Override
        public void onRecording(final int clipIndex, final long createTimestamp) {
            RecorderPresenter.this.onRecording(clipIndex, createTimestamp);
        }

        @Override
        public void onRecordStopped(int clipIndex) {
            RecorderPresenter.this.onRecordStopped(clipIndex);
        }

        @Override
        public void onClipAdded(int clipIndex) {
            RecorderPresenter.this.onClipAdded(clipIndex);
        }

        @Override
        public void onClipMoved(final int fromIndex, final int toIndex) {
            RecorderPresenter.this.onClipMoved(fromIndex, toIndex);
        }

        @Override
        public void onClipDeleted(int clipIndex) {
            RecorderPresenter.this.onClipDeleted(clipIndex);
        }

        @Override
        public void onClipStateChanged(int clipIndex) {
            RecorderPresenter.this.onClipStateChanged(clipIndex);
        }

        @Override
        public void onClipDataChanged(final int clipIndex, final String key) {
            RecorderPresenter.this.onClipDataChanged(clipIndex, key);
        }

        @Override
        public void onComposeBegin() {
            RecorderPresenter.this.onComposeBegin();
        }

        @Override
        public void onComposing(int progress) {
            RecorderPresenter.this.onComposing(progress);
        }

        @Override
        public void onComposeFinished(String mp4) {
            RecorderPresenter.this.onComposeFinished(mp4);
        }

        @Override
        public void onInitialized() {
            RecorderPresenter.this.onInitialized();
        }

        @Override
        public void onReleased() {
            RecorderPresenter.this.onReleased();
        }

        @Override
        public void onError(final int errorCode, final String errorMsg) {
            RecorderPresenter.this.onError(errorCode, errorMsg);
        }
    }

    /************ Recorder内核回调方法 *************/

    protected void onInitialized(){}

    /**
     * Like every hook below, this drops the event while mView is null.
     */
    protected void onCameraOpened(boolean isSuccess) {
        if(mView != null) {
            mView.onCameraOpened(isSuccess);
        }
    }

    protected void onCameraPreviewed(boolean isSuccess){
        if(mView != null){
            mView.onCameraPreviewed(isSuccess);
        }
    }

    protected void onCameraClosed(boolean isSuccess){
        if(mView != null){
            mView.onCameraClosed(isSuccess);
        }
    }

    protected void onCameraSwitched(boolean isSuccess){
        if(mView != null){
            mView.onCameraSwitched(isSuccess);
        }
    }

    protected void onFlashOpened() {
        if(mView != null){
            mView.onFlashChanged(true);
        }
    }

    protected void onFlashClosed() {
        if(mView != null){
            mView.onFlashChanged(false);
        }
    }

    protected void onFocused(boolean isSuccess) {
        if(mView != null){
            mView.onFocused(isSuccess);
        }
    }

    protected void onJsonLoaded(final JSONObject configJson){
        if(mView != null) {
            mView.onJsonLoaded(configJson);
        }
    }

    protected void onRecordStarted(int clipIndex){
        if (mView != null) {
            mView.onRecordStart(clipIndex);
        }
    }

    protected void onRecordingFrame(BaseFrame in){
        if( mView != null){
            mView.onRecordingFrame(in);
        }
    }

    protected void onRecording(int clipIndex, long length) {
        if(mView != null) {
            mView.onRecording(clipIndex, length);
        }
    }

    protected void onRecordStopped(int clipIndex){
        if (mView != null) {
            mView.onRecordStop(clipIndex);
        }
    }

    protected void onClipAdded(int clipIndex){
        if(mView != null){
            mView.onClipAdded(clipIndex);
        }
    }

    /**
     * Empty hook for subclasses; the view has no clip-moved callback.
     */
    protected void onClipMoved(int fromIndex, int toIndex){
    }

    protected void onClipDeleted(int clipIndex){
        if(mView != null){
            mView.onClipDeleted(clipIndex);
        }
    }

    /**
     * Looks the clip up to report its current state, and skips the view call when get returns null
     * for that index.
     */
    protected void onClipStateChanged(int clipIndex){
        if(mView != null && mRecorder != null){
            Clip curClip;
            if(mRecorder.getClips().get(clipIndex) != null){
                curClip = mRecorder.getClips().get(clipIndex);
                mView.onClipStateChanged(clipIndex, curClip.getState());
            }
        }
    }

    /**
     * Empty hook for subclasses; clip data changes are not passed on to the view.
     */
    protected void onClipDataChanged(int clipIndex, String key) {
    }

    protected void onComposeBegin() {
        if(mView != null){
            mView.onComposeBegin();
        }
    }

    protected void onComposing(int progress) {
        if(mView != null){
            mView.onComposing(progress);
        }
    }

    /**
     * Passes the composed file's path from the recorder's onComposeFinished to the view's
     * onComposeFinish.
     */
    protected void onComposeFinished(String filePath){
        if(mView != null){
            mView.onComposeFinish(filePath);
        }
    }

    protected void onError(int errorCode, String errorMsg) {
        if(mView != null) {
            mView.onError(errorCode, errorMsg);
        }
    }

    /**
     * Empty hook, reached after the recorder reports it has been released.
     */
    protected void onReleased() {
    }

}
