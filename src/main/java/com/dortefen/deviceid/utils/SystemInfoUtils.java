package com.dortefen.deviceid.utils;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Debug;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

/**
 * The device's system settings as the device-id report gives them.
 */
public class SystemInfoUtils {

    /**
     * @return the file of the system's first (default) font, as /system/etc/fonts.xml names it
     */
    public static String getDefaultFontName() {
        // Takes only the first "<font " tag. The file is the text between its '>' and the next
        // '<': `<font weight="400">Roboto-Regular.ttf</font>` gives "Roboto-Regular.ttf".
        String xml = FileUtils2.readText("/system/etc/fonts.xml");
        int font = xml.indexOf("<font ");
        // Each step carries -1 forward, so a missing tag or bracket gives "" rather than throwing.
        int start = font < 0 ? -1 : xml.indexOf('>', font);
        int end = start < 0 ? -1 : xml.indexOf('<', start);
        return end < 0 ? "" : xml.substring(start + 1, end).trim();
    }

    public static String getRingtonePath(Context context) {
        return defaultUri(context, RingtoneManager.TYPE_RINGTONE);
    }

    public static String getNotificationPath(Context context) {
        return defaultUri(context, RingtoneManager.TYPE_NOTIFICATION);
    }

    public static String getAlarmPath(Context context) {
        return defaultUri(context, RingtoneManager.TYPE_ALARM);
    }

    private static String defaultUri(Context context, int type) {
        // Null when no default is set (silent), which gives "".
        Uri uri = RingtoneManager.getActualDefaultRingtoneUri(context, type);
        return uri == null ? "" : uri.toString();
    }

    /**
     * @return the packages of the enabled input methods, joined by ','
     */
    public static String getInputMethodPackages(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        StringBuilder sb = new StringBuilder();
        // Empty text when no input method is enabled.
        for (InputMethodInfo info : imm.getEnabledInputMethodList()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(info.getPackageName());
        }
        return sb.toString();
    }

    public static String getBasebandVersion() {
        String version = ShellUtil.getSystemProperty("gsm.version.baseband");
        return version == null ? "" : version;
    }

    public static boolean isAdbEnabled(Context context) {
        // A missing setting reads as 0, so only an explicit 1 counts as enabled.
        return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
    }

    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }

    /**
     * @return the product names of the audio input (or output) devices, joined by ','
     */
    public static String getAudioDeviceNames(Context context, boolean input) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        StringBuilder sb = new StringBuilder();
        // AudioManager.getDevices needs API 23.
        for (AudioDeviceInfo device : am.getDevices(input ? AudioManager.GET_DEVICES_INPUTS : AudioManager.GET_DEVICES_OUTPUTS)) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            // Each entry is "name:type", where type is the AudioDeviceInfo TYPE_ number; a
            // built-in speaker ends in ":2".
            sb.append(device.getProductName()).append(':').append(device.getType());
        }
        return sb.toString();
    }
}
