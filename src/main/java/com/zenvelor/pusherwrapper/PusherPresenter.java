/*
 * Wraps a Pusher and drives it from an Android screen's lifecycle, passing each Pusher event back
 * to the attached view. onCreate requests any missing camera and microphone permissions, then
 * builds and initializes the Pusher. onResume and onPause open and close the camera and audio and
 * resume or pause the push. onDestroy stops the push and releases the Pusher. The control methods
 * share mPusher and return early or give a default while it is null. They also share the camera
 * facing in isFrontCamera. The inner PusherListener forwards each callback to mView only while a
 * view is set.
 */
package com.zenvelor.pusherwrapper;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import com.zenvelor.core.mvp.ABasePresenter;
import com.zenvelor.pusher.IPusherListener;
import com.zenvelor.pusher.Pusher;
import com.zenvelor.pusher.PusherParameters;
import com.zenvelor.pusher.report.RealTimeReporter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Before onCreate and after onDestroy, mPusher is null, so the guarded methods do nothing or
 * return false or 0.
 */
public class PusherPresenter<VIEW extends IPusherView> extends ABasePresenter<VIEW> {

    protected static final String TAG = "PusherPresenter";

    /**
     * Created in initPusher and set back to null in onDestroy; null is the signal every guard
     * checks.
     */
    protected Pusher mPusher;
    /**
     * Set by startLivePush before its null check, so it keeps the last requested url even when no
     * Pusher exists yet.
     */
    protected String mUrl;
    /**
     * Facing used whenever the camera is reopened in onResume and onConfigurationChanged;
     * switchCamera flips it only after the Pusher reports a successful switch.
     */
    protected boolean isFrontCamera = false;

    public PusherPresenter(boolean isFrontCamera) {
        this.isFrontCamera = isFrontCamera;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // initPermission and initPusher both read mView, so onCreate fails fast with a
        // RuntimeException if no view has been set.
        if (mView == null) {
            throw new RuntimeException("PusherPresenter未调用attach()方法！");
        }

        // Permission requests from ActivityCompat return asynchronously, so the Pusher is created
        // right away without waiting for the user's answer.
        initPermission();
        initPusher();
    }

    @Override
    public void onResume() {
        if (mPusher != null) {
            // The camera and audio are restarted on every resume because onPause closes the camera
            // and, outside screen capture, also stops the audio.
            mPusher.openCamera(isFrontCamera);
            mPusher.startAudio();
            // Only a paused push is resumed; an idle or stopped push stays as it is, so resuming
            // never starts a new stream.
            if (Pusher.STATE_PAUSED == mPusher.getPushState()){
                mPusher.resumePush();
            }
        }
    }

    public void onConfigurationChanged() {
        if (mPusher != null) {
            // Closing and reopening with the stored facing rebuilds the preview for the new
            // configuration without changing cameras.
            mPusher.closeCamera();
            mPusher.openCamera(isFrontCamera);
        }
    }

    public void setPauseImage(Bitmap pauseImage) {
        if (mPusher != null) {
            mPusher.setPauseImage(pauseImage);
        }
    }

    @Override
    public void onPause() {
        if (mPusher != null) {
            // While capturing the screen, only the camera is released, so audio and the push keep
            // running in the background.
            if (mPusher.isScreenCapturing()) {
                mPusher.closeCamera();
            } else {
                mPusher.closeCamera();
                mPusher.stopAudio();
                // pausePush is called only from the working state, which is the state onResume
                // later checks for as paused.
                if (Pusher.STATE_WORKING == mPusher.getPushState())
                    mPusher.pausePush();
            }
        }
    }

    @Override
    public void onDestroy() {

        if (mPusher != null) {
            mPusher.closeCamera();
            // The camera is closed first, then the push is stopped from whichever of the working
            // or paused states it is in.
            if (Pusher.STATE_WORKING == mPusher.getPushState())
                mPusher.stopPush();
            // A paused push is resumed before it is stopped
            if (Pusher.STATE_PAUSED == mPusher.getPushState()){
                mPusher.resumePush();
                mPusher.stopPush();
            }
            // After release the field is cleared, so any later call on this presenter falls
            // through its null guard.
            mPusher.release();
            mPusher = null;
        }

        // The view is detached only after the Pusher is gone; later listener callbacks then see a
        // null mView and are dropped.
        detachView();
    }

    public void loadEffectConfig(JSONObject effect, String name) {
        if (mPusher != null) {
            mPusher.loadEffectConfig(effect, name);
        }
    }

