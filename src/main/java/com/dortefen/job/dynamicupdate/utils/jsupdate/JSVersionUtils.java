/*
 * Tracks which JS template version is installed on the device and which one has been delivered
 * over the air. Each record is a small text file that pairs the app's version name with a JS
 * version string. The bundled template version is read from the assets, while the local and air
 * records are read and written through paths from DUFileUtil. isAssetVersionNew and
 * isAirVersionNew compare these records to decide whether the assets must be copied or a delivered
 * version differs from the installed one. The remaining methods are the stream, file and package
 * helpers they rely on.
 */
package com.dortefen.job.dynamicupdate.utils.jsupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.dortefen.job.dynamicupdate.utils.DUFileUtil;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JSVersionUtils {

    /** 读取流时的缓冲区大小 */
    static final int BUFFER_SIZE = 4096;

    /**
     * 取assets的version，若本地版本不存在或本地记录的应用版本与当前应用版本不一致，则需拷贝assets到本地目录<br>
     *
     * @return true 需拷贝assets到本地目录<br>
     */
    public static boolean isAssetVersionNew(Context context) {
        // A null asset version means the bundled templates/version file could not be read or was
        // empty; in that case no copy is requested.
        JSVersionBean assetVersion = getAssetVersion(context);

        //规避assets文件读取异常
        if (assetVersion == null) {
            Log.d("JSVersionManager", "isAssetVersionNew 1 false");
            return false;
        }
        JSVersionBean localVersion = getLocalVersion(context);
        // With no usable local record (never written, unreadable, or lacking the '|' separator)
        // the assets must be copied first.
        if (localVersion == null) {
            Log.d("JSVersionManager", "isAssetVersionNew 2 true");
            return true;
        }
        try {
            // 安装包版本变化后，使用新的js模板文件
            if (!TextUtils.equals(getAppVersionName(context), localVersion.apk_version)) {
                Log.d("JSVersionManager", "isAssetVersionNew 3 true");
                return true;
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }

        // Reaching here means a local record exists and was written under the installed app
        // version name, so the copied templates are kept.
        Log.d("JSVersionManager", "isAssetVersionNew 4 false");
        return false;
    }

    /**
     * 判断下发的js版本是否与本地版本不同<br>
     *
     * @return true 有新版本<br>
     */
    public static boolean isAirVersionNew(Context context) {

        // The air record comes from the file written by setAirVersion; null means nothing was
        // delivered or the record could not be parsed.
        JSVersionBean airVersion = getAirVersion(context);

        if (airVersion == null) {
            Log.d("JSVersionManager", "isAirVersionNew: 1 false");
            return false;
        }
        JSVersionBean localVersion = getLocalVersion(context);
        // Without a local record, any delivered version counts as new.
        if (localVersion == null) {
            Log.d("JSVersionManager", "isAirVersionNew: 2 false");
            return true;
        }
        try {
            // versionEquals defers to JSVersionBean.equals, so the result depends on which fields
            // that method compares.
            if (!versionEquals(airVersion, localVersion)) {
                Log.d("JSVersionManager", "isAirVersionNew: 3 false");
                return true;
            }
        } catch (NullPointerException | NumberFormatException e) {
            e.printStackTrace();
        }
        Log.d("JSVersionManager", "isAirVersionNew: 4 false");
        return false;
    }

    /**
     * 从assets中获取version
     *
     * @return JSVersionBean
     */
    public static JSVersionBean getAssetVersion(Context context) {
        JSVersionBean asset_version = null;

        InputStream in = null;
        String vsAsset = "";
        try {
            in = context.getAssets().open("templates/version");
            // The whole asset is read as UTF-8 text; any failure leaves vsAsset empty and is only
            // logged.
            vsAsset = InputStreamTOString(in);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        Log.d("JSVersionManager", "getAssetVersion: vsStr=" + vsAsset);

        if (DUStringUtils.isNotEmpty(vsAsset)) {
            // The asset holds only the JS version, so it is paired with the currently installed
            // app version name.
            asset_version = new JSVersionBean(getAppVersionName(context), vsAsset);
        }

        return asset_version;
    }


    /**
     * 以 version_info|js_version 的格式写入air version
     */
    public static boolean setAirVersion(Context context, String airVersion) {
        Log.d("JSVersionManager", "setAirVersion " + airVersion);
        // Tags the delivered JS version with the currently installed app version name before
        // writing.
        JSVersionBean versionBean = new JSVersionBean(getAppVersionName(context), airVersion);
        String airVersionPath = DUFileUtil.getJSAirVersionPath(context);
        return writeStringToFile(airVersionPath, versionBean.toString());
    }

    /**
     * 以 version_info|js_version 的格式写入air version
     */
    public static boolean setAirVersion(Context context, JSVersionBean bean) {
        // Unlike the string overload, the bean is written as given, so its app version name is not
        // refreshed.
        String airVersionPath = DUFileUtil.getJSAirVersionPath(context);
        return writeStringToFile(airVersionPath, bean.toString());
    }

    /**
     * @return JSVersionBean
     */
    public static JSVersionBean getAirVersion(Context context) {
        JSVersionBean asset_version = null;
        String airVersionPath = DUFileUtil.getJSAirVersionPath(context);
        String vsAsset = readStringFromFile(airVersionPath);
        Log.d("JSVersionManager", "getAirVersion vs=" + vsAsset);
        if (DUStringUtils.isNotEmpty(vsAsset)) {
            try {
                // Splitting with limit 2 cuts only at the first '|', so a JS version that itself
                // contains '|' survives; a record without '|' makes s[1] throw, which is caught
                // and yields null.
                String[] s = vsAsset.split("\\|", 2);
                Log.d("JSVersionManager", "getAirVersion: s[0]=" + s[0] + ", s[1]=" + s[1]);
                return new JSVersionBean(s[0], s[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return asset_version;
    }

    /**
     * @return JSVersionBean
     */
    public static JSVersionBean getLocalVersion(Context context) {
        JSVersionBean asset_version = null;
        String localVersionPath = DUFileUtil.getJSLocalVersionPath(context);
        String vsAsset = readStringFromFile(localVersionPath);
        Log.d("JSVersionManager", "getLocalVersion vs=" + vsAsset);
        if (DUStringUtils.isNotEmpty(vsAsset)) {
            try {
                // Same parsing as getAirVersion: the first '|' separates the app version name from
                // the JS version, and malformed records give null.
                String[] s = vsAsset.split("\\|", 2);
                Log.d("JSVersionManager", "getLocalVersion: s[0]=" + s[0] + ", s[1]=" + s[1]);
                return new JSVersionBean(s[0], s[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return asset_version;
    }

    /**
     * 以 version_info|js_version 的格式写入local version
     */
    public static boolean setLocalVersion(Context context, String localVersion) {
        // The stored app version name is what isAssetVersionNew compares with the installed one,
        // so writing here marks the local templates as current for this app version.
        JSVersionBean versionBean = new JSVersionBean(getAppVersionName(context), localVersion);
        String localVersionPath = DUFileUtil.getJSLocalVersionPath(context);
        return writeStringToFile(localVersionPath, versionBean.toString());
    }

    /**
     * 以 version_info|js_version 的格式写入local version
     */
    public static boolean setLocalVersion(Context context, JSVersionBean versionBean) {
        Log.d("JSVersionManager", "setLocalVersion: bean=" + versionBean);
        String localVersionPath = DUFileUtil.getJSLocalVersionPath(context);
        return writeStringToFile(localVersionPath, versionBean.toString());
    }

    public static boolean versionEquals(JSVersionBean v1, JSVersionBean v2) {
        Log.d("JSVersionManager", "versionEquals: v1=" + v1 + ", v2=" + v2);
        // Two nulls count as equal; a null v1 against a non-null v2 is unequal.
        return v1 == null ? v2 == null : v1.equals(v2);
    }

    /**
     * 按照 1.x.x 来比较版本大小
     *
     * @throws NullPointerException
     * @throws NumberFormatException
     */
    public static int versionStrComparison(String lv, String rv) throws NullPointerException,
            NumberFormatException {

        // 相等
        if (TextUtils.equals(lv, rv)) {
            return 0;
        }

        // 空或""小于
        if (DUStringUtils.isBlank(lv)) {
            return -1;
        }
        if (DUStringUtils.isBlank(rv)) {
            return 1;
        }

        // Limit 5 keeps at most five parts, and with more dots the fifth keeps the rest:
        // "1.2.3.4.5.6" gives "5.6", which Integer.parseInt rejects with NumberFormatException, as
        // it does any non-numeric part.
        String[] vl = lv.split("\\.", 5);
        String[] vr = rv.split("\\.", 5);

        final int less = vl.length < vr.length ? vl.length : vr.length;

        // Only the parts both strings share are compared: "1.2.3" vs "1.10" compares 1=1, then
        // 2<10, and returns -1, while "1.2" vs "1.2.5" runs out of shared parts and returns 0.
        for (int i = 0; i < less; i++) {
            final int l = Integer.parseInt(vl[i]);
            final int r = Integer.parseInt(vr[i]);
            if (l > r) {
                return 1;
            } else if (l < r) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * 将一些文本文件的内容读到字符串中
     *
     * @param path 文件路径
     * @return String，读取失败时为空串
     */
    public static String readStringFromFile(String path) {

        InputStream in = null;
        String str = "";

        try {
            in = new FileInputStream(path);
            // Any failure, including a missing file, leaves str as the empty string, which callers
            // treat as no record.
            str = InputStreamTOString(in);
        } catch (Exception e) {
            // 读取失败时返回空串
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return str;
    }

    /**
     * 将字符串写入文件中
     *
     * @param path 文件路径
     * @param content 字符串
     * @return boolean
     */
    public static boolean writeStringToFile(String path, String content) {
        // Blank content is refused, so an empty record is never written and the existing file is
        // not opened.
        if (DUStringUtils.isBlank(content)) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Opening without append truncates any existing file, so the record is replaced rather
            // than extended.
            out = new FileOutputStream(path);
            byte[] b = content.getBytes("UTF-8");
            out.write(b);
        } catch (Exception e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // Failing to open or write returns false; a failure only while closing is logged and still
        // returns true.
        return true;
    }

    /**
     * 将输入流转化成字符串
     *
     * @param in 输入流
     * @return String
     * @throws Exception
     */
    public static String InputStreamTOString(InputStream in) throws Exception {

        // Reads to end of stream in BUFFER_SIZE chunks and decodes all bytes at once as UTF-8, so
        // multi-byte characters split across chunks still decode correctly; the stream is left
        // open for the caller to close.
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[BUFFER_SIZE];
        int count = -1;
        while ((count = in.read(data, 0, BUFFER_SIZE)) != -1) {
            outStream.write(data, 0, count);
        }

        byte[] b = outStream.toByteArray();
        return new String(b, "utf-8");
    }

    /**
     * 获得应用程序版本名称
     *
     * @return String
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null or empty versionName becomes the empty string, as does any lookup failure, so
            // callers never receive null.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            Logger.d("VersionInfo", "Exception");
        }

        return versionName;
    }

    public static String getChannel(Context context) {
        // "unknown" is kept when the bundled channel file is missing or unreadable.
        String channel = "unknown";
        try {
            channel = InputStreamTOString(context.getAssets().open("bjob_channel/channel"));
        } catch (Exception e) {
            // 读取失败时使用默认渠道
        }
        return channel;
    }
}
