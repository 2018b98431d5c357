package com.ellaria.call.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Remote (video) authentication: a meeting with the reviewer in the given channel. It asks for
 * the camera and microphone first, and tells the callback when the page closes.
 */
public class VideoAuthActivity extends ManyVideoMeetingActivity {
    private static final int REQUEST_PERMISSIONS = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Told when the authentication page closes.
     */
    public interface Callback {
        void onAuthFinished();
    }

    /**
     * Static, so it can be set before the page starts. It is cleared on destroy, so one
     * setCallback gives at most one onAuthFinished.
     */
    private static Callback sCallback;

    public static void start(Activity activity, String uid, String channelId, String biz, String rtcToken,
                             String rtcAppId, int channelSource, int requestCode) {
        Intent intent = new Intent(activity, VideoAuthActivity.class);
        intent.putExtra(KEY_UID, uid);
        intent.putExtra(KEY_ROOM_ID, channelId);
        // channelId is sent as both the room id and the channel id.
        intent.putExtra(KEY_CHANNELID, channelId);
        intent.putExtra(KEY_BIZ, biz);
        intent.putExtra(KEY_TOKEN, rtcToken);
        intent.putExtra(KEY_APPID, rtcAppId);
        intent.putExtra(KEY_CHANNELSOURCE, channelSource);
        // Started for a result, so requestCode comes back to the caller's onActivityResult.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setCallback(Callback callback) {
        sCallback = callback;
    }

    @Override
    protected boolean checkPermission(Context context) {
        // Below Android 6 permissions are granted at install, so the meeting starts at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || hasPermissions()) {
            onPermissionGranted();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_PERMISSIONS);
        }
        // Always true; the outcome comes through onPermissionGranted or onPermissionDenied.
        return true;
    }

    private boolean hasPermissions() {
        for (String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_PERMISSIONS) {
            return;
        }
        // Both permissions are checked again instead of reading grantResults; one refused counts
        // as a denial.
        if (hasPermissions()) {
            onPermissionGranted();
        } else {
            onPermissionDenied();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared before it is called, so it runs only once even if onAuthFinished sets a new
        // callback.
        Callback callback = sCallback;
        sCallback = null;
        if (callback != null) {
            callback.onAuthFinished();
        }
    }
}