    /**
     * Returns the Pusher's result, or false when there is no Pusher.
     */
    public boolean changeBeautyFilter(JSONObject filter) {
        if (mPusher != null) {
            return mPusher.changeBeautyFilter(filter);
        }

        return false;
    }

    public boolean changeGlobalFilter(JSONObject filter) {
        if (mPusher != null) {
            return mPusher.changeGlobalFilter(filter);
        }

        return false;
    }

    public void switchCamera() {
        // The short-circuit skips switchCamera when there is no Pusher; the stored facing changes
        // only if the switch returned true.
        if (mPusher != null && mPusher.switchCamera()) {
            isFrontCamera = !isFrontCamera;
        }
    }

    /**
     * Reads the facing from the Pusher rather than from isFrontCamera, and gives false when there
     * is no Pusher.
     */
    public boolean isCameraFront() {
        if (mPusher != null) {
            return mPusher.isCameraFront();
        }

        return false;
    }

    public boolean focus(Rect focusRect) {
        if (mPusher != null) {
            return mPusher.focus(focusRect);
        }

        return false;
    }

    public boolean zoom(int scaleFactor) {
        if (mPusher != null) {
            return mPusher.zoom(scaleFactor);
        }

        return false;
    }

    /**
     * Gives 0 when no Pusher exists, so callers see a zoom range of nothing.
     */
    public int getMaxZoom() {
        if (mPusher != null) {
            return mPusher.getMaxZoom();
        }

        return 0;
    }

    public void setExposureCompensation(float exposureV) {
        if (mPusher != null) {
            mPusher.setExposureCompensation(exposureV);
        }
    }

    public void flashLamp() {

        if (mPusher != null) {
            // Toggles the flash from its current state, so two calls in a row return it to where
            // it began.
            if (mPusher.isFlashOpen()) {
                mPusher.closeFlash();
            } else {
                mPusher.openFlash();
            }
        }
    }

    public void mirror(boolean mirror) {

        if (mPusher != null) {
            mPusher.mirror(mirror);
        }
    }

    public void setQualityParam(String backupIP, String delayTime, String bitRate, String KeyFrame,
                                String VideoLossRate, String AudioLossRate, String deviceId) {

        if (mPusher != null) {
            // All seven strings are handed to the Pusher unchanged; nothing here parses or checks
            // them.
            mPusher.setQualityReportParam(backupIP, delayTime, bitRate, KeyFrame, VideoLossRate, AudioLossRate, deviceId);
        }
    }

    public void setIReportCpuMemListener(RealTimeReporter.IReportCpuMemListener listener) {
        if (mPusher != null) {
            mPusher.setIReportCpuMemListener(listener);
        }
    }

    public void setEncoderBitrate(int bitrate) {
        if (mPusher != null) {
            mPusher.setEncoderBitrate(bitrate);
        }
    }

    public void startLivePush(String url) {
        // The url is stored even if mPusher is null, but no push starts in that case.
        mUrl = url;
        if (mPusher != null) {
            mPusher.startPush(url);
        }
    }

    private void orientationChange(PusherParameters pp) {

        if (mPusher != null) {
            mPusher.orientationChange(pp);
        }
    }

    private void setMute(boolean isMuted) {

        if (mPusher != null) {
            mPusher.setMute(isMuted);
        }
    }

    public void stopLivePush() {

        if (mPusher != null) {
            // A paused push is resumed first, then stopPush is called whatever the state was,
            // including when no push is running.
            if (Pusher.STATE_PAUSED == mPusher.getPushState()){
                mPusher.resumePush();
            }
            mPusher.stopPush();
        }
    }

    /**
     * Builds a list of only the permissions not yet granted. For example, if the camera is allowed
     * but recording is not, the list is just RECORD_AUDIO. Request code 1 is used, and nothing is
     * requested when both are already granted.
     */
    protected void initPermission() {

        if (mView != null) {
            ArrayList<String> pList = new ArrayList<>();
            if (mView.getActivity().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                pList.add(Manifest.permission.CAMERA);
            }

            if (mView.getActivity().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                pList.add(Manifest.permission.RECORD_AUDIO);
            }

            if (pList.size() > 0) {
                ActivityCompat.requestPermissions(mView.getActivity(), pList.toArray(new String[pList.size()]), 1);
            }
        }
    }

    /**
     * Expects mView to be set, which onCreate checks; the Pusher gets the view's activity, preview
     * and parameters plus a new PusherListener, and is initialized immediately.
     */
    protected void initPusher() {

        mPusher = new Pusher(mView.getActivity(), mView.getPreView(), mView.getPusherParameters(), new PusherListener());
        mPusher.initialize();
    }

