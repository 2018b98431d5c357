/*
 * Probes camera, microphone and overlay permission. The camera and audio checks only do real work
 * when WMRTCRomUtils.isVivo() is true and the API level is below M; in every other case they
 * report true. Overlay permission is read from Settings on M and later and assumed granted before
 * that.
 */
package com.dortefen.android.wmrtckit.utils;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Field;

public class WMRTCPermissionUtil {

    public static boolean isHasCameraPermission() {
        if (!WMRTCRomUtils.isVivo() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        Camera camera = null;
        try {
            camera = Camera.open();
            Class<? extends Camera> cameraClass = camera.getClass();
            // Reads the private mHasPermission flag of the opened Camera by reflection; any
            // exception, including one from Camera.open itself, falls through to returning true.
            Field declaredField = cameraClass.getDeclaredField("mHasPermission");
            declaredField.setAccessible(true);
            boolean isSucceed = (boolean) declaredField.get(camera);
            camera.release();
            return isSucceed;
        } catch (Exception e) {
            e.printStackTrace();
            if (camera != null) {
                camera.release();
            }
        }
        return true;
    }

    public static boolean isAudioCanUse() {
        if (!WMRTCRomUtils.isVivo() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        int bufferSize = AudioRecord.getMinBufferSize(44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);
        // Opening and starting a 44100 Hz stereo 16-bit recorder is the test: a failed start, or a
        // recording state other than 3 (AudioRecord.RECORDSTATE_RECORDING), means the microphone
        // is unusable; each exit after construction releases the recorder.
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 44100, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        try {
            audioRecord.startRecording();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            audioRecord.release();
            return false;
        }
        if (audioRecord.getRecordingState() != 3) {
            audioRecord.release();
            return false;
        }
        audioRecord.stop();
        audioRecord.release();
        return true;
    }

    public static boolean isHaveFloatingPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }

    public static interface PermissionCallBack {
        void onCheckedPermission(boolean isHavePermission);
    }
}
