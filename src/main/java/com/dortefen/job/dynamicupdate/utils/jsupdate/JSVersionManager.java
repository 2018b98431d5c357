/*
 * Keeps the on-device JS templates in step with the app. It checks that local template state is
 * usable, prunes old version folders, installs a package that was downloaded earlier, and asks the
 * server for a newer one. Templates live under a local directory in one subfolder per JS version,
 * and new content is staged in a cache directory before it is moved into that subfolder. A
 * downloaded package is checked against an MD5 carried in RSA-encrypted update info, then
 * DES-decrypted to a zip and applied. checkTemplateResources reaches update only through the
 * static isTemplateSrcComplete flag, so it must run first for a wipe to happen.
 */
package com.dortefen.job.dynamicupdate.utils.jsupdate;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.dortefen.job.dynamicupdate.config.Config;
import com.dortefen.job.dynamicupdate.config.DebugConfig;
import com.dortefen.job.dynamicupdate.config.GlobalConfig;
import com.dortefen.job.dynamicupdate.model.UpdateBean;
import com.dortefen.job.dynamicupdate.protocol.ProtocolManager;
import com.dortefen.job.dynamicupdate.utils.AssetsUtils;
import com.dortefen.job.dynamicupdate.utils.DESUtils;
import com.dortefen.job.dynamicupdate.utils.DUFileUtil;
import com.dortefen.job.dynamicupdate.utils.DUMD5Utils;
import com.dortefen.job.dynamicupdate.utils.DURSAUtils;
import com.dortefen.job.dynamicupdate.utils.DUStringUtils;
import com.dortefen.job.dynamicupdate.utils.DUZipUtil;
import com.dortefen.job.dynamicupdate.utils.Logger;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class JSVersionManager {
    public static final String TAG = "JSVersionManager";
    public static final boolean DEBUG = true;
    public static final boolean VERBOSE = true;
    /**
     * Cleared by checkTemplateResources when local version data is missing. update reads it on its
     * worker thread and wipes the whole local template directory while it is false. Nothing here
     * sets it back to true.
     */
    private static boolean isTemplateSrcComplete = true;

    /**
     * Returns true when asset templates are in use, or when a local JS version is recorded and its
     * version file exists. If the version is empty or the file is missing, it reports the case,
     * resets the asset-new flag, marks the templates incomplete and returns false.
     */
    public static boolean checkTemplateResources() {
        long start = System.currentTimeMillis();
        Log.d(TAG, "checkTemplateResources begin.");

        boolean status = true;

        if (GlobalConfig.isUseAssetPath()) {
            Log.d(TAG, "use asset templates.");
            return status;
        }
        final Application appContext = ProtocolManager.getInstance().getContext();
        String version = GlobalConfig.getJsLocalVersion();
        Log.d(TAG, "checkTemplateResources: version = " + version);
        if (DUStringUtils.isEmpty(version)) {
            ProtocolManager.reportString("JSLOCALVERSIONEMPTY");

            Log.d(TAG, "prepare to delete local dir and use asset templates.11111111111111");
            status = false;
            isTemplateSrcComplete = false;
            GlobalConfig.resetIsAssetNew();
            Log.d(TAG, "2222checkTemplateResources complete. total " + (System.currentTimeMillis() - start) + "ms.");
            return status;
        }

        String versionFilePath = Config.getJsVersionFilePath(appContext);
        boolean versionFileExist = new File(versionFilePath).exists();

        Log.d(TAG, "versionFileExist: " + versionFileExist);
        if (!versionFileExist) {
            ProtocolManager.reportString("JSVISIONNOTEXIST");

            Log.d(TAG, "prepare to delete local dir and use asset templates.2222222222222");
            status = false;
            isTemplateSrcComplete = false;
            GlobalConfig.resetIsAssetNew();
            Log.d(TAG, "1111checkTemplateResources complete. total " + (System.currentTimeMillis() - start) + "ms.");
            return status;
        }

        Log.d(TAG, "checkTemplateResources complete. total " + (System.currentTimeMillis() - start) + "ms.");

        return status;
    }

    /**
     * Removes the whole local template directory, with all version subfolders, if it exists.
     */
    private static void deleteLocalDir(Context context) {
        String dir = DUFileUtil.getJSLocalDirPath(context);
        File file = new File(dir);
        if (file.exists()) {
            DUFileUtil.deleteFileDir(file);
        }
    }

    /**
     * The class lock is held only while the thread is started, not while it runs. The steps run in
     * order: an optional full wipe, pruning of stale folders, installing a package already
     * downloaded, then the server check. This way a package fetched last time is applied before a
     * new one is requested.
     */
    public static synchronized void update(final Context context, final UpdateCheckVersionListener listerner) {
        GlobalConfig.isUseAssetPath();
        // When the debug flag forces asset templates, no local files are touched and no request is
        // made.
        if (DebugConfig.USE_ASSET_PATH) return;

        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!isTemplateSrcComplete) {
                    long start = System.currentTimeMillis();
                    deleteLocalDir(context);
                    Log.d(TAG, "deleteLocalDir total: " + (System.currentTimeMillis() - start) + "ms.");
                }
                deletePreVersionJS(context);
                applyAirToLocal(context);
                checkAndDownloadAirNewVersion(context, listerner);
            }
        }).start();

    }

    /**
     * Keeps only the subfolder whose name equals the trimmed local version, so a version of " 17 "
     * keeps 17 and deletes 16. Plain files at the top level are left alone. Returns false only
     * when no local version is recorded.
     */
    private synchronized static boolean deletePreVersionJS(Context context) {
        String version = GlobalConfig.getJsLocalVersion();
        if (TextUtils.isEmpty(version)) {
            Log.d(TAG, "deletePreVersionJS: version = " + version);
            return false;
        }
        final String jsLocalDirPath = DUFileUtil.getJSLocalDirPath(context);
        File targetDir = new File(jsLocalDirPath);
        if (!targetDir.exists()) {
            return true;
        }

        if (targetDir.isDirectory()) {
            File[] files = targetDir.listFiles();
            for (File child : files) {
                if (!child.isDirectory()) {
                    continue;
                }
                Log.d(TAG, "deletePreVersionJS: child = " + child.getName());
                if (!TextUtils.equals(child.getName(), version.trim())) {
                    Log.d(TAG, "deletePreVersionJS: delete child = " + child.getName());
                    DUFileUtil.deleteFileDir(child);
                }
            }
        }
        return true;
    }

    /**
     * Skipped with false when the local directory already exists and the bundled version is not
     * newer. The assets are staged in the cache, then moved into a subfolder named after the
     * bundled JS version, and the local version is recorded only if that move succeeds. On an
     * exception the whole local directory is deleted.
     */
    private synchronized static boolean applyAssetToLocal(Context context) {
        String jsLocalDirPath = DUFileUtil.getJSLocalDirPath(context);
        File jsLocalDir = new File(jsLocalDirPath);
        if (jsLocalDir.exists()) {
            boolean isAssetVersionNew = JSVersionUtils.isAssetVersionNew(context);
            if (!isAssetVersionNew) {
                return false;
            }
        } else {
            jsLocalDir.mkdirs();
        }
        Log.d(TAG, "applyAssetToLocal: copy asset to data");
        try {

            // Clears leftover staging so that only this copy gets moved.
            DUFileUtil.deleteFileDir(DUFileUtil.getJSCacheDirPath(context));

            AssetsUtils.copyAssetsDirRecursively(context.getAssets(),
                    "templates",
                    DUFileUtil.getJSCacheDirPath(context));

            JSVersionBean assetVersion = JSVersionUtils.getAssetVersion(context);
            if (assetVersion == null || DUStringUtils.isEmpty(assetVersion.js_version.trim())) {
                Log.d(TAG, "applyAssetToLocal: assetVersion null");
                return false;
            }
            String toPath = DUFileUtil.getJSLocalDirPath(context) + File.separator + assetVersion.js_version.trim();
            Log.d(TAG, "applyAssetToLocal: toPath: " + toPath);
            File toFile = new File(toPath);
            toFile.mkdirs();

            boolean isMoveOver = DUFileUtil.forceMoveDirectoryToDirectory(DUFileUtil.getJSCacheDirPath(context), toPath);
            if (isMoveOver) {
                JSVersionUtils.setLocalVersion(context, JSVersionUtils.getAssetVersion(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            DUFileUtil.deleteFileDir(DUFileUtil.getJSLocalDirPath(context));
            ProtocolManager.reportThrowable(e);
        }
        Log.d(TAG, "applyAssetToLocal: copy asset to data over");
        return true;
    }

    /**
     * Returns false without touching the download unless the downloaded version is newer than the
     * local one. The zip is unpacked into a freshly cleared cache, moved into a subfolder named
     * after its JS version, and the local version is updated only when the move succeeds.
     */
    private synchronized static boolean applyAirToLocal(Context context) {
        File jsDirFile = new File(DUFileUtil.getJSLocalDirPath(context));
        if (!jsDirFile.exists()) {
            jsDirFile.mkdirs();
        }
        boolean isAssetVersionNew = JSVersionUtils.isAirVersionNew(context);
        if (!isAssetVersionNew) {
            return false;
        }

        Log.d(TAG, "applyAirToLocal:  copy air to cache");
        try {
            DUFileUtil.deleteFileDir(DUFileUtil.getJSCacheDirPath(context));

            DUZipUtil.unZipFiles(DUFileUtil.getJSAirUpdateZipPath(context),
                    DUFileUtil.getJSCacheDirPath(context));
            Log.d(TAG, "applyAirToLocal:  remove cache to local");

            JSVersionBean assetVersion = JSVersionUtils.getAirVersion(context);
            if (assetVersion == null || DUStringUtils.isEmpty(assetVersion.js_version.trim())) {
                Log.d(TAG, "applyAirToLocal: airVersion null");
                return false;
            }
            String toPath = DUFileUtil.getJSLocalDirPath(context) + File.separator + assetVersion.js_version.trim();
            Log.d(TAG, "applyAirToLocal: toPath: " + toPath);
            File toFile = new File(toPath);
            toFile.mkdirs();

            boolean isMoveOver = DUFileUtil.forceMoveDirectoryToDirectory(DUFileUtil.getJSCacheDirPath(context), toPath);
            if (isMoveOver) {
                JSVersionUtils.setLocalVersion(context, JSVersionUtils.getAirVersion(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ProtocolManager.reportThrowable(e);
            return false;
        } finally {
            // Removes the download area after any attempt inside the try, including a failure or a
            // missing version. The not-newer return above leaves it in place.
            DUFileUtil.deleteFileDir(DUFileUtil.getJSAirPath(context));
        }
        Log.d(TAG, "applyAirToLocal:  copy air to local over");
        return true;
    }

    /**
     * Sets the callback on the listener before calling update on it. A failed response is ignored.
     */
    private static void checkAndDownloadAirNewVersion(final Context context, UpdateCheckVersionListener listener) {
        Log.d(TAG, "checkAndDownloadAirNewVersion");

        listener.setCallBack(new IUpdateInfoCallback() {
            @Override
            public void success(String result) {
                final UpdateBean updateBean = getUpdateInfo(context, result);
                if (updateBean == null) {
                    return;
                }
                Log.d(TAG, "DU updateBean: " + updateBean.versionCode + ", " + updateBean.updateUrl);

                // Skips the download when the server JS version, paired with the current app
                // version name, matches the installed version or one already downloaded. For
                // example, app 5.1 with server version 17 is skipped if either stored bean is
                // 5.1|17.
                if (JSVersionUtils.versionEquals(new JSVersionBean(JSVersionUtils.getAppVersionName(context), updateBean.versionCode),
                        JSVersionUtils.getLocalVersion(context))
                        || JSVersionUtils.versionEquals(new JSVersionBean(JSVersionUtils.getAppVersionName(context), updateBean.versionCode),
                        JSVersionUtils.getAirVersion(context))) {
                    return;
                }

                Log.d(TAG, "UpdateDownloader");
                new UpdateDownloader(updateBean.updateUrl,
                        DUFileUtil.getJSAirUpdateBinPath(context),
                        new UpdateDownloader.IUpdateDownloaderCallback() {
                            @Override
                            public void success() {
                                Log.d(TAG, "UpdateDownloader success");
                                // The air version is stored only after a successful check and
                                // decrypt, which lets applyAirToLocal see a newer version and
                                // install it at once.
                                boolean isSuccess = checkAndDecryptBin(updateBean.updateInfo,
                                        DUFileUtil.getJSAirUpdateBinPath(context),
                                        DUFileUtil.getJSAirUpdateZipPath(context));
                                if (isSuccess) {
                                    JSVersionUtils.setAirVersion(context, updateBean.versionCode);
                                    applyAirToLocal(context);
                                }
                            }

                            @Override
                            public void failed() {
                                Log.d(TAG, "UpdateDownloader failed");
                            }
                        }).startDownload();
            }

            @Override
            public void failed() {
            }
        });
        listener.update();

    }

    /**
     * Base64-decodes updateInfo and decrypts it with the RSA public key into JSON. Its a1 value
     * must equal the MD5 of the bin, and its a2 value is passed to DES to decrypt the bin into
     * decPath. A missing a1 leaves the check code null, so it fails against any computed hash. The
     * bin is deleted in every case, and the output is deleted on failure.
     */
    private static boolean checkAndDecryptBin(String updateInfo, String binPath, String decPath) {
        Log.d(TAG, "checkAndDecryptBin() called with: " + "updateInfo = [" + updateInfo + "], binPath = [" + binPath + "], decPath = [" + decPath + "]");
        try {
            byte[] infoDecodeB = Base64.decode(updateInfo, Base64.DEFAULT);

            byte[] decodeInfoB = DURSAUtils.decryptData(infoDecodeB, DURSAUtils.loadPublicKey());

            String decodeInfo = decodeInfoB != null ? new String(decodeInfoB) : "";

            // the decrypted info carries the DES key, so only its length is logged
            Logger.d(TAG, "checkAndDecryptBin: decodeInfo length=[" + decodeInfo.length() + "]");

            if (TextUtils.isEmpty(decodeInfo)) {
                throw new Exception("Decrypt decodeInfo error");
            }
            JSONObject infoObj = new JSONObject(decodeInfo);
            String checkCode = null;
            if (infoObj.has("a1")) {
                checkCode = infoObj.getString("a1");
            }
            String codeStr = null;
            if (infoObj.has("a2")) {
                codeStr = infoObj.getString("a2");
            }
            String fileMD5 = DUMD5Utils.getFileMD5(binPath);
            Log.d(TAG, "checkAndDecryptBin: file md5=" + fileMD5);
            if (!TextUtils.equals(fileMD5, checkCode)) {
                throw new Exception("update_bin md5 check error");
            }

            // Earlier output is removed, and an empty file with its parent directories is created
            // to decrypt into.
            DUFileUtil.deleteFileDir(decPath);
            DUFileUtil.createNewFileAndParentDir(decPath);

            DESUtils.decrypt(binPath, decPath, codeStr);
        } catch (Exception e) {
            e.printStackTrace();
            DUFileUtil.deleteFileDir(decPath);
            Log.d(TAG, "checkAndDecryptBin failed");
            return false;
        } finally {
            DUFileUtil.deleteFileDir(binPath);
        }
        Log.d(TAG, "checkAndDecryptBin success");
        return true;
    }

    /**
     * Expects JSON keyed by app version name, each entry holding per-channel objects and an
     * optional default. For app 5.1 on channel c it reads [5.1][c], falling back to
     * [5.1][default], and takes jsversion, updateInfo and updateUrl. Returns null when neither key
     * matches or the text is not valid JSON.
     */
    private static UpdateBean getUpdateInfo(Context context, String str) {
        Log.d(TAG, "getUpdateInfo():  str=" + str);
        UpdateBean result = null;
        try {
            final JSONObject jsonObject = new JSONObject(str);
            final String appVersion = JSVersionUtils.getAppVersionName(context);
            Log.d(TAG, "getUpdateInfo():  appVersion=" + appVersion);
            if (jsonObject.has(appVersion)) {
                final JSONObject appVersionObj = jsonObject.getJSONObject(appVersion);
                String channel = JSVersionUtils.getChannel(context);
                Log.d(TAG, "getUpdateInfo():  channel=" + channel);
                if (appVersionObj.has(channel)) {
                    JSONObject channelObj = appVersionObj.getJSONObject(channel);
                    result = new UpdateBean();
                    result.versionCode = channelObj.getString("jsversion");

                    result.updateInfo = channelObj.getString("updateInfo");
                    result.updateUrl = channelObj.getString("updateUrl");
                } else if (appVersionObj.has("default")) {
                    JSONObject defaultObj = appVersionObj.getJSONObject("default");
                    result = new UpdateBean();
                    result.versionCode = defaultObj.getString("jsversion");
                    result.updateInfo = defaultObj.getString("updateInfo");
                    result.updateUrl = defaultObj.getString("updateUrl");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