    public void prepareScreenCapture(){

        if (mPusher != null){
            // Passes the view's activity so the Pusher can begin the capture setup from it.
            mPusher.prepareScreenCapture(mView.getActivity());
        }
    }

    public void stopScreenCapture(){
        if (mPusher != null){
            mPusher.stopScreenCapture();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // The result is passed to the Pusher only on Android 5.0 (API 21) or later; on older
        // versions it is ignored.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            mPusher.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * As an inner class it reads the outer mView at each callback, so events arriving after the
     * view is cleared are silently dropped.
     */
    protected class PusherListener implements IPusherListener{

        @Override
        public void onInitialized() {

        }

        @Override
        public void onReleased() {

        }

        @Override
        public void onCameraOpened(boolean result) {

            if (mView != null) {
                mView.onCameraOpened(result);
            }
        }

        @Override
        public void onCameraPreviewed(boolean result) {

            if (mView != null) {
                mView.onCameraPreviewed(result);
            }
        }

        @Override
        public void onCameraClosed(boolean result) {

            if (mView != null) {
                mView.onCameraClosed(result);
            }
        }

        @Override
        public void onCameraSwitched(boolean result) {
            if (mView != null) {
                mView.onCameraSwitched(result);
            }
        }

        @Override
        public void onFlashOpened() {

            // Flash open and close both map to one view callback, with true for opened and false
            // for closed.
            if (mView != null) {
                mView.onFlashChanged(true);
            }
        }

        @Override
        public void onFlashClosed() {
            if (mView != null) {
                mView.onFlashChanged(false);
            }
        }

        @Override
        public void onFocused(boolean result) {

            if (mView != null) {
                mView.onFocused(result);
            }
        }

        @Override
        public void onEffectLoaded(JSONObject effect) {

            if (mView != null) {
                mView.onEffectLoaded(effect);
            }
        }

        @Override
        public void onPushStarted() {

            if (mView != null) {
                mView.onPushStarted();
            }
        }

        @Override
        public void onPushPaused() {

            if (mView != null) {
                mView.onPushPaused();
            }
        }

        @Override
        public void onPushResumed() {

            if (mView != null){
                mView.onPushResumed();
            }
        }

        @Override
        public void onPushStopped() {

            if (mView != null) {
                mView.onPushStopped();
            }
        }

        @Override
        public void onError(int errorCode, String msg) {

            if (mView != null) {
                mView.onError(errorCode, msg);
            }
        }

        @Override
        public void onDisconnect() {

            if (mView != null) {
                mView.onDisconnect();
            }
        }

        @Override
        public void onReconnect(String url) {

            if (mView != null) {
                mView.onReconnect(url);
            }
        }

        @Override
        public void onRtmpConnecting(String url) {

            if (mView != null) {
                mView.onRtmpConnecting(url);
            }
        }

        @Override
        public void onRtmpConnected(String url) {

            if (mView != null) {
                mView.onRtmpConnected(url);
            }
        }

        @Override
        public void onRtmpStopped(String url) {

            if (mView != null) {
                mView.onRtmpStopped(url);
            }
        }

        @Override
        public void onRtmpError(int error) {
            if (mView != null) {
                mView.onRtmpError(error);
            }
        }

        @Override
        public void onRtmpDisconnect(String url) {

            if (mView != null) {
                mView.onRtmpDisconnect(url);
            }
        }

        @Override
        public void onRecordError(int error, String msg) {

            if (mView != null) {
                mView.onRecordError(error, msg);
            }
        }

        /**
         * Bitrate reports arrive as int here but as long in onCollectUpBitrateListener; each is
         * forwarded with its own type.
         */
        @Override
        public void onBitrateChanged(int bitrate) {

            if (mView != null) {
                mView.onBitrateChanged(bitrate);
            }
        }

        @Override
        public void onCollectUpBitrateListener(long bitrate) {

            if (mView != null) {
                mView.onCollectUpBitrateListener(bitrate);
            }
        }

        @Override
        public void onCollectFPSListener(int fps) {

            if (mView != null) {
                mView.onCollectFPSListener(fps);
            }
        }

        @Override
        public void onScreenCaptureOpened() {
            if (mView != null){
                mView.onScreenCaptureOpened();
            }
        }

        @Override
        public void onScreenCaptureClosed() {
            if (mView != null){
                mView.onScreenCaptureClosed();
            }
        }

        @Override
        public void onScreenCapturePrepare() {
            if (mView != null){
                mView.onScreenCapturePrepare();
            }
        }

        @Override
        public void onScreenCaptureRefused() {
            if (mView != null){
                mView.onScreenCaptureRefused();
            }
        }
    }
}
