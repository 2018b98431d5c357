/*
 * Static helpers for the call screens: network checks, audio focus, foreground detection, pixel
 * and URL adjustments, status bar height, circular bitmap cropping and clock formatting. Network
 * availability comes from getNetworkStatus, which maps the active NetworkInfo to one of the
 * private NETWORK_STATUS codes, and only the zero code counts as offline. The other methods are
 * independent and keep no state.
 */
package com.dortefen.android.wmrtckit.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.Formatter;
import java.util.List;

public class WMRTCUtils {

    private static final String TAG = WMRTCUtils.class.getSimpleName();

    /**
     * Codes returned by getNetworkStatus; isNetworkAvailable only compares against
     * NETWORK_STATUS_NONE, so the other values just describe the link.
     */
    private static final int NETWORK_STATUS_3G = 3;

    private static final int NETWORK_STATUS_4GLTE = 4;

    private static final int NETWORK_STATUS_2G = 2;

    private static final int NETWORK_STATUS_WIFI = 5;

    private static final int NETWORK_STATUS_WAP = 1;

    private static final int NETWORK_STATUS_NONE = 0;


    public static boolean isNetworkAvailable(Context context) {
        int status = getNetworkStatus(context);
        return status != NETWORK_STATUS_NONE;
    }

    /**
     * Returns NONE for a null context, a failed or null active-network lookup, a network that is
     * neither connected nor connecting, or a connected type other than Wi-Fi and mobile; Wi-Fi
     * gives 5 and mobile is graded by subtype.
     */
    private static int getNetworkStatus(Context context) {
        if (context == null) {
            return NETWORK_STATUS_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        try {
            networkInfo = cm.getActiveNetworkInfo();
            Log.d(TAG, networkInfo + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (networkInfo == null) {

            return NETWORK_STATUS_NONE;
        }
        Log.d(TAG, networkInfo.getState().toString());
        if (networkInfo.isConnectedOrConnecting()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_STATUS_WIFI;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                String subName = networkInfo.getSubtypeName();
                // Known subtypes map directly: LTE to 4G; the HSPA, UMTS, EVDO and eHRPD family to
                // 3G; and CDMA, EDGE, GPRS, 1xRTT and iDEN to 2G.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORK_STATUS_4GLTE;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return NETWORK_STATUS_3G;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_STATUS_2G;
                    default:
                        // unknown subtype: known 3G names count as 3G, anything else as WAP
                        if (subName.equalsIgnoreCase("TD-SCDMA") || subName.equalsIgnoreCase("WCDMA") || subName.equalsIgnoreCase("CDMA2000")) {
                            return NETWORK_STATUS_3G;
                        } else {
                            return NETWORK_STATUS_WAP;
                        }
                }
            }
        }

        return NETWORK_STATUS_NONE;

    }

    public static void requestAudioFocus(Context context) {
        if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                // Requests permanent focus on the music stream with no change listener and ignores
                // the returned result, so later loss of focus is not observed here.
                am.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        }
    }

    /**
     * True only when some running process is at IMPORTANCE_FOREGROUND and its name equals the
     * package name exactly, so a process whose name adds a suffix to the package does not count; a
     * null context or process list gives false.
     */
    public static boolean appIsForeground(Context context) {
        if (context == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> psList = null;
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            psList = activityManager.getRunningAppProcesses();
        }
        if (psList == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo app : psList) {
            if (app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }
            if (app.processName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Converts dip to pixel.
     */
    public static int dipToPixel(Context context, float dip) {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dip at density 2.75 is
        // 27.5, plus 0.5 gives 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Appends h and w size parameters. When the last '?' comes after the last '/', the URL already
     * has a query and gets "&h=..&w=..", otherwise "?h=..&w=..": "img/a.jpg?x=1" with 100 and 50
     * becomes "img/a.jpg?x=1&h=100&w=50". Null or empty input returns an empty string.
     */
    public static String makeUpUrl(String url, int height, int weight) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int pos = url.lastIndexOf('/');
        int question = url.lastIndexOf('?');
        if (pos < question) {
            url += "&h=" + height + "&w=" + weight;
        } else {
            url += "?h=" + height + "&w=" + weight;
        }
        return url;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the system dimension named status_bar_height in the android package; if the
        // lookup yields id 0, getDimensionPixelSize throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }

    /**
     * Crops the centre square of side min(w, h) into a new ARGB_8888 bitmap. The shader's
     * translation shifts the longer axis by half the excess, so a 200x100 input gives radius 100
     * and dx = (100 - 200) * 0.5 = -50, keeping columns 50 to 149. A null input returns null.
     */
    public static Bitmap circleBitmap(Bitmap bitmap) {
        if (bitmap == null) return null;
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int radius = 0;
        float scale;
        float dx = 0, dy = 0;
        if (w >= h) {
            radius = h;
            scale = (float) h / (float) h;
            dx = (radius - w * scale) * 0.5f;
        } else {
            radius = w;
            scale = (float) w / (float) w;
            dy = (radius - h * scale) * 0.5f;
        }
        Bitmap bmpRet = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888);
        RectF rect = new RectF(0, 0, radius, radius);
        Canvas canvas = new Canvas(bmpRet);
        BitmapShader shader = new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(shader);
        // A rounded rectangle whose corner radius is half its side draws a full circle; the
        // halving is integer division, so an odd side loses half a pixel.
        canvas.drawRoundRect(rect, radius / 2, radius / 2, paint);
        return bmpRet;
    }

    /**
     * 由秒 获得时钟时间
     *
     * @return 返回字符串格式 00:00 或 00:00:00
     */
    public static String secondsToClockTime(int totalSeconds) {
        // Splits the total into parts: 3725 gives 1 hour, 2 minutes and 5 seconds, shown as
        // "01:02:05", while 125 has no hours and is shown as "02:05".
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        Formatter formatter = null;
        try {
            formatter = new Formatter();
            return hours > 0 ? formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString() : formatter.format("%02d:%02d", minutes, seconds).toString();
        } finally {
            if (formatter != null) {
                formatter.close();
            }
        }
    }
}
